/*
 * Groups one Poll with its list of PollItem entries, read through FontApplier.fromJson and written
 * back with Gson.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;

import ir.almelix.mpapp.models.postitems.subitems.Poll;
import ir.almelix.mpapp.models.postitems.subitems.PollItem;
import ir.tapsell.plus.FontApplier;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FullPollVal {

    @SerializedName("poll")
    private Poll poll;

    @SerializedName("poll_items")
    private List<PollItem> pollItems;

    public FullPollVal() {
    }

    public static FullPollVal fromJson(String jsonString) {
        return (FullPollVal) FontApplier.fromJson(jsonString,FullPollVal.class);
    }

    public Poll getPoll() {
        return poll;
    }

    /**
     * Returns the stored list itself, which is null if no list was assigned.
     */
    public List<PollItem> getPollItems() {
        return pollItems;
    }

    /**
     * A null poll or a null pollItems list is left out of the output.
     */
    public String toJson(){
        return new Gson().toJson(this);
    }
}
