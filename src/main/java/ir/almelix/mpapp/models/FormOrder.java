/*
 * Models a form-based order, with its ids, status strings, amount and two nested lists, and
 * converts it to and from JSON with Gson. Static factories parse one order or an array, and
 * toJson/toJsonArray write back the same @SerializedName keys, so their output can be read again
 * by the factories. No setters exist, so field values come only from Gson's reflective fill; an
 * absent key leaves an int at 0 and a string or list null.
 */
package ir.almelix.mpapp.models;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.plus.FontApplier;

import java.util.List;

public class FormOrder {
    @SerializedName("id")
    private int id;
    @SerializedName("app_id")
    private int appId;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("purchase_id")
    private int purchaseId;
    @SerializedName("title")
    private String title;
    @SerializedName("status")
    private String status;
    /**
     * The amount is kept as a string, exactly as the JSON sends it; no numeric parsing happens
     * here.
     */
    @SerializedName("final_amount")
    private String finalAmount;
    @SerializedName("payment_status")
    private String paymentStatus;
    @SerializedName("form_id")
    private int formId;
    @SerializedName("form_response_id")
    private int formResponseId;
    @SerializedName("date")
    private String date;
    @SerializedName("date_updated")
    private String dateUpdated;
    @SerializedName("what_user_can_reply")
    private String whatUserCanReply;
    /**
     * Gson fills this with FormOrderResponsesItem objects; it stays null, not empty, when the key
     * is absent.
     */
    @SerializedName("form_order_responses")
    private List<FormOrderResponsesItem> formOrderResponses;
    @SerializedName("form_order_logs")
    private List<FormOrderLogsItem> formOrderLogs;

    /**
     * The anonymous TypeToken subclass captures List<FormOrder> at runtime, so Gson builds
     * FormOrder elements instead of generic maps.
     */
    public static List<FormOrder> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<FormOrder>>() {
        }.getType());
    }

    /**
     * Parsing is delegated to FontApplier.fromJson; the cast throws ClassCastException if that
     * call returns anything other than a FormOrder.
     */
    public static FormOrder fromJson(String json) {
        return (FormOrder) FontApplier.fromJson(json, FormOrder.class);
    }

    /**
     * Serializes with a fresh default Gson, which leaves out null fields, so absent values stay
     * absent rather than being written as null.
     */
    public static String toJsonArray(List<FormOrder> formOrders) {
        return new Gson().toJson(formOrders);
    }

    public int getAppId() {
        return appId;
    }

    public int getUserId() {
        return userId;
    }

    public String getDate() {
        return date;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getWhatUserCanReply() {
        return whatUserCanReply;
    }

    public int getFormId() {
        return formId;
    }

    public int getFormResponseId() {
        return formResponseId;
    }

    public List<FormOrderLogsItem> getFormOrderLogs() {
        return formOrderLogs;
    }

    public List<FormOrderResponsesItem> getFormOrderResponses() {
        return formOrderResponses;
    }

    public int getId() {
        return id;
    }

    public int getPurchaseId() {
        return purchaseId;
    }

    /**
     * Uses the same default Gson serialization as toJsonArray, applied to this single order.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
