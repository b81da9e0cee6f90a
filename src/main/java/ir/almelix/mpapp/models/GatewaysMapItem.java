/*
 * Maps a market to its gateways and purchase type. All three are raw strings that Gson fills from
 * JSON, and gateways stays one string, not a list.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class GatewaysMapItem {
    @SerializedName("market")
    private String market;
    @SerializedName("gateways")
    private String gateways;
    @SerializedName("purchase_type")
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
