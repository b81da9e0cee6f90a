/*
 * Receives the result of a poll vote for one PollVoteAction. Both outcomes clear the post
 * builder's voting flag and hide the loading view, but only while the activity is not destroyed.
 * An error shows its message as a toast. A success draws the new result against the cached one and
 * then stores it in pollValues under the poll id.
 */
package ir.tapsell.plus;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PollVoteAction;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.FullPollVal;

public final class PollCallback implements OnlineDAO.PollCallback {
  public final PollVoteAction holder;

  public PollCallback(PollVoteAction holder) {
    this.holder = holder;
  }

  @Override
  public final void onError13(SimpleError error) {
    // Once the activity is destroyed nothing is touched, so the voting flag and the cache keep
    // their earlier values.
    if (!holder.postBuilder.activity.isDestroyed()) {
      // Clearing the flag here lets a new vote start after a failure.
      holder.postBuilder.voting = false;
      holder.loadingView.setVisibility(View.GONE);
      AppUtil.showToast(holder.postBuilder.activity, error.getErrorMessage());
    }
  }

  @Override
  public final void onSuccess(FullPollVal fullPollVal) {
    if (!holder.postBuilder.activity.isDestroyed()) {
      holder.postBuilder.voting = false;
      holder.loadingView.setVisibility(View.GONE);
      // The previous result is read before the new one is stored, so the drawing gets both. The cache
      // is updated only after binding.
      FullPollVal oldFullPollVal = (FullPollVal) holder.postBuilder.pollValues.get(holder.poll.getId());
      holder.postBuilder.showPollResult(true, oldFullPollVal, fullPollVal, holder.statusText,
              holder.optionBars, holder.optionCounts, holder.optionPercents, holder.optionChecks,
              holder.resultIcon);
      holder.postBuilder.pollValues.put(holder.poll.getId(), fullPollVal);
    }
  }
}
