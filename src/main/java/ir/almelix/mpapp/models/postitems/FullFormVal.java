/*
 * Holds a complete form definition: its own, app and author ids; title and description texts; and
 * colours for the box, fields and send button. It also keeps a list of FormDataItem entries, init
 * prices, success and after_pay_auto_log intents, and int flags for activity, guest sending and
 * resending. It is filled through FontApplier.fromJson, exposed read-only through getters, and
 * written back with Gson's toJson.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.almelix.mpapp.models.postitems.subitems.FormDataItem;
import ir.tapsell.plus.FontApplier;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FullFormVal {

    /**
     * Flags such as active, guests_can_send_data, user_can_resend_data and
     * intent_also_happen_when_user_resend are ints, not booleans. Each holds 0 until assigned, and
     * any test on them compares numbers.
     */
    @SerializedName("active")
    private int active;

    @SerializedName("after_pay_auto_log_btn_text")
    private String afterPayAutoLogBtnText;

    @SerializedName("after_pay_auto_log_intent_data")
    private String afterPayAutoLogIntentData;

    @SerializedName("after_pay_auto_log_intent_type")
    private String afterPayAutoLogIntentType;

    @SerializedName("after_pay_auto_log_text")
    private String afterPayAutoLogText;

    @SerializedName("app_id")
    private int appId;

    @SerializedName("author_id")
    private int authorId;

    @SerializedName("box_bg_color")
    private String boxBgColor;

    @SerializedName("color")
    private String color;

    /**
     * The getter returns this list itself, not a copy, so changes made through it alter this
     * object; toJson writes each FormDataItem as a nested object.
     */
    @SerializedName("data")
    private List<FormDataItem> data;

    @SerializedName("date")
    private String date;

    @SerializedName("date_updated")
    private String dateUpdated;

    @SerializedName("description")
    private String description;

    @SerializedName("fields_bg_color")
    private String fieldsBgColor;

    @SerializedName("fields_hint_color")
    private String fieldsHintColor;

    @SerializedName("fields_text_color")
    private String fieldsTextColor;

    @SerializedName("guests_can_send_data")
    private int guestsCanSendData;

    @SerializedName("icon_code")
    private String iconCode;

    @SerializedName("id")
    private int id;

    /**
     * Prices are ints here, unlike the string prices in PpVariableMapItem, so they cannot hold a
     * fraction or a value above 2147483647.
     */
    @SerializedName("init_price")
    private int initPrice;

    @SerializedName("init_price_off")
    private int initPriceOff;

    @SerializedName("intent_also_happen_when_user_resend")
    private int intentAlsoHappenWhenUserResend;

    /**
     * nature, status and order_first_status are free strings; this class checks no set of allowed
     * values.
     */
    @SerializedName("nature")
    private String nature;

    /**
     * The success and after_pay_auto_log intents each come as a pair of type and data strings, and
     * code acting on one needs both values of the same pair.
     */
    @SerializedName("on_success_intent_data")
    private String onSuccessIntentData;

    @SerializedName("on_success_intent_type")
    private String onSuccessIntentType;

    @SerializedName("order_first_status")
    private String orderFirstStatus;

    @SerializedName("out_of_stock_text")
    private String outOfStockText;

    @SerializedName("price_fallback_title")
    private String priceFallbackTitle;

    @SerializedName("send_btn_color")
    private String sendBtnColor;

    @SerializedName("send_btn_text")
    private String sendBtnText;

    @SerializedName("status")
    private String status;

    @SerializedName("title")
    private String title;

    @SerializedName("user_can_resend_data")
    private int userCanResendData;

    /**
     * Parsing goes through FontApplier.fromJson with a cast back to FullFormVal, so a result of
     * any other class throws ClassCastException.
     */
    public static FullFormVal fromJson(String jsonString) {
        return (FullFormVal) FontApplier.fromJson(jsonString,FullFormVal.class);
    }

    public int getActive() {
        return active;
    }

    public String getAfterPayAutoLogBtnText() {
        return afterPayAutoLogBtnText;
    }

    public String getAfterPayAutoLogIntentData() {
        return afterPayAutoLogIntentData;
    }

    public String getAfterPayAutoLogIntentType() {
        return afterPayAutoLogIntentType;
    }

    public String getAfterPayAutoLogText() {
        return afterPayAutoLogText;
    }

    public int getAppId() {
        return appId;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getBoxBgColor() {
        return boxBgColor;
    }

    public String getColor() {
        return color;
    }

    public List<FormDataItem> getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public String getDescription() {
        return description;
    }

    public String getFieldsBgColor() {
        return fieldsBgColor;
    }

    public String getFieldsHintColor() {
        return fieldsHintColor;
    }

    public String getFieldsTextColor() {
        return fieldsTextColor;
    }

    public int getGuestsCanSendData() {
        return guestsCanSendData;
    }

    public String getIconCode() {
        return iconCode;
    }

    public int getId() {
        return id;
    }

    public int getInitPrice() {
        return initPrice;
    }

    public int getInitPriceOff() {
        return initPriceOff;
    }

    public int getIntentAlsoHappenWhenUserResend() {
        return intentAlsoHappenWhenUserResend;
    }

    public String getNature() {
        return nature;
    }

    public String getOnSuccessIntentData() {
        return onSuccessIntentData;
    }

    public String getOnSuccessIntentType() {
        return onSuccessIntentType;
    }

    public String getOrderFirstStatus() {
        return orderFirstStatus;
    }

    public String getOutOfStockText() {
        return outOfStockText;
    }

    public String getPriceFallbackTitle() {
        return priceFallbackTitle;
    }

    public String getSendBtnColor() {
        return sendBtnColor;
    }

    public String getSendBtnText() {
        return sendBtnText;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getUserCanResendData() {
        return userCanResendData;
    }

    /**
     * Default Gson settings write every int field, zeros included, but drop null strings and a
     * null data list.
     */
    public String toJson(){
        return new Gson().toJson(this);
    }
}
