package ir.tapsell.plus;

/**
 * The market billing helper: the listener a purchase flow reports its end to, the state of the
 * running billing operation and the disposed flag that stops late callbacks. The market's billing
 * client library is not among the app's libraries, so no billing service is ever bound: the
 * gateway screen creates no helper and offers the market gateways as not supported, and a consume
 * fails with the market's "billing unavailable" result.
 */
public final class BillingHelper {
    /** The market's response code for an unavailable billing service. */
    public static final int BILLING_UNAVAILABLE = 3;

    /** Set once the helper is released; no callback is posted after that. */
    public boolean disposed;
    /** The billing operation in progress, if any. */
    public final OperationState operationState = new OperationState();

    private BillingHelper() {
    }

    /** Consumes a purchase at the market; without a bound billing service it always fails. */
    public void consume(Purchase purchase) throws IabException {
        throw new IabException(new IabResult(BILLING_UNAVAILABLE, "Billing service unavailable, cannot consume " + purchase.sku));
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
