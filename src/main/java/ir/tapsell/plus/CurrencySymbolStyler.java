/*
 * Static helper with no instances that fills a price's symbol icon with a drawable resource.
 */
package ir.tapsell.plus;

import android.widget.ImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Shows the currency's symbol in the icon beside a price.
 * <p>
 * The app ships symbols for several currencies (ic_toman1..3, ic_rial, ic_dollar, ...), but
 * {@link AppConfig} has no field naming the config's currency, so the symbol is the first toman
 * icon, the app's own currency.
 */
public final class CurrencySymbolStyler {

    private CurrencySymbolStyler() {
    }

    /** Puts the currency symbol in the given icon view. */
    public static void apply(AppConfig appConfig, ImageView symbolView) {
        // Replaces any image the view already shows; calling it twice on one view changes nothing
        // more.
        symbolView.setImageResource(R.drawable.ic_toman1);
    }
}
