/*
 * Takes the comment text handed over by a string parser and posts it to the server as a
 * Comment/write request, then reports the outcome inside the owning comment dialog. onSuccess
 * builds the parameters from the activity's login state, post_id and the holder's commentId. It
 * sends them through the activity's OnlineDAO service, with a Bs5ResponseHandler wrapping an inner
 * ResponseCallback. Failures restore the submit button and show the error on the dialog's window,
 * while success refreshes the list, closes the dialog and reports on the activity root.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.dataproviders.Bs5ResponseHandler;

import java.util.HashMap;

public final class CommentSubmitCallback implements NativeStringParser.StringCallback {

    /**
     * Owns the dialog, its binding and the comments activity; every view and DAO used here is
     * reached through it.
     */
    private final SubmitCommentClickListener commentsHolder;
    private final String showName;

    public CommentSubmitCallback(SubmitCommentClickListener commentsHolder, String showName) {
        this.commentsHolder = commentsHolder;
        this.showName = showName;
    }

    @Override
    public void onSuccess(String comment) {
        // Stays empty when nobody is logged in, so both user_id and id are then sent as empty
        // strings.
        String current_user_id = "";
        if (commentsHolder.commentsActivity.offlineDAO.isLoggedIn()) {
            current_user_id = commentsHolder.commentsActivity.offlineDAO.getUserId();
        }
        OnlineDAO onlineDAO = commentsHolder.commentsActivity.onlineDAO;
        String post_id = commentsHolder.commentsActivity.post_id;
        // Converted with String.valueOf, so the reply target is always sent as text, whatever
        // number the holder carries.
        String reply_of_comment_id = String.valueOf(commentsHolder.commentId);
        OnlineDAO.ResponseCallback responseCallback = new OnlineDAO.ResponseCallback() {
            @Override
            public void onError2(SimpleError error) {
                // The reply may arrive after the screen has closed, so views are touched only
                // while the activity still exists.
                if (!commentsHolder.commentsActivity.activity.isDestroyed()) {
                    commentsHolder.dialogBind.loading.setVisibility(View.GONE);
                    commentsHolder.dialogBind.submitCard.setVisibility(View.VISIBLE);
                    // The message goes on the dialog's decor view, because the dialog is still
                    // open on error.
                    AppUtil.showMessage(commentsHolder.commentsActivity.appConfig, commentsHolder.commentsActivity.activity
                            , (ViewGroup) commentsHolder.dialog.getWindow().getDecorView(), error.getErrorMessage());
                }
            }
            @Override
            public void onSuccess(Bs5Response response) {
                if (!commentsHolder.commentsActivity.activity.isDestroyed()) {
                    // The list is reloaded before the dialog is dismissed, and the success text
                    // then goes on the activity root since the dialog is gone.
                    CommentsActivity.refreshComments(commentsHolder.commentsActivity, false);
                    commentsHolder.dialogBind.loading.setVisibility(View.GONE);
                    commentsHolder.dialogBind.submitCard.setVisibility(View.VISIBLE);
                    commentsHolder.dialog.dismiss();
                    AppUtil.showMessage(commentsHolder.commentsActivity.appConfig, commentsHolder.commentsActivity.activity
                            , commentsHolder.commentsActivity.bind.root, response.getFa());
                }
            }
        };
        HashMap params = new HashMap<>();
        params.put("packagename", "YOUR_PACKAGE_NAME");
        params.put("show_name", showName);
        params.put("user_id", current_user_id);
        params.put("comment", comment);
        params.put("post_id", post_id);
        params.put("id", current_user_id);
        params.put("reply_of_comment_id", reply_of_comment_id);
        // Addressed to the Comment module with the write action and carrying the DAO's engineKey;
        // enqueue sends it asynchronously and the handler routes the reply to responseCallback.
        MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.engineKey, "Comment", "write", params);
        onlineDAO.apiService.sendRequest(requestJson).enqueue(new Bs5ResponseHandler(onlineDAO, responseCallback));
    }

    @Override
    public void onError(String errorMessage) {
        // Reached when the parser fails, before any request is sent; it only restores the submit
        // button and shows the message on the dialog.
        if (!commentsHolder.commentsActivity.activity.isDestroyed()) {
            commentsHolder.dialogBind.loading.setVisibility(View.GONE);
            commentsHolder.dialogBind.submitCard.setVisibility(View.VISIBLE);
            AppUtil.showMessage(commentsHolder.commentsActivity.appConfig, commentsHolder.commentsActivity.activity
                    , (ViewGroup) commentsHolder.dialog.getWindow().getDecorView(), errorMessage);
        }
        
    }
}
