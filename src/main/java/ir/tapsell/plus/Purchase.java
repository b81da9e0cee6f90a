package ir.tapsell.plus;

/**
 * One purchase reported by the market: its order id, its SKU and the purchase token the server
 * checks the payment with.
 */
public final class Purchase {
    /** The market's order id. */
    public final String a;
    /** The SKU bought. */
    public final String sku;
    /** The purchase token. */
    public final String c;

    public Purchase(String orderId, String sku, String token) {
        this.a = orderId;
        this.sku = sku;
        this.c = token;
    }
}
