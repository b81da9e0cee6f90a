package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the market's (Bazaar's or Myket's) in-app billing helper, which binds the market
 * app's billing service: neither can be had here. A purchase flow answers unpaid (the market's
 * "user canceled" result), as it would when nothing was paid. Only a test's own call to
 * {@link #paysNext} makes the next purchase flow answer paid, with the purchase token the test
 * gives; the app's server still checks that token. The answer comes on the main thread, as the
 * market's purchase screen would give it back.
 */
public final class BillingHelper {
    /** The market's response code for an unavailable billing service. */
    public static final int BILLING_UNAVAILABLE = 3;
    /** The market's response code for a purchase flow the user left without paying. */
    public static final int USER_CANCELED = 1;
    /** The market's response code for consuming a purchase that is not owned. */
    public static final int ITEM_NOT_OWNED = 8;

    /** The token the next purchase flow answers paid with; set only by a test. */
    private static String paidToken;

    /** Set once the helper is released; no callback is posted after that. */
    public boolean disposed;
    /** The billing operation in progress, if any. */
    public final OperationState operationState = new OperationState();
    /** The market this helper bills through (bazaar or myket). */
    public final String market;
    /** What this helper's flows sold and were not consumed yet, by token. */
    private final Map<String, Purchase> owned = new HashMap<>();

    public BillingHelper(Context context, String market) {
        this.market = market;
    }

    /** For tests only: the market answers the next purchase flow as paid, with this token. */
    public static void paysNext(String token) {
        paidToken = token;
    }

    /**
     * Runs the market's purchase flow for the SKU; the payload (the app's bill id) goes with the
     * purchase. The listener hears the result: unpaid unless a test called paysNext.
     */
    public void launchPurchaseFlow(Activity activity, String sku, a listener, String payload) {
        operationState.start("launchPurchaseFlow");
        String token = paidToken;
        paidToken = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            operationState.finish();
            if (disposed) {
                return;
            }
            if (token == null) {
                listener.a(new IabResult(USER_CANCELED, "The market reported no payment for " + sku), null);
                return;
            }
            Purchase purchase = new Purchase(market + "." + payload, sku, token);
            owned.put(token, purchase);
            listener.a(new IabResult(0, "Success"), purchase);
        });
    }

    /** Consumes a purchase at the market, so that its SKU can be bought again. */
    public void consume(Purchase purchase) throws IabException {
        if (owned.remove(purchase.c) == null) {
            throw new IabException(new IabResult(ITEM_NOT_OWNED, "Item not owned, cannot consume " + purchase.sku));
        }
    }

    /** Hears the end of a purchase flow: its result and, on success, the purchase. */
    public interface a {
        void a(IabResult result, Purchase info);
    }

    /** Which billing operation runs; one runs at a time. */
    public static final class OperationState {
        public String operation = "";
        public boolean inProgress;

        public void start(String operation) {
            this.operation = operation;
            this.inProgress = true;
        }

        public void finish() {
            this.operation = "";
            this.inProgress = false;
        }
    }
}
