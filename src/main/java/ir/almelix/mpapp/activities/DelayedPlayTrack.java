/*
 * A Runnable posted by the post screen. When it runs, it reuses the bound music service if there
 * is one; otherwise it hands the request back to PostActivity.startMusicPlayback with the same
 * index and list.
 */
package ir.almelix.mpapp.activities;

import java.util.List;

import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.services.BackgroundMusicService;

/**
 * Plays a track shortly after the post screen asked to bind to an already running music service.
 * By then the connection has normally delivered the service; if it still holds another post's
 * list, this post's list is loaded first. If the service is not bound yet, the request goes
 * through the normal start path again, which binds and waits once more.
 */
public final class DelayedPlayTrack implements Runnable {
    public final int index;
    public final PostActivity activity;
    public final List<AudioVal> audioVals;

    public DelayedPlayTrack(int index, PostActivity activity, List<AudioVal> audioVals) {
        this.index = index;
        this.activity = activity;
        this.audioVals = audioVals;
    }

    @Override
    public final void run() {
        // A destroyed screen means the delay outlived it, so nothing is played.
        if (activity.isDestroyed()) {
            return;
        }
        BackgroundMusicService service = PostActivity.getMusicService(activity);
        if (service == null || !PostActivity.getMusicServiceBound(activity)) {
            PostActivity.startMusicPlayback(index, activity, audioVals);
            return;
        }
        // postId is static and so shared, which lets it tell which post's list the service holds.
        // A different post or a null list replaces the playlist before the index is used, so the
        // index never points into another post's tracks.
        if (BackgroundMusicService.postId != activity.post_id || service.audioList == null) {
            BackgroundMusicService.postId = activity.post_id;
            service.audioList = audioVals;
            service.setPlaylist(audioVals);
        }
        service.playTrackAt(index);
    }
}
