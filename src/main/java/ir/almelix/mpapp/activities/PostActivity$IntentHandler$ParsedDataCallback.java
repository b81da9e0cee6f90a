/*
 * Receives the result of a NativeStringParser run for PostActivity's intent handling. On success
 * it hands the parsed string to a new ActionRouter built from PostActivity's root view, activity,
 * root config and OfflineDAO, using the post's intent type as the action, then finishes
 * PostActivity. An error does nothing, so the activity stays open.
 */
package ir.almelix.mpapp.activities;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;

@SuppressWarnings("ALL")
public final class PostActivity$IntentHandler$ParsedDataCallback implements NativeStringParser.StringCallback {
    public final PostActivity$IntentHandler outer;

    public PostActivity$IntentHandler$ParsedDataCallback(PostActivity$IntentHandler outer) {
        this.outer = outer;
    }

    @Override // ir.almelix.mpapp.libraries.NativeStringParser.StringCallback
    public final void onError(String str) {
    }

    @Override // ir.almelix.mpapp.libraries.NativeStringParser.StringCallback
    public final void onSuccess(String str) {
        PostActivity$IntentHandler outer = this.outer;
        PostActivity postActivity = outer.postActivity;
        AppCompatActivity appCompatActivity = postActivity.activity;
        RootConfig rootConfig = postActivity.rootConfig;
        OfflineDAO offlineDAO = postActivity.offlineDAO;
        // The post's intent type selects the action and the parsed string is its argument; the
        // activity is finished only after the action has been started.
        new ActionRouter(postActivity.bind.root,appCompatActivity,rootConfig,offlineDAO).runAction(outer.postActivity.post.getIntentType(), str);
        outer.postActivity.finish();
    }
}
