/*
 * On the stop action, asks the registered screen to unbind from the music service and then stops
 * the service, in that order. Screens reach the receiver only through the static dismissListener
 * field, which holds at most one screen and is shared by every receiver instance.
 */
package ir.almelix.mpapp.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.almelix.mpapp.services.BackgroundMusicService;

/**
 * Receives the broadcast sent when the music notification is swiped away or stopped
 * ("STOP_MUSIC_SERVICE_ACTION"): the screen that is bound to the music service lets go of it, and
 * the service is stopped.
 */
public class MusicNotificationDismissedReceiver extends BroadcastReceiver {

    /** The action BackgroundMusicService puts on the notification's delete intent. */
    public static final String STOP_MUSIC_SERVICE_ACTION = "STOP_MUSIC_SERVICE_ACTION";

    /**
     * The screen currently showing the playing post; it registers itself here and clears the
     * field again when it is destroyed.
     */
    public static DismissListener dismissListener;

    /**
     * Implemented by a screen bound to the music service, so it can unbind before the service
     * goes away.
     */
    public interface DismissListener {
        void unbindService();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored.
        if (intent == null || !STOP_MUSIC_SERVICE_ACTION.equals(intent.getAction())) {
            return;
        }
        // The bound screen is released first, since a service that still has bound clients is
        // not destroyed by stopService.
        DismissListener listener = dismissListener;
        if (listener != null) {
            try {
                listener.unbindService();
            } catch (IllegalArgumentException notBound) {
                // The registered screen shows another post and never bound to the service.
            }
        }
        // The service is stopped even when no screen is registered or the unbind failed.
        context.stopService(new Intent(context, BackgroundMusicService.class));
    }
}
