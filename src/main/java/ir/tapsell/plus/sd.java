/*
 * Passes an ActivityResultLauncher's permission answer to the post screen's static handler,
 * turning the boxed result into a plain boolean in which a null answer counts as denied.
 */
package ir.tapsell.plus;

import androidx.activity.result.ActivityResultCallback;

import ir.almelix.mpapp.activities.PostActivity;

/**
 * Receives the answer to the post screen's runtime permission request (asked for by location
 * rows) and passes it on to the screen, which tells the user whether it was granted.
 */
public final class sd implements ActivityResultCallback<Boolean> {
    public final PostActivity activity;

    public sd(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean isGranted) {
        PostActivity.deliverPermissionResult(activity, Boolean.TRUE.equals(isGranted));
    }
}
