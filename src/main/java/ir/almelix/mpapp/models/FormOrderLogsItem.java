/*
 * Carries one log entry of a form order as Gson reads it from JSON. It links back to its order
 * through formOrderId and holds a role label, optional text and file, and a button label with an
 * intent type and data pair. All fields are private and read-only through getters; missing keys
 * give 0 or null.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class FormOrderLogsItem {
    @SerializedName("id")
    private int id;
    @SerializedName("form_order_id")
    private int formOrderId;
    @SerializedName("app_id")
    private int appId;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("date")
    private String date;
    @SerializedName("role_label")
    private String roleLabel;
    @SerializedName("response_text")
    private String responseText;
    @SerializedName("response_file")
    private String responseFile;
    @SerializedName("response_btn_text")
    private String responseBtnText;
    /**
     * Intent type and intent data travel as two separate strings; this class does not check that
     * they fit together.
     */
    @SerializedName("response_intent_type")
    private String responseIntentType;
    @SerializedName("response_intent_data")
    private String responseIntentData;
    /**
     * Held as an int flag, so the JSON must send a number here; a JSON boolean would make Gson
     * fail to parse the entry.
     */
    @SerializedName("visible_for_user")
    private int visibleForUser;
    @SerializedName("author_id")
    private int authorId;

    public int getAppId() {
        return appId;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getDate() {
        return date;
    }

    public int getFormOrderId() {
        return formOrderId;
    }

    public int getId() {
        return id;
    }

    public String getResponseBtnText() {
        return responseBtnText;
    }

    public String getResponseFile() {
        return responseFile;
    }

    public String getResponseIntentData() {
        return responseIntentData;
    }

    public String getResponseIntentType() {
        return responseIntentType;
    }

    public String getResponseText() {
        return responseText;
    }

    public String getRoleLabel() {
        return roleLabel;
    }

    public int getUserId() {
        return userId;
    }

    public int getVisibleForUser() {
        return visibleForUser;
    }
}
