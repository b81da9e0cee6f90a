/*
 * Handles the result of a close-ticket request for a TicketShowActivity reached through the owning
 * click listener's screen field. Both callbacks return early if the activity is already destroyed,
 * so no views of a finished screen are touched. On success the close controls are hidden, the
 * message is shown, RESULT_OK is set and the status badge is rebuilt in the closed colour. On
 * error the close card and status come back, so the user can retry, and the error text is shown.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.Y1;

public final class TicketCloseCallback implements ActionTask.ActionListener {
    public final TicketShowActivity$CloseTicketClickListener owner;

    public TicketCloseCallback(TicketShowActivity$CloseTicketClickListener owner) {
        this.owner = owner;
    }


    @Override
    public final void onSuccess(Bs5Response response) {
        TicketShowActivity$CloseTicketClickListener ticketCloseResult = this.owner;

        // A destroyed activity's views are no longer shown, so nothing is updated.
        if (ticketCloseResult.screen.activity.isDestroyed())
            return;

        ticketCloseResult.screen.bind.loadingStatus.setVisibility(View.GONE);
        ticketCloseResult.screen.bind.closeTicketCard.setVisibility(View.GONE);
        ticketCloseResult.screen.bind.closeExplainText.setVisibility(View.VISIBLE);
        TicketShowActivity activity = ticketCloseResult.screen;
        AppUtil.showMessage(activity.appConfig, activity.activity, activity.bind.root, response.getFa());
        // The screen that launched this activity receives RESULT_OK when it finishes.
        ticketCloseResult.screen.setResult(Activity.RESULT_OK);
        // A new drawable is built, so the badge gets the closed colour and configured corner
        // radius regardless of its previous background.
        final GradientDrawable statusGrad = new GradientDrawable();
        statusGrad.setCornerRadius(Y1.a(ticketCloseResult.screen.appConfig));
        ticketCloseResult.screen.bind.statusValue.setText(ticketCloseResult.screen.appTexts.getClosed());
        statusGrad.setColor(AppUtil.parseColor(ticketCloseResult.screen.appConfig.getTicketStatusColorClosed()));
        ticketCloseResult.screen.bind.statusValue.setBackground(statusGrad);
        ticketCloseResult.screen.bind.statusValue.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError(SimpleError error) {
        TicketShowActivity$CloseTicketClickListener ticketCloseResult = this.owner;

        if (ticketCloseResult.screen.activity.isDestroyed())
            return;

        ticketCloseResult.screen.bind.loadingStatus.setVisibility(View.GONE);
        // The close card is shown again so the request can be retried, and the previous status
        // stays visible.
        ticketCloseResult.screen.bind.closeTicketCard.setVisibility(View.VISIBLE);
        ticketCloseResult.screen.bind.statusValue.setVisibility(View.VISIBLE);
        TicketShowActivity activity = ticketCloseResult.screen;
        AppUtil.showMessage(activity.appConfig, activity.activity, activity.bind.root, error.getErrorMessage());

    }
}
