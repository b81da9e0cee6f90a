/*
 * Static helper with no instances that paints a CardView's background from the config.
 */
package ir.tapsell.plus;

import androidx.cardview.widget.CardView;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Colours a card used as a button with the config's colour of the app's main elements.
 */
public final class CardStyler {

    private CardStyler() {
    }

    /** Sets the config's main elements colour as the card's background. */
    public static void style(AppConfig appConfig, CardView card) {
        // The colour text is parsed on every call, so a changed config shows the next time a card
        // is styled.
        card.setCardBackgroundColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
    }
}
