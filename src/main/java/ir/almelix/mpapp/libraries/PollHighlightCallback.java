/*
 * Receives a string from NativeStringParser and checks it with AppUtil.containsId against each
 * poll option's voters. At the first match it asks PostBuilder to show the result in voted mode,
 * using the views given to the constructor. Errors are ignored, and no match leaves the poll
 * unchanged.
 */
package ir.almelix.mpapp.libraries;

import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.models.postitems.FullPollVal;
import ir.almelix.mpapp.models.postitems.subitems.PollItem;

import java.util.ArrayList;
import java.util.List;

public final class PollHighlightCallback implements NativeStringParser.StringCallback {
    public final PostBuilder postBuilder;

    public final List pollItems;

    public final FullPollVal pollVal;

    public final TextView statusText;

    public final ArrayList optionBars;

    public final ArrayList optionCounts;

    public final ArrayList optionPercents;

    public final ArrayList optionChecks;

    public final IconicsImageView resultIcon;

    @Override
    public final void onError(String str) {
    }

    public PollHighlightCallback(PostBuilder postBuilder, List pollItems, FullPollVal pollVal, TextView statusText, ArrayList optionBars, ArrayList optionCounts, ArrayList optionPercents, ArrayList optionChecks, IconicsImageView resultIcon) {
        this.postBuilder = postBuilder;
        this.pollItems = pollItems;
        this.pollVal = pollVal;
        this.statusText = statusText;
        this.optionBars = optionBars;
        this.optionCounts = optionCounts;
        this.optionPercents = optionPercents;
        this.optionChecks = optionChecks;
        this.resultIcon = resultIcon;
    }

    @Override
    public final void onSuccess(String str) {
        int i = 0;
        while (i < this.pollItems.size()) {
            // Blank voter lists are skipped before containsId is called; e.g. with item 0 having
            // voters "" and item 1 matching, index 0 is skipped and index 1 triggers the result.
            if (((PollItem) this.pollItems.get(i)).getVoters().trim().equals("") || !AppUtil.containsId(str, ((PollItem) this.pollItems.get(i)).getVoters())) {
                i++;
            } else {
                // Passes true for the voted flag and null for previous values, so no earlier
                // counts are compared; the return stops after one call even if later items also
                // match.
                this.postBuilder.showPollResult(true, null, this.pollVal, this.statusText, this.optionBars, this.optionCounts, this.optionPercents, this.optionChecks, this.resultIcon);
                return;
            }
        }
    }
}
