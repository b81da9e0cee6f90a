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

/**
 * Sends a comment once the text is ready. Results come back later, so every UI update first checks
 * that the activity is not destroyed.
 */
public final class CommentSubmitCallback implements NativeStringParser.StringCallback {

    private final CommentsActivity$SubmitCommentClickListener commentsHolder;
    private final String showName;

    public CommentSubmitCallback(CommentsActivity$SubmitCommentClickListener commentsHolder, String showName) {
        this.commentsHolder = commentsHolder;
        this.showName = showName;
    }

    @Override
    public void onSuccess(String comment) {
        // A logged-out user sends an empty id rather than skipping the request.
        String current_user_id = "";
        if (commentsHolder.owner.offlineDAO.isLoggedIn()) {
            current_user_id = commentsHolder.owner.offlineDAO.getUserId();
        }
        OnlineDAO onlineDAO = commentsHolder.owner.onlineDAO;
        String post_id = commentsHolder.owner.post_id;
        // replyId is sent as text; String.valueOf turns a null object into "null".
        String reply_of_comment_id = String.valueOf(commentsHolder.replyId);
        OnlineDAO.ResponseCallback responseCallback = new OnlineDAO.ResponseCallback() {
            @Override
            public void onError2(SimpleError error) {
                // On error the dialog stays open with its input kept, so the user can retry; the
                // message is shown on the dialog's own window.
                if (!commentsHolder.owner.activity.isDestroyed()) {
                    commentsHolder.binding.loading.setVisibility(View.GONE);
                    commentsHolder.binding.submitCard.setVisibility(View.VISIBLE);
                    AppUtil.showMessage(commentsHolder.owner.appConfig, commentsHolder.owner.activity
                            , (ViewGroup) commentsHolder.dialog.getWindow().getDecorView(), error.getErrorMessage());
                }
            }
            @Override
            public void onSuccess(Bs5Response response) {
                if (!commentsHolder.owner.activity.isDestroyed()) {
                    // Success reloads the list, restores the submit button, closes the dialog,
                    // then shows the server's "fa" message on the main screen.
                    CommentsActivity.refreshComments(commentsHolder.owner, false);
                    commentsHolder.binding.loading.setVisibility(View.GONE);
                    commentsHolder.binding.submitCard.setVisibility(View.VISIBLE);
                    commentsHolder.dialog.dismiss();
                    AppUtil.showMessage(commentsHolder.owner.appConfig, commentsHolder.owner.activity
                            , commentsHolder.owner.bind.root, response.getFa());
                }
            }
        };
        HashMap params = new HashMap<>();
        params.put("packagename", "YOUR_PACKAGE_NAME");
        params.put("show_name", showName);
        params.put("user_id", current_user_id);
        params.put("comment", comment);
        params.put("post_id", post_id);
        // Both "user_id" and "id" carry the same user id.
        params.put("id", current_user_id);
        params.put("reply_of_comment_id", reply_of_comment_id);
        MajorRequestJson requestJson = new MajorRequestJson(onlineDAO.engineKey, "Comment", "write", params);
        onlineDAO.apiService.sendRequest(requestJson).enqueue(new Bs5ResponseHandler(onlineDAO, responseCallback));
    }

    @Override
    public void onError(String errorMessage) {
        
    }
}
