/*
 * Receives a string from NativeStringParser and compares it with the trimmed text typed into the
 * post's password field. On a match it hides the keyboard, stores or clears the remembered
 * password for this post, hides the password view and continues with
 * runStep3CheckForNeedOfSubscribes. Otherwise it shows the wrong-password text as a toast and
 * clears the field. Errors are ignored.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;

public final class PostPasswordCallback implements NativeStringParser.StringCallback {
    public final PostPasswordState owner;

    public PostPasswordCallback(PostPasswordState owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String result) {
        PostPasswordState postPasswordState = this.owner;
        if (result.equals(postPasswordState.host.bind.passwordLayoutPasswordEt.getText().toString().trim())) {
            AppUtil.hideKeyboard(postPasswordState.host.activity);
            if (postPasswordState.host.bind.passwordLayoutRememberCheckbox.isChecked()) {
                // The key is "post_password" followed by the post id, so post 42 uses
                // post_password42. When remember is unchecked, an empty value is stored, which
                // overwrites any earlier saved password.
                postPasswordState.host.sharedPrefDAO.putString("post_password" + postPasswordState.host.post.getId(), result.trim());
            } else {
                postPasswordState.host.sharedPrefDAO.putString("post_password" + postPasswordState.host.post.getId(), "");
            }
            AppUtil.showMessage(postPasswordState.host.appConfig, postPasswordState.host.activity, postPasswordState.host.bind.root, postPasswordState.host.appTexts.getCorrectPassword());
            postPasswordState.host.bind.passwordView.setVisibility(View.GONE);
            PostActivity.runStep3CheckForNeedOfSubscribes(postPasswordState.host);
            return;
        }
        AppUtil.showToast(postPasswordState.host.c, postPasswordState.host.appTexts.getWrongPassword());
        postPasswordState.host.bind.passwordLayoutPasswordEt.setText("");
    }

    @Override
    public final void onError(String message) {
    }
}
