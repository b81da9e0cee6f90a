/*
 * Turns off the launcher badge of the notification channel it is given, and can be called only on
 * API 26 and later, where channels exist.
 */
package ir.tapsell.plus;

import android.app.NotificationChannel;

import androidx.annotation.RequiresApi;

/**
 * Keeps the music channel off the launcher badge: a playing track is not an unread item.
 */
@RequiresApi(26)
public final class h6 {
    private h6() {
    }

    public static void a(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
