/*
 * Handles a tap on a poll option. An inactive poll is refused with a toast, and a user who is not
 * logged in gets a dialog with a login button. A logged-in user's vote is sent as a "Poll"/"vote"
 * request with the user id, poll id and option id. While it is pending, postBuilder.voting blocks
 * further votes and the loading view is shown. The reply goes to a PollResponseCallback wrapping a
 * PollCallback for this action.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.PollResponseCallback;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.postitems.FullPollVal;
import ir.almelix.mpapp.models.postitems.subitems.Poll;
import ir.almelix.mpapp.models.postitems.subitems.PollItem;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.PollCallback;
import ir.tapsell.plus.BaseAction;

import java.util.ArrayList;
import java.util.HashMap;

public final class PollVoteAction extends BaseAction {
    public final PostBuilder postBuilder;

    public final Poll poll;

    public final AVLoadingIndicatorView loadingView;

    public final PollItem pollItem;

    public final TextView statusText;

    public final ArrayList optionBars;

    public final ArrayList optionCounts;

    public final ArrayList optionPercents;

    public final ArrayList optionChecks;

    public final IconicsImageView resultIcon;

    public PollVoteAction(PostBuilder postBuilder, Poll poll, AVLoadingIndicatorView loadingView, PollItem pollItem, TextView statusText, ArrayList optionBars, ArrayList optionCounts, ArrayList optionPercents, ArrayList optionChecks, IconicsImageView resultIcon) {
        this.postBuilder = postBuilder;
        this.poll = poll;
        this.loadingView = loadingView;
        this.pollItem = pollItem;
        this.statusText = statusText;
        this.optionBars = optionBars;
        this.optionCounts = optionCounts;
        this.optionPercents = optionPercents;
        this.optionChecks = optionChecks;
        this.resultIcon = resultIcon;
    }

    @Override
    public final void a() {
        // The poll's id must be a key in postBuilder.pollValues; the active flag is read from that
        // stored copy, not from the poll held here, and 0 means voting has ended.
        if (((FullPollVal) this.postBuilder.pollValues.get(Integer.valueOf(this.poll.getId()))).getPoll().getActive() == 0) {
            AppUtil.showToast(this.postBuilder.activity, this.postBuilder.appText.getPollHasEnded());
        } else if (this.postBuilder.offlineDao.isLoggedIn()) {
            // postBuilder.voting is set here and never cleared in this method, so later taps do
            // nothing until it is reset.
            if (!this.postBuilder.voting) {
                this.postBuilder.voting = true;
                this.loadingView.setVisibility(View.VISIBLE);
                OnlineDAO onlineDao = this.postBuilder.onlineDao;
                String userId = this.postBuilder.offlineDao.getUserId();
                String pollId = String.valueOf(this.poll.getId());
                String itemId = String.valueOf(this.pollItem.getId());
                PollCallback callback = new PollCallback(this);
                // The vote is sent through the generic major request endpoint
                HashMap map = U1.a("packagename", "com.example.app", "user_id", userId);
                // The poll id and the chosen option id are added to the map as strings under "id"
                // and "vote".
                map.put("id", pollId);
                map.put("vote", itemId);
                // The request carries the DAO's engine key and is enqueued through apiService.
                MajorRequestJson json = new MajorRequestJson(onlineDao.engineKey, "Poll", "vote", map);
                onlineDao.apiService.sendRequest(json).enqueue(new PollResponseCallback(onlineDao, callback));
            }
        } else {
            // Shows the error title and the need-login message with login and cancel labels,
            // passes an empty string for the remaining label, and hands this action to
            // LoginPromptCallback.
            new AppDialogs(this.postBuilder.container, this.postBuilder.activity, this.postBuilder.rootConfig, this.postBuilder.offlineDao).showCustomDialog(false, this.postBuilder.appText.getError(), this.postBuilder.appText.getYouNeedLoginToVote(), this.postBuilder.appText.getLogin(), this.postBuilder.appText.getCancel(), "", new LoginPromptCallback(this));
        }
    }
}
