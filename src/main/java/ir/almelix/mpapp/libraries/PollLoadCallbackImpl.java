/*
 * Receives the result of a poll load and updates the views collected in one PostBuilder.PollViews
 * holder. On success it hides the progress view and hands the poll and those views to
 * PostBuilder.bindPollResult. On error it reveals the content with the app's error text, the
 * server's detail message and a retry button.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.FullPollVal;

public final class PollLoadCallbackImpl implements OnlineDAO.PollCallback {

    public final PostBuilder.PollViews holder;

    public PollLoadCallbackImpl(PostBuilder.PollViews holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(FullPollVal poll) {
        // Both callbacks return early once the owning activity is destroyed, since a response may
        // arrive after the screen is gone and its views should not be updated.
        if (holder.owner.activity.isDestroyed()) return;

        holder.progressView.setVisibility(View.GONE);

        PostBuilder.bindPollResult(
                holder.owner,
                poll,
                holder.barLayouts,
                holder.countViews,
                holder.percentViews,
                holder.rowChecks,
                holder.voteIcon,
                holder.statusText,
                holder.pollItems,
                holder.highlightChecks,
                holder.screen
        );
    }

    @Override
    public void onError13(SimpleError errorM) {
        if (holder.owner.activity.isDestroyed()) return;

        holder.loadingView.setVisibility(View.GONE);
        holder.contentView.setVisibility(View.VISIBLE);
        holder.errorText.setText(holder.owner.appText.getError());
        holder.errorDetailView.setVisibility(View.VISIBLE);
        holder.errorDetailView.setText(errorM.getErrorMessage());
        holder.retryButton.setVisibility(View.VISIBLE);
    }

}
