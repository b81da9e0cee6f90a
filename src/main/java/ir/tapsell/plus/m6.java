/*
 * Listens to the player notification manager. Each posted notification either promotes the service
 * to the foreground or drops that status while keeping the notification. A cancelled notification
 * ends the foreground state, removes the notification and sends the stop action to the app's
 * dismissal receiver.
 */
package ir.tapsell.plus;

import android.app.Notification;
import android.content.Intent;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.services.BackgroundMusicService;

/**
 * Ties the music service's foreground state to its notification: while the notification is
 * ongoing (playing) the service runs in the foreground; when the user dismisses it or presses
 * stop, the dismissal broadcast unbinds the screen and stops the service.
 */
public final class m6 implements PlayerNotificationManager.NotificationListener {
    public final BackgroundMusicService service;

    public m6(BackgroundMusicService service) {
        this.service = service;
    }

    @Override
    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        if (ongoing) {
            // The manager's own notification id and notification are reused, so the foreground
            // notice is the player notification itself and not a second one.
            service.startForeground(notificationId, notification);
        } else {
            // Paused: the notification stays, but the service may now be stopped by the system.
            service.stopForeground(false);
        }
    }

    @Override
    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        // Passing true also removes the notification. This runs whether or not the user dismissed
        // it, since dismissedByUser is not read.
        service.stopForeground(true);
        // An explicit intent names the receiver class, so only that receiver gets the stop action.
        Intent dismiss = new Intent(service, MusicNotificationDismissedReceiver.class);
        dismiss.setAction(MusicNotificationDismissedReceiver.STOP_MUSIC_SERVICE_ACTION);
        service.sendBroadcast(dismiss);
    }
}
