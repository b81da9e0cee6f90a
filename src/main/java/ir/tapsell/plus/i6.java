/*
 * Mutes a notification channel by clearing its sound and turning off vibration; these settings
 * only take effect if applied before the channel is registered with the notification manager.
 */
package ir.tapsell.plus;

import android.app.NotificationChannel;

import androidx.annotation.RequiresApi;

/**
 * Silences the music channel, so updating the player notification on each track change makes no
 * sound or vibration of its own.
 */
@RequiresApi(26)
public final class i6 {
    private i6() {
    }

    public static void a(NotificationChannel channel) {
        channel.setSound(null, null);
        channel.enableVibration(false);
    }
}
