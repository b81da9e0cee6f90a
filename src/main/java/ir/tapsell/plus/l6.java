/*
 * Supplies the title, tap action and icon of the music notification each time the player
 * notification manager redraws it. The title is looked up in the service's audioList at the
 * player's current item index, so that list and the player's playlist must stay in the same order.
 * The text is always the app name and no large icon is given.
 */
package ir.tapsell.plus;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import java.util.List;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.services.BackgroundMusicService;

/**
 * Describes the current track for the music notification: the audio's title, the app name under
 * it, and a tap that brings the app back to the front.
 */
public final class l6 implements PlayerNotificationManager.MediaDescriptionAdapter {
    public final BackgroundMusicService service;

    public l6(BackgroundMusicService service) {
        this.service = service;
    }

    @Override
    public CharSequence getCurrentContentTitle(Player player) {
        List<AudioVal> list = service.audioList;
        int index = player.getCurrentMediaItemIndex();
        // Covers a missing list or an index the list does not reach, such as -1 or a playlist
        // longer than audioList; either case falls back to the app name.
        if (list != null && index >= 0 && index < list.size()) {
            String title = list.get(index).getTitle();
            // A title of only spaces counts as missing, but a usable title is returned untrimmed.
            if (title != null && !title.trim().isEmpty()) {
                return title;
            }
        }
        return service.getString(R.string.app_name);
    }

    @Nullable
    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
        Intent launch = service.getPackageManager().getLaunchIntentForPackage(service.getPackageName());
        // With no launch intent for the package, the notification gets no tap action.
        if (launch == null) {
            return null;
        }
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes it on
        // each call; FLAG_IMMUTABLE is required for apps that target API 31 and later.
        return PendingIntent.getActivity(service, 0, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Nullable
    @Override
    public CharSequence getCurrentContentText(Player player) {
        return service.getString(R.string.app_name);
    }

    @Nullable
    @Override
    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
        // Returning null without using the callback leaves the notification without a large icon.
        return null;
    }
}
