/*
 * Asks the input method manager to show the soft keyboard for the post's find-in-page field. Flag
 * 1 is SHOW_IMPLICIT, and any exception is silently ignored.
 */
package ir.almelix.mpapp.activities;

import android.view.inputmethod.InputMethodManager;

public final class PostFindShowKeyboardRunnable implements Runnable {
    public final PostFindKeyboardState owner;

    public PostFindShowKeyboardRunnable(PostFindKeyboardState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PostFindKeyboardState postFindKeyboardState = this.owner;
        try {
            ((InputMethodManager) postFindKeyboardState.host.getSystemService("input_method")).showSoftInput(postFindKeyboardState.host.bind.findInPageEt, 1);
        } catch (Exception e) {
        }
    }
}
