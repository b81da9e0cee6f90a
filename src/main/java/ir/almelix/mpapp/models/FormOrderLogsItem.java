package ir.almelix.mpapp.models;

import ir.tapsell.plus.fG;

/**
 * Every field is read-only after deserialization. Ints default to 0 and Strings to null when the
 * key is missing.
 */
public class FormOrderLogsItem {
    @fG("id")
    private int id;
    @fG("form_order_id")
    private int formOrderId;
    @fG("app_id")
    private int appId;
    @fG("user_id")
    private int userId;
    @fG("date")
    private String date;
    @fG("role_label")
    private String roleLabel;
    @fG("response_text")
    private String responseText;
    @fG("response_file")
    private String responseFile;
    @fG("response_btn_text")
    private String responseBtnText;
    @fG("response_intent_type")
    private String responseIntentType;
    @fG("response_intent_data")
    private String responseIntentData;
    /**
     * An int rather than a boolean, so callers compare it with numbers. A missing key reads as 0.
     */
    @fG("visible_for_user")
    private int visibleForUser;
    @fG("author_id")
    private int authorId;

    public int getAppId() {
        return appId;
    }

    /**
     * Returns 0 when the JSON has no author, the same as an explicit 0.
     */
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
