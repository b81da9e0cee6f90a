package ir.tapsell.plus;

import androidx.cardview.widget.CardView;

import ir.almelix.mpapp.models.AppConfig;

/**
 * Short name of {@link CardStyler#style}, kept for its callers in the screens: colours a card used
 * as a button with the config's main colour.
 */
public final class N {

    private N() {
    }

    public static void e(AppConfig appConfig, CardView card) {
        CardStyler.style(appConfig, card);
    }
}
