package ir.almelix.mpapp.models;

import ir.tapsell.plus.fG;

/**
 * Read-only after deserialization. The response text is kept as a raw String, and date is compared
 * as text, not as a parsed date.
 */
public class FormOrderResponsesItem {
    @fG("id")
    private int id;
    @fG("form_order_id")
    private int formOrderId;
    @fG("app_id")
    private int appId;
    @fG("user_id")
    private int userId;
    @fG("form_id")
    private int formId;
    @fG("response")
    private String response;
    @fG("date")
    private String date;

    public int getAppId() {
        return appId;
    }

    public String getDate() {
        return date;
    }

    public int getFormId() {
        return formId;
    }

    public int getFormOrderId() {
        return formOrderId;
    }

    public int getId() {
        return id;
    }

    public String getResponse() {
        return response;
    }

    public int getUserId() {
        return userId;
    }
}
