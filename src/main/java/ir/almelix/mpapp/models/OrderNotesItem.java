package ir.almelix.mpapp.models;

import ir.tapsell.plus.fG;

/**
 * Read-only after deserialization. log_type decides how data should be read, and neither is
 * checked here.
 */
public class OrderNotesItem {
    @fG("id")
    private int id;
    @fG("order_id")
    private int orderId;
    @fG("app_id")
    private int appId;
    @fG("date")
    private String date;
    @fG("log_type")
    private String logType;
    @fG("data")
    private String data;
    /**
     * An int flag. A missing key reads as 0.
     */
    @fG("visible_for_user")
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
