/*
 * Closes the post's find-in-page bar. It hides the soft keyboard using the find field's window
 * token, clears the query and hides the bar. Any exception is printed and swallowed so it cannot
 * reach whoever posted the runnable.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class PostFindHideRunnable implements Runnable {
    public final PostFindState owner;

    public PostFindHideRunnable(PostFindState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PostFindState postFindState = this.owner;
        try {
            ((InputMethodManager) postFindState.host.getSystemService("input_method")).hideSoftInputFromWindow(postFindState.host.bind.findInPageEt.getWindowToken(), 0);
            postFindState.host.bind.findInPageEt.setText("");
            postFindState.host.bind.findInPageLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
