package ir.almelix.mpapp.models;

import ir.tapsell.plus.fG;

/**
 * All three values are kept as plain Strings. No parsing or splitting happens here.
 */
public class GatewaysMapItem {
    @fG("market")
    private String market;
    @fG("gateways")
    private String gateways;
    @fG("purchase_type")
    private String purchaseType;

    public String getGateways() {
        return gateways;
    }

    public String getMarket() {
        return market;
    }

    public String getPurchaseType() {
        return purchaseType;
    }
}
