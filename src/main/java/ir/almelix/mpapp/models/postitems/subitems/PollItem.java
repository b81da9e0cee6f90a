/*
 * Holds one option of a poll: its id, a poll id, its option text, voter data and two colors. The
 * values are filled by mapping against the SerializedName keys, since only getters exist.
 */
package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.annotations.SerializedName;

public class PollItem {
    @SerializedName("id")
    private int id;

    @SerializedName("poll_id")
    private int pollId;

    @SerializedName("option_text")
    private String optionText;

    /**
     * voters is a String, not a count or a list. Callers interpret its content themselves.
     */
    @SerializedName("voters")
    private String voters;

    @SerializedName("color")
    private String color;

    @SerializedName("text_color")
    private String textColor;

    public int getId() {
        return id;
    }

    public int getPollId() {
        return pollId;
    }

    public String getOptionText() {
        return optionText;
    }

    public String getVoters() {
        return voters;
    }

    public String getColor() {
        return color;
    }

    public String getTextColor() {
        return textColor;
    }
}
