/*
 * Runnable holding the post screen. run reads the already loaded post from it and either hands the
 * post's intent data to the string parser's asynchronous decrypt, or makes the content visible and
 * calls the screen's rendering steps in a fixed order.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.models.Post;

/**
 * The last loading step of the post screen, run on the UI thread once every check has passed. A
 * post of type "intent" is not shown: its intent data is parsed and handed to the action router
 * (see PostActivity$IntentHandler$ParsedDataCallback). Any other post gets its rows rendered,
 * with the likes/views/date header, comments, banner ad and next/previous bar.
 */
public final class PostActivity$IntentHandler implements Runnable {
    public final PostActivity postActivity;

    public PostActivity$IntentHandler(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public final void run() {
        PostActivity activity = this.postActivity;
        // An ad callback can arrive after the user left the screen.
        if (activity.isDestroyed()) {
            return;
        }
        Post post = activity.post;
        // trim lets a type with surrounding spaces still match, but the comparison stays
        // case-sensitive.
        if (post.getType().trim().equals("intent")) {
            // The loading view stays up; the callback closes the screen after routing.
            activity.nativeStringParser.decryptAsync(post.getIntentData(), new PostActivity$IntentHandler$ParsedDataCallback(this));
            return;
        }
        // The spinner gives way to the action bar before any row is built.
        activity.bind.loadingView.setVisibility(View.GONE);
        activity.bind.actionbar.setVisibility(View.VISIBLE);
        // The post's data rows are generated first; then the header, comments, banner ad and
        // next/previous bar are added through the screen's own helpers, each given the screen.
        PostActivity.runGeneratePostDataByJsons(activity, post.getData());
        PostActivity.callLikesViewsDateHandler(activity);
        PostActivity.callCommentsHandler(activity);
        PostActivity.callShowBannerAdDecide(activity);
        activity.JumpToNextLayoutsHandler();
    }
}
