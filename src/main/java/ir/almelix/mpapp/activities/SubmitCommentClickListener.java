/*
 * Click action for the send-comment dialog's submit card. It needs all three fields to hold text,
 * then swaps the submit card for the loading indicator and compares the captcha answer with
 * commentsActivity.rand1 times rand2. A match sends the comment text through the activity's
 * stringParser with a CommentSubmitCallback built from this listener and the show name; a mismatch
 * shows the wrong-captcha message on the dialog and restores the card.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.databinding.DialogSendNewCommentBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.TextSanitizer;

/**
 * Checks the send dialog's fields and captcha, then encodes the comment text and hands it to
 * CommentSubmitCallback with the show name.
 */
public final class SubmitCommentClickListener extends BaseAction {

    public final Dialog dialog;

    public final DialogSendNewCommentBinding dialogBind;

    public final CommentsActivity commentsActivity;

    /**
     * Zero for a new comment, or the parent comment's id for a reply.
     */
    public final int commentId;

    public SubmitCommentClickListener(CommentsActivity commentsActivity, DialogSendNewCommentBinding dialogBind, int commentId, Dialog dialog) {
        this.dialogBind = dialogBind;
        this.dialog = dialog;
        this.commentsActivity = commentsActivity;
        this.commentId = commentId;
    }

    @Override
    public final void a() {
        AppUtil.hideKeyboard(commentsActivity.activity);
        // If any field is empty, only a message is shown: the submit card stays visible and no
        // request starts.
        if (AppUtil.hasText(dialogBind.nameEt) && AppUtil.hasText(dialogBind.commentEt) && AppUtil.hasText(dialogBind.captchaEt)) {
            dialogBind.loading.setVisibility(View.VISIBLE);
            // Hiding the submit card while working keeps a second tap from sending the comment
            // twice.
            dialogBind.submitCard.setVisibility(View.GONE);
            String showName = TextSanitizer.getTrimmedText(dialogBind.nameEt);
            String commentText = TextSanitizer.getTrimmedText(dialogBind.commentEt);
            String captchaAnswer = TextSanitizer.getTrimmedText(dialogBind.captchaEt);
            // The answer is compared as text, so extra spaces or leading zeros fail unless
            // getTrimmedText strips them.
            if (captchaAnswer.equals(String.valueOf(commentsActivity.rand1 * commentsActivity.rand2))) {
                // encode the comment text, then send it
                commentsActivity.stringParser.encryptAsync(commentText, new CommentSubmitCallback(this, showName));
            } else {
                AppUtil.showMessage(commentsActivity.appConfig, commentsActivity.activity, (ViewGroup) dialog.getWindow().getDecorView(), commentsActivity.appTexts.getWrongCaptcha());
                dialogBind.loading.setVisibility(View.GONE);
                dialogBind.submitCard.setVisibility(View.VISIBLE);
            }
        } else {
            AppUtil.showMessage(commentsActivity.appConfig, commentsActivity.activity, (ViewGroup) dialog.getWindow().getDecorView(), commentsActivity.appTexts.getFieldsCantBeEmpty());
        }
    }
}
