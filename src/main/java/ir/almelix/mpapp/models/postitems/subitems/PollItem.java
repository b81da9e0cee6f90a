package ir.almelix.mpapp.models.postitems.subitems;

import ir.tapsell.plus.fG;

/**
 * One option of a poll, linked to its poll by pollId.
 */
public class PollItem {
    @fG("id")
    private int id;

    @fG("poll_id")
    private int pollId;

    @fG("option_text")
    private String optionText;

    /**
     * Voters come as a string and must be parsed to use as a count.
     */
    @fG("voters")
    private String voters;

    @fG("color")
    private String color;

    @fG("text_color")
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
