/*
 * Holds one note attached to an order, linked by orderId, with a log type, a raw data string and a
 * visibility flag. Gson fills all of them, and they are read through getters.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class OrderNotesItem {
    @SerializedName("id")
    private int id;
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("app_id")
    private int appId;
    @SerializedName("date")
    private String date;
    @SerializedName("log_type")
    private String logType;
    @SerializedName("data")
    private String data;
    /**
     * An int flag, so the JSON must carry a number here; a missing key reads as 0.
     */
    @SerializedName("visible_for_user")
    private int visibleForUser;

    public int getAppId() {
        return appId;
    }

    public String getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getLogType() {
        return logType;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getVisibleForUser() {
        return visibleForUser;
    }
}
