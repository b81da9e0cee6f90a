package ir.tapsell.plus;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PollVoteAction;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.FullPollVal;

/**
 * Both outcomes do nothing once the activity is destroyed, so views of a finished screen are never
 * touched. Otherwise the loading flag and the spinner are cleared first.
 */
public final class PollCallback implements OnlineDAO.PollCallback {
  public final PollVoteAction holder;

  public PollCallback(PollVoteAction holder) {
    this.holder = holder;
  }

  @Override
  public final void onError(SimpleError error) {
    if (!holder.screen.context.isDestroyed()) {
      holder.screen.loading = false;
      holder.loadingView.setVisibility(View.GONE);
      AppUtil.showToast(holder.screen.context, error.getErrorMessage());
    }
  }

  @Override
  public final void onSuccess(FullPollVal fullPollVal) {
    if (!holder.screen.context.isDestroyed()) {
      holder.screen.loading = false;
      holder.loadingView.setVisibility(View.GONE);
      // The previous result is read before the new one is stored, so bindPoll gets both. The cache
      // is updated only after binding.
      FullPollVal oldFullPollVal = (FullPollVal) holder.screen.pollResults.get(holder.poll.getId());
      holder.screen.bindPoll(true, oldFullPollVal, fullPollVal, holder.voteText,
              holder.optionRows, holder.optionCounts, holder.optionChecks, holder.optionBars,
              holder.voteIcon);
      holder.screen.pollResults.put(holder.poll.getId(), fullPollVal);
    }
  }
}
