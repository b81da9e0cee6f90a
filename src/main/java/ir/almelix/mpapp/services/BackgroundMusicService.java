/*
 * Plays one post's list of audio tracks with ExoPlayer and shows a media notification for it. A
 * start intent supplies the post id, the track list as JSON and the starting index, and
 * onStartCommand rebuilds the player, notification and playlist before calling playTrack. Bound
 * clients reach the service through LocalBinder, register a PlaybackListener and drive it with
 * playTrackAt, playNext, pausePlayback and resumePlayback. When the position flag is "1",
 * playTrack and the once-a-second PlayerProgressTask share per-track positions in seconds, keyed
 * by post id and track index, so a track can resume where it stopped.
 */
package ir.almelix.mpapp.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.h6;
import ir.tapsell.plus.i6;
import ir.tapsell.plus.j6;
import ir.tapsell.plus.l6;
import ir.tapsell.plus.m6;
import ir.tapsell.plus.PrefManager;

import java.util.ArrayList;
import java.util.List;

public class BackgroundMusicService extends Service {

    
    public ExoPlayer player;
    public PlayerNotificationManager notificationManager;

    /**
     * Callers set this before calling playTrack, so it equals the index being played. It indexes
     * both audioList and the player's media items, which setPlaylist keeps in the same order.
     */
    public int currentIndex = 0;

    /**
     * Parsed from the start intent's audio_list extra; playNext and playTrackAt use its size for
     * their bounds.
     */
    public List<AudioVal> audioList;

    public OfflineDAO app;

    public PrefManager prefs;
    public AppConfig appConfig;



    /**
     * Static so PlayerProgressTask builds the same position key; it comes from the post_id extra
     * and is 0 when that extra is absent.
     */
    public static int postId;
    /**
     * pausedByApp gates resumePlayback. The player listener also sets it whenever playback stops,
     * so a pause made from the notification can be resumed as well.
     */
    public boolean pausedByApp = false,playbackEnded = true;

    public BackgroundMusicService serviceContext;
    
    /**
     * Stays null until a bound client sets it, which is why every call site checks it first.
     */
    public PlaybackListener listener;
    /**
     * Set when the player reaches the ended state and cleared by PlayerProgressTask on its next
     * tick while playing.
     */
    public boolean trackFinished = false;
    public boolean isStopped = false;

    /**
     * Static flag, set once onStartCommand has built the player and cleared in onDestroy, so it
     * can be read without binding.
     */
    public static boolean serviceRunning;

    public final LocalBinder binder = new LocalBinder();

    /**
     * Uses the looper of the thread that constructs the service; PlayerProgressTask reposts itself
     * on it every second.
     */
    public final Handler handler = new Handler();

    
    /**
     * Returns false when no player exists yet, so callers may ask before onStartCommand has run.
     */
    public final boolean isPlaying() {
        if (player == null) return false;
        return player.isPlaying();
    }

    /**
     * Acts only while audio is actually playing. The listener hears the pause before playWhenReady
     * is dropped, and pausedByApp then lets resumePlayback undo it.
     */
    public final void pausePlayback() {
        if (player == null) return;
        if (player.isPlaying()) {
            if (listener != null)
                listener.onPlaybackStateChanged(currentIndex, false);
            player.setPlayWhenReady(false);
            pausedByApp = true;
        }
    }

    /**
     * Does nothing unless pausedByApp is set, so a call while playing or before any pause has no
     * effect.
     */
    public final void resumePlayback() {
        if (pausedByApp) {
            if (listener != null)
                listener.onPlaybackStateChanged(currentIndex, true);
            player.setPlayWhenReady(true);
            pausedByApp = false;
            playbackEnded = false;
        }
    }

    /**
     * Selects the media item at index and prepares it, optionally restores a stored position, then
     * starts playback and reports the track change.
     */
    public final void playTrack(int index, boolean reset_pos) {

        if (player==null) {
            AppUtil.showToast(serviceContext, "mediaPlayer is NULL!");
            return;
        }

        // Stop leaves the player idle, so the prepare call below is needed before it can play
        // again.
        if (player.isPlaying()) {
            player.stop();
        }
        // start of the item, no explicit position
        player.seekTo(index, C.TIME_UNSET);
        player.prepare();

        // Example: with the flag "1", a stored "75" under VoiceSeekPos12-3 seeks track 3 of post
        // 12 to 75000 ms. An empty, "0" or non-numeric value starts the track at 0.
        if (appConfig.getSaveAudioPlayerSeekbar().equals("1")) {
            //load track pos
            String cu_pos_str = prefs.a("VoiceSeekPos" + postId + "-" + index);
            int cu_pos = 0;
            if (!cu_pos_str.equals("") && !cu_pos_str.equals("0") && AppUtil.isNumeric(cu_pos_str)) {
                cu_pos = AppUtil.toInt(cu_pos_str);
            }
            // playNext passes true, so the new track starts at 0. playTrackAt and onStartCommand
            // pass false to keep the stored position.
            if (reset_pos) cu_pos = 0;


            //set track pos
            player.seekTo(cu_pos * 1000L);

        }

        // With no client bound yet, the start-preparing event is retried once after 800 ms on a
        // new handler, so a client that binds within that window still receives it.
        if (listener != null) {
            listener.onPlayerStartPreparing(currentIndex);
        } else {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPlayerStartPreparing(currentIndex);
                    }
                }
            }, 800L);
        }


        //Auto-Play Audio
        player.setPlayWhenReady(true);
        playbackEnded = false;
        if (listener != null)
            listener.onTrackChanged(index);
    }

    /**
     * Advances with wrap-around and always restarts the track from 0. With three tracks, index 1
     * moves to 2 and index 2 goes back to 0.
     */
    public final void playNext() {

        if (currentIndex < audioList.size() - 1) {
            playTrack(++currentIndex, true);
        } else {
            currentIndex = 0;
            playTrack(currentIndex, true);
        }
    }

    /**
     * Rejects only positions at or past the end of the list, with a toast. The chosen track keeps
     * its stored position because reset_pos is false.
     */
    public final void playTrackAt(int pos) {
        if (pos >= audioList.size()) {
            AppUtil.showToast(serviceContext, "Wrong Music Pos!");
            return;
        }
        this.currentIndex = pos;
        playTrack(currentIndex, false);
    }

    /**
     * Needs an existing player. It clears the old items, then builds one MediaItem per AudioVal
     * URL in list order, so media item i is audioList item i. playTrack's seek by index depends on
     * that mapping.
     */
    public final void setPlaylist(List<AudioVal> audioList) {
        player.clearMediaItems();
        ArrayList<MediaItem> mediaItems = new ArrayList<>();

        for (int i = 0; i < audioList.size(); i++) {
            AudioVal item = audioList.get(i);
            MediaItem mediaItem = MediaItem.fromUri(item.getAudioUrl());
            mediaItems.add(mediaItem);
        }

        player.setMediaItems(mediaItems);
    }


    /**
     * Every bind returns the same LocalBinder, which gives clients the service instance directly.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Loads the app config once. playTrack, the player listener and PlayerProgressTask all read
     * appConfig later, so it must exist before onStartCommand runs.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        this.serviceContext = this;

        app = new OfflineDAO(serviceContext);
        prefs = new PrefManager(serviceContext);

        appConfig = app.getRootConfig().getAppConfig();
    }

    /**
     * Detaches the notification from the player before stopping and releasing it. It then nulls
     * the player, so isPlaying and pausePlayback return early afterwards. Exceptions during
     * teardown are swallowed so that super.onDestroy still runs.
     */
    @Override
    public final void onDestroy() {
        this.listener = null;
        serviceRunning = false;
        if (player != null) {
            try {
                if (notificationManager != null)
                    notificationManager.setPlayer(null);
                player.stop();
                player.release();
                if (listener != null) {
                    listener.onTrackDismissed(currentIndex);
                }
                player = null;
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    /**
     * Each start with an intent replaces the whole session: the old player is released and a new
     * one is built, given a listener, attached to a fresh notification manager, loaded and
     * started. START_STICKY lets the system recreate a killed service, and that restart arrives
     * with a null intent, which this method skips.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {

            postId = intent.getIntExtra("post_id", 0);
            audioList = AudioVal.fromJsonArray(intent.getStringExtra("audio_list"));
            currentIndex = intent.getIntExtra("current_index", 0);


            // The old notification manager is detached before the old player is released, so it
            // never holds a released player.
            if (notificationManager != null)
                notificationManager.setPlayer(null);
            if (player != null)
                player.release();
            // the builder may only be used once
            player = new ExoPlayer.Builder(serviceContext).build();
            
            player.addListener(new Player.Listener() {

                @Override
                public void onPlayerError(PlaybackException error) {
                    if (listener != null) {
                        listener.onPlayerError(currentIndex, error.getMessage());
                    }
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
                    
                    // Despite its name, the second argument is the change reason, not a playback
                    // state. This pause happens only while setPauseAtEndOfMediaItems(true) is in
                    // effect, which is when the autoplay flag is "0".
                    if (!playWhenReady && playbackState == 5) {
                        // paused at the end of a media item
                        int index = player.getCurrentMediaItemIndex();
                        playbackEnded = true;
                    }

                    // Checks isPlaying rather than playWhenReady, so a play request made while
                    // still buffering is reported as not playing and sets pausedByApp.
                    if (!player.isPlaying()) {
                        if (listener != null)
                            listener.onPlaybackStateChanged(currentIndex, false);
                        pausedByApp = true;
                    } else {
                        if (listener != null)
                            listener.onPlaybackStateChanged(currentIndex, true);
                        pausedByApp = false;
                    }

                }
                

                @Override
                public void onPlaybackStateChanged(int playbackState) {

                    if (playbackState == 3) {
                        //Player ready
                        if (listener != null)
                            listener.onPlayerPrepared(currentIndex);
                    }

                    // Passes this track's key with "0", a value playTrack reads as position 0, so
                    // the finished track starts from the beginning next time.
                    if (playbackState == 4) {
                        //Track Ended
                        trackFinished = true;

                        //Remove Seek Memory
                        prefs.b(
                                "VoiceSeekPos" + postId + "-" + currentIndex,
                                String.valueOf(0)
                        );
                        // Only the flag "1" advances here; with "0" the player is set to pause at
                        // the end of each item instead.
                        if (appConfig.getAudioPlayerAutoPlayNextAudioOnFinish().equals("1")) {
                            playNext();
                        }
                    }

                }


            });



            // Notification channels exist only from Android O (API 26). The channel from j6.a goes
            // through h6.a and i6.a and is then registered with the system NotificationManager
            // before PlayerNotificationManager posts to j6.CHANNEL_ID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = j6.a(getString(R.string.app_name));
                h6.a(channel);
                i6.a(channel);

                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
            }


            Intent intent_dismiss = new Intent(this, MusicNotificationDismissedReceiver.class);
            intent_dismiss.setAction("STOP_MUSIC_SERVICE_ACTION");
            PendingIntent.getBroadcast(this, 0, intent_dismiss, PendingIntent.FLAG_IMMUTABLE);


            // Built anew on every start. The description adapter and the notification listener are
            // l6 and m6, and both are given this service.
            notificationManager = new PlayerNotificationManager.Builder(serviceContext, j6.NOTIFICATION_ID, j6.CHANNEL_ID)
                    .setMediaDescriptionAdapter(new l6(this))
                    .setNotificationListener(new m6(this))
                    .setSmallIconResourceId(com.google.android.exoplayer2.ui.R.drawable.exo_notification_small_icon)
                    .setPlayActionIconResourceId(com.google.android.exoplayer2.ui.R.drawable.exo_notification_play)
                    .setPauseActionIconResourceId(com.google.android.exoplayer2.ui.R.drawable.exo_notification_pause)
                    .setStopActionIconResourceId(com.google.android.exoplayer2.ui.R.drawable.exo_notification_stop)
                    .setRewindActionIconResourceId(com.google.android.exoplayer2.ui.R.drawable.exo_notification_rewind)
                    .setFastForwardActionIconResourceId(com.google.android.exoplayer2.ui.R.drawable.exo_notification_fastforward)
                    .setPreviousActionIconResourceId(com.google.android.exoplayer2.ui.R.drawable.exo_notification_previous)
                    .setNextActionIconResourceId(com.google.android.exoplayer2.ui.R.drawable.exo_notification_next)
                    .build();

            // each changed setting refreshes the notification
            int smallIcon = R.mipmap.app_icon;
            notificationManager.setSmallIcon(smallIcon);
            // The notification color follows the config's main element color, parsed by
            // AppUtil.parseColor.
            int color = AppUtil.parseColor(appConfig.getMainAppElementsColor());
            notificationManager.setColor(color);
            // No seeking buttons; a stop button that dismisses the notification.
            notificationManager.setUseFastForwardActionInCompactView(false);
            notificationManager.setUseRewindActionInCompactView(false);
            notificationManager.setUseFastForwardAction(false);
            notificationManager.setUseRewindAction(false);
            notificationManager.setUseStopAction(true);
            // The player is attached last, so the notification is driven only after all the
            // options above are set.
            notificationManager.setPlayer(player);


            serviceRunning = true;

            // run() is called directly for the first tick; after that the task reposts itself
            // every second on handler.
            new PlayerProgressTask(this).run();
            // The playlist must be loaded before playTrack, which seeks to a media item by index.
            setPlaylist(audioList);
            playTrack(currentIndex, false);



            // Applied after playback has started. With "0" the player pauses at the end of each
            // track instead of moving on, and any other value lets it continue.
            if (appConfig.getAudioPlayerAutoPlayNextAudioOnFinish().equals("0")) {
                player.setPauseAtEndOfMediaItems(true);
            } else {
                player.setPauseAtEndOfMediaItems(false);
            }

        }

        return START_STICKY;
    }




    /**
     * Callbacks to the bound client. trackIndex is the service's currentIndex, progress positions
     * are whole seconds, and PlayerProgressTask passes false for isPreMeasured.
     */
    public interface PlaybackListener {
        void onPlaybackStateChanged(int trackIndex, boolean isPlaying);
        void onPlayerStartPreparing(int trackIndex);
        void onPlayerPrepared(int trackIndex);
        void onTrackChanged(int trackIndex);
        void onTrackProgressChanged(int trackIndex, int currentPosition, boolean isPreMeasured);
        void onTrackDismissed(int trackIndex);
        void onPlayerError(int trackIndex, String message);
    }

    /**
     * Returned from onBind; getService hands the running instance to clients in the same process.
     */
    public final class LocalBinder extends Binder {
        public BackgroundMusicService getService() {
            return BackgroundMusicService.this;
        }
    }
}
