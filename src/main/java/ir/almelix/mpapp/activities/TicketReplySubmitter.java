/*
 * Sends a ticket reply once the parser hands over the reply text, then updates the ticket screen
 * with the server's answer. onSuccess puts the user id, ticket id, parsed reply and attachment
 * into an "add_ticket_reply" request for the "Ticket" API and queues it. The inner callback runs
 * later with the result. On success it reloads the replies and the ticket, marks the result OK,
 * clears the captcha, restores the submit button, closes the dialog and shows the server message.
 * On error it restores the submit button and shows the error over the dialog, which stays open.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.Bs5ResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.U1;

import java.util.HashMap;

public final class TicketReplySubmitter implements NativeStringParser.StringCallback
{
    /**
     * Every step below reaches the ticket activity, its DAOs, its ticket_id and its bindings
     * through this listener's ticketActivity field.
     */
    public final TicketShowActivity.SubmitReplyListener dialog;
    /**
     * Sent unchanged as the "attachment" request parameter.
     */
    public final String attachment;

    public TicketReplySubmitter(TicketShowActivity.SubmitReplyListener dialog, String attachment)
    {
        this.dialog = dialog;
        this.attachment = attachment;
    }

    /**
     * parsedReq becomes the "reply" parameter. The request is queued rather than executed, so this
     * returns before the server answers and all UI work happens in the callback.
     */
    @Override
    public void onSuccess(String parsedReq)
    {
        OnlineDAO onlineDAO = dialog.ticketActivity.onlineDAO;
        String userId = dialog.ticketActivity.offlineDAO.getUserId();
        String ticketId = dialog.ticketActivity.ticket_id;
        OnlineDAO.ResponseCallback callback = new OnlineDAO.ResponseCallback()
        {
            @Override
            public void onSuccess(Bs5Response bs5Response)
            {
                // The answer can arrive after the activity is destroyed, and its views must not be
                // touched then.
                if (dialog.ticketActivity.activity.isDestroyed())
                    return;

                // Both lists are reloaded so the new reply and any change to the ticket itself
                // become visible.
                TicketShowActivity.callGetTicketReplies(dialog.ticketActivity);

                TicketShowActivity.callGetSingleTicket(dialog.ticketActivity);

                dialog.ticketActivity.setResult(Activity.RESULT_OK);
                dialog.ticketActivity.dialogBind.captchaEt.setText("");

                // Hides the loading view and shows the submit card again, so the form is usable
                // the next time the dialog opens.
                dialog.ticketActivity.dialogBind.loading.setVisibility(View.GONE);
                dialog.ticketActivity.dialogBind.submitCard.setVisibility(View.VISIBLE);

                dialog.dialog.dismiss();

                AppUtil.showMessage(dialog.ticketActivity.appConfig, dialog.ticketActivity.activity, dialog.ticketActivity.bind.root, bs5Response.getFa());
            }

            @Override
            public void onError2(SimpleError err)
            {
                if (dialog.ticketActivity.activity.isDestroyed())
                    return;

                dialog.ticketActivity.dialogBind.loading.setVisibility(View.GONE);
                dialog.ticketActivity.dialogBind.submitCard.setVisibility(View.VISIBLE);
                // The message is attached to the dialog's decor view because the dialog is still
                // showing here. The success path dismisses the dialog first and uses the activity
                // root instead.
                AppUtil.showMessage(dialog.ticketActivity.appConfig, dialog.ticketActivity.activity, (ViewGroup) dialog.dialog.getWindow().getDecorView(), err.getErrorMessage());
            }
        };

        // builds the "add_ticket_reply" request of the Ticket API
        HashMap params = U1.a("packagename", "com.example.app", "user_id", userId);
        params.put("reply", parsedReq);
        params.put("attachment", attachment);
        params.put("ticket_id", ticketId);
        MajorRequestJson request = new MajorRequestJson(onlineDAO.engineKey, "Ticket", "add_ticket_reply", params);
        // Bs5ResponseHandler passes the outcome of this call to the callback above.
        onlineDAO.apiService.sendRequest(request).enqueue(new Bs5ResponseHandler(onlineDAO, callback));
    }

    @Override
    public void onError(String error)
    { }
}
