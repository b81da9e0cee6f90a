/*
 * Holds the header data of one poll: id, title, colors, date, question, icon code and several
 * integer settings for selection, vote changes, result display and counts. It has only getters and
 * the implicit constructor, so its values come from reflective mapping against the SerializedName
 * keys.
 */
package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.annotations.SerializedName;

public class Poll {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("color")
    private String color;

    @SerializedName("box_color")
    private String boxColor;

    /**
     * Kept as the raw text from the JSON. Nothing here parses it.
     */
    @SerializedName("date")
    private String date;

    /**
     * active, multiple_select, user_can_change_vote, show_result_without_vote and show_counts are
     * ints. They cannot be null and stay 0 when nothing sets them.
     */
    @SerializedName("active")
    private int active;

    @SerializedName("question")
    private String question;

    @SerializedName("icon_code")
    private String iconCode;

    @SerializedName("multiple_select")
    private int multipleSelect;

    @SerializedName("user_can_change_vote")
    private int userCanChangeVote;

    @SerializedName("show_result_without_vote")
    private int showResultWithoutVote;

    @SerializedName("button_color")
    private String buttonColor;

    @SerializedName("show_counts")
    private int showCounts;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getBoxColor() {
        return boxColor;
    }

    public String getDate() {
        return date;
    }

    public int getActive() {
        return active;
    }

    public String getQuestion() {
        return question;
    }

    public String getIconCode() {
        return iconCode;
    }

    public int getMultipleSelect() {
        return multipleSelect;
    }

    public int getUserCanChangeVote() {
        return userCanChangeVote;
    }

    public int getShowResultWithoutVote() {
        return showResultWithoutVote;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public int getShowCounts() {
        return showCounts;
    }
}
