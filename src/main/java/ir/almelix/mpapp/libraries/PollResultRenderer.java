/*
 * Draws poll results once a string arrives from NativeStringParser. Each option gets a bar, a
 * percentage and an optional vote count. Its check icon appears only when hasVoted is set and the
 * string is found in that option's voters. Counts come from AppUtil.countItems on each option's
 * voters, and percentages are those counts over the total. When previous values are given, each
 * bar moves from its old percentage to the new one in a 300 ms animation; otherwise the old
 * percentage is 0.
 */
package ir.almelix.mpapp.libraries;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.models.postitems.FullPollVal;
import ir.almelix.mpapp.models.postitems.subitems.Poll;
import ir.almelix.mpapp.models.postitems.subitems.PollItem;
import ir.tapsell.plus.oB;

import java.util.ArrayList;
import java.util.List;

public final class PollResultRenderer implements NativeStringParser.StringCallback {
    public final PostBuilder postBuilder;

    public final boolean hasVoted;

    public final FullPollVal previousVal;

    public final FullPollVal currentVal;

    public final TextView statusText;

    public final ArrayList optionBars;

    public final ArrayList optionCounts;

    public final ArrayList optionPercents;

    public final ArrayList optionChecks;

    public final IconicsImageView resultIcon;

    @Override
    public final void onError(String str) {
    }

    public PollResultRenderer(PostBuilder postBuilder, boolean hasVoted, FullPollVal previousVal, FullPollVal currentVal, TextView statusText, ArrayList optionBars, ArrayList optionCounts, ArrayList optionPercents, ArrayList optionChecks, IconicsImageView resultIcon) {
        this.postBuilder = postBuilder;
        this.hasVoted = hasVoted;
        this.previousVal = previousVal;
        this.currentVal = currentVal;
        this.statusText = statusText;
        this.optionBars = optionBars;
        this.optionCounts = optionCounts;
        this.optionPercents = optionPercents;
        this.optionChecks = optionChecks;
        this.resultIcon = resultIcon;
    }

    @Override
    public final void onSuccess(String str) {
        List previousItems;
        float previousTotal;
        // INVISIBLE rather than GONE keeps the status text's space in the layout while the result
        // icon is shown.
        this.statusText.setVisibility(View.INVISIBLE);
        this.resultIcon.setVisibility(View.VISIBLE);
        Poll poll = this.currentVal.getPoll();
        List pollItems = this.currentVal.getPollItems();
        List previousCounts = new ArrayList();
        if (this.previousVal != null) {
            previousItems = this.previousVal.getPollItems();
            float sum = 0.0f;
            // The previous total sums only non-blank voter lists, but a count is recorded for
            // every previous item so indexes stay aligned with the options.
            for (int i = 0; i < previousItems.size(); i++) {
                if (!((PollItem) previousItems.get(i)).getVoters().trim().equals("")) {
                    sum += (float) AppUtil.countItems(((PollItem) previousItems.get(i)).getVoters());
                }
                previousCounts.add(Integer.valueOf(AppUtil.countItems(((PollItem) previousItems.get(i)).getVoters())));
            }
            previousTotal = sum;
        } else {
            previousItems = null;
            previousTotal = 0.0f;
        }
        float total = 0.0f;
        for (int i = 0; i < pollItems.size(); i++) {
            if (!((PollItem) pollItems.get(i)).getVoters().trim().equals("")) {
                total += (float) AppUtil.countItems(((PollItem) pollItems.get(i)).getVoters());
            }
            // Without previous values, a 0 is recorded for each current option, so every old
            // percentage works out to 0.
            if (previousItems == null) {
                previousCounts.add(Integer.valueOf(0));
            }
            if (this.hasVoted) {
                if (AppUtil.containsId(str, ((PollItem) pollItems.get(i)).getVoters())) {
                    ((IconicsImageView) this.optionChecks.get(i)).setVisibility(View.VISIBLE);
                } else {
                    ((IconicsImageView) this.optionChecks.get(i)).setVisibility(View.GONE);
                }
            } else {
                ((IconicsImageView) this.optionChecks.get(i)).setVisibility(View.GONE);
            }
        }
        // Iterates over optionBars while reading pollItems and the other view lists at the same
        // index, so those lists must be at least as long as optionBars.
        for (int i = 0; i < this.optionBars.size(); i++) {
            ((LinearLayout) this.optionBars.get(i)).setVisibility(View.VISIBLE);
            ((TextView) this.optionPercents.get(i)).setVisibility(View.VISIBLE);
            int votes = AppUtil.countItems(((PollItem) pollItems.get(i)).getVoters());
            if (poll.getShowCounts() == 1) {
                ((TextView) this.optionCounts.get(i)).setVisibility(View.VISIBLE);
                ((TextView) this.optionCounts.get(i)).setText(AppUtil.formatNumber(this.postBuilder.appConfig, votes) + " " + this.postBuilder.appText.getVote());
            } else {
                ((TextView) this.optionCounts.get(i)).setVisibility(View.GONE);
            }
            int previousVotes = 0;
            // If there are fewer previous items than options, get throws for the missing index;
            // the exception is caught, so previousVotes stays 0.
            try {
                previousVotes = (Integer) previousCounts.get(i);
            } catch (Exception e) {
            }
            // The int product is divided by a float total, giving float division; e.g. 3 votes of
            // 8 give 300 / 8 = 37.5, rounded to 38. A zero previous total gives 0/0 = NaN, which
            // Math.round turns into 0.
            int round = Math.round(previousVotes * 100 / previousTotal);
            int round2 = Math.round(votes * 100 / total);
            ((TextView) this.optionPercents.get(i)).setText(AppUtil.formatNumber(this.postBuilder.appConfig, round2) + "%");
            TextView textView = (TextView) this.optionPercents.get(i);
            View view = (View) this.optionBars.get(i);
            // Equal old and new percentages skip the animation: the bar gets width 0, MATCH_PARENT
            // height and the new percentage as its weight.
            if (((float) round) == ((float) round2)) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1);
                layoutParams.weight = (float) round2;
                view.setLayoutParams(layoutParams);
            } else {
                // Otherwise the animator runs from the old to the new percentage over 300 ms,
                // passing each frame to a listener built with the percent view and the bar.
                ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{(float) round, (float) round2});
                ofFloat.setDuration(300);
                ofFloat.addUpdateListener(new oB(this.postBuilder, textView, view));
                ofFloat.start();
            }
        }
    }
}
