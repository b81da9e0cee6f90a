/*
 * Builds the player's notification channel but does not register it; the caller must still hand
 * the returned channel to the notification manager.
 */
package ir.tapsell.plus;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.annotation.RequiresApi;

/**
 * Creates the notification channel of the background music player (Android O and later). The
 * channel id and notification id are shared with the player's notification manager.
 */
@RequiresApi(26)
public final class j6 {
    public static final String CHANNEL_ID = "background_music";
    /**
     * A fixed id, so each post by the player replaces the same notification instead of adding
     * another.
     */
    public static final int NOTIFICATION_ID = 1;

    private j6() {
    }

    /** A low-importance channel: the player notification shows without a heads-up. */
    public static NotificationChannel a(String name) {
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
    }
}
