/*
 * Holds one submitted response for a form order, read from JSON by Gson and linked to its order by
 * formOrderId and to its form by formId; values are exposed through getters only.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class FormOrderResponsesItem {
    @SerializedName("id")
    private int id;
    @SerializedName("form_order_id")
    private int formOrderId;
    @SerializedName("app_id")
    private int appId;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("form_id")
    private int formId;
    /**
     * The response body stays a raw string for callers to parse.
     */
    @SerializedName("response")
    private String response;
    @SerializedName("date")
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
