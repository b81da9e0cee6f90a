/*
 * Immutable pair of a GatewayActivity and one code string, set once in the constructor and read
 * through public final fields.
 */
package ir.almelix.mpapp.activities;

/**
 * One payment choice on the gateway screen: the screen and the gateway (or market SKU) code the
 * pay and retry buttons act on.
 */
public final class GatewayButtons {
    public final GatewayActivity activity;
    public final String sku;

    public GatewayButtons(GatewayActivity activity, String sku) {
        this.activity = activity;
        this.sku = sku;
    }
}
