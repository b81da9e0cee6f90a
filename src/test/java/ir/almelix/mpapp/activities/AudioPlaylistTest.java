/*
 * Drives a post's audio rows against a real BackgroundMusicService instance whose binder
 * Robolectric returns on bind, so the activity and the service talk much as they would on a device
 * while the service's ExoPlayer plays files served by the backend. Each test opens the post,
 * starts a row through play, and then waits on player state, the notification's title and the
 * post's sticky player bar. The After hook destroys whatever service the test built, so its static
 * state does not carry into the next test.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.google.android.exoplayer2.Player;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.almelix.mpapp.services.BackgroundMusicService;


import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The audio rows of a post and their playlist, played by BackgroundMusicService on ExoPlayer. */
public class AudioPlaylistTest extends MediaTest {
    final Application app = RuntimeEnvironment.getApplication();
    PostActivity post;
    /**
     * Set only by play, so it stays null in a test that never plays, which is why the After hook
     * checks it.
     */
    ServiceController<BackgroundMusicService> controller;
    BackgroundMusicService service;

    /** The system destroys the service at the end, as the app's static running flag expects. */
    @After
    public void destroyService() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Taps the row's play button; the service it starts and binds is run as the system runs it. */
    Intent play(int row) {
        // The service is built but not yet created, so its binder can be registered for
        // bindService before the click both starts and binds it.
        controller = Robolectric.buildService(BackgroundMusicService.class);
        service = controller.get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BackgroundMusicService.class), service.binder);
        // As on a device, unbinding then does not report a disconnect to the activity, so the
        // activity sees only what the service itself does.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        post.vps.get(row).binding.playpause.performClick();
        // The click only records a start request; the test takes that intent, then creates the
        // service and delivers onStartCommand with start id 1, in the order the system would.
        Intent started = shadowOf(app).getNextStartedService();
        controller.create();
        service.onStartCommand(started, 0, 1);
        return started;
    }

    Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification, so get(0) throws while none has been posted; title
        // checks for that case first.
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** The title that the music notification shows, "" while there is none. */
    String title() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().isEmpty() ? ""
                : String.valueOf(notification().extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    @Test
    public void playPauseNextPreviousSeekAndTheNotification() throws Exception {
        post = openPost();
        Intent started = play(0);
        // Row 0 belongs to post 2, and the start intent carries that id to the service.
        assertEquals(2, started.getIntExtra("post_id", 0));
        // Robolectric's audio track takes the samples at once, so a short track plays for only a
        // moment: the user's tap on pause comes as soon as it plays.
        boolean[] tapped = new boolean[1];
        // The tap fires only on the first switch to playing; the flag keeps the resume later in
        // the test from being paused again.
        service.player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying && !tapped[0]) {
                    tapped[0] = true;
                    post.vps.get(0).binding.playpause.performClick();
                }
            }
        });
        // Both conditions are needed: the pause tap must have happened and the activity must hold
        // its binding before the player and the bar are checked.
        runUntil(() -> tapped[0] && PostActivity.getMusicServiceBound(post));
        assertFalse(service.player.getPlayWhenReady());
        // The service records that this pause came from the app, separately from playWhenReady.
        assertTrue(service.pausedByApp);
        assertEquals("Intro (2 min)", title());
        assertEquals(View.VISIBLE, post.bind.stickyVoiceLayout.getVisibility());
        // The row's total time fills in once the player knows the track's length, which here ends
        // in 00:02.
        runUntil(() -> post.vps.get(0).binding.totaltime.getText().toString().endsWith("00:02"));
        post.vps.get(0).binding.playpause.performClick();
        assertTrue(service.player.getPlayWhenReady());

        assertShown(post.bind.stickyVoiceSkipPrevious, post.bind.stickyVoiceSkipNext, post.bind.stickyVoiceClose);
        // Skipping moves both the service's own index and the player's media item together, and
        // playback carries on without another tap.
        post.bind.stickyVoiceSkipNext.performClick();
        assertEquals(1, service.currentIndex);
        assertEquals(1, service.player.getCurrentMediaItemIndex());
        assertTrue(service.player.getPlayWhenReady());
        runUntil(() -> title().equals("Behind the scenes (4 min)"));
        runUntil(() -> post.vps.get(1).binding.totaltime.getText().toString().equals("00:01"));

        post.bind.stickyVoiceSkipPrevious.performClick();
        assertEquals(0, service.currentIndex);
        assertEquals(0, service.player.getCurrentMediaItemIndex());
        runUntil(() -> title().equals("Intro (2 min)"));

        SeekBar seek = post.vps.get(0).binding.voiceseek;
        // setProgress does not call onStopTrackingTouch, so the test calls it to act as a finger
        // lifting; progress 1 becomes 1000 ms, so the bar counts in seconds.
        seek.setProgress(1);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals(1000, service.player.getCurrentPosition());
        // Close stops playback and hides the sticky bar in one step.
        post.bind.stickyVoiceClose.performClick();
        assertFalse(service.isPlaying());
        assertEquals(View.GONE, post.bind.stickyVoiceLayout.getVisibility());
    }

    @Test
    public void dismissingTheNotificationUnbindsTheScreenAndStopsTheService() throws Exception {
        post = openPost();
        // Row 1 is the playlist's last track, so it plays to STATE_ENDED without moving on to
        // another item.
        play(1);
        // The last track plays to its end; then the user swipes its notification away.
        runUntil(() -> PostActivity.getMusicServiceBound(post) && service.player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals("Behind the scenes (4 min)", title());
        // Sending the delete intent acts as the swipe, and idling the main looper lets the service
        // react and the activity drop its binding.
        notification().deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PostActivity.getMusicServiceBound(post));
        // The stopped-service record shows that BackgroundMusicService was stopped through
        // stopService, not only unbound.
        assertEquals(BackgroundMusicService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.GONE, post.bind.stickyVoiceLayout.getVisibility());
    }

    @Test
    public void aMissingFileShowsThePlayersErrorAndTheServiceStops() throws Exception {
        // Before the post opens, every served post's data has intro.wav replaced with missing.wav,
        // so the first row points at a file the backend does not have.
        for (JsonElement element : backend.state().getAsJsonArray("posts")) {
            JsonObject served = element.getAsJsonObject();
            served.addProperty("data", served.get("data").getAsString().replace("intro.wav", "missing.wav"));
        }
        post = openPost();
        play(0);
        runUntil(() -> post.vps.get(0).binding.warn.getVisibility() == View.VISIBLE);
        assertTrue(post.vps.get(0).binding.warn.getText().toString().contains("Source error"));
        assertFalse(service.isPlaying());
        // isStoppedBySelf becomes true only once the service calls stopSelf after the player
        // error.
        runUntil(() -> shadowOf(service).isStoppedBySelf());
    }
}
