/*
 * Progress tick for BackgroundMusicService, run once a second. While the player is playing, it
 * reads the position in seconds, stores it when the position flag is "1" and reports it to the
 * listener. It then reposts itself.
 */
package ir.almelix.mpapp.services;

public final class PlayerProgressTask implements Runnable {

    public final BackgroundMusicService service;

    public PlayerProgressTask(BackgroundMusicService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.player != null && service.player.isPlaying()) {
            service.trackFinished = false;
            int currentPosition = 0;
            try {
                currentPosition = (int) service.player.getCurrentPosition();
                // Milliseconds are truncated to seconds: 75400 ms becomes 75, which playTrack
                // later multiplies back to 75000 ms.
                currentPosition /= 1000;
            } catch (Exception ignored) {
            }

            if (service.appConfig.getSaveAudioPlayerSeekbar().equals("1")) {
                //save track pos
                service.prefs.b(
                        "VoiceSeekPos" + BackgroundMusicService.postId + "-" + service.currentIndex,
                        String.valueOf(currentPosition)
                );
            }

            if (service.listener != null) {
                service.listener.onTrackProgressChanged(service.currentIndex, currentPosition, false);
            }

        }
        // Reposts even when nothing is playing or the player is null, so once started the loop
        // keeps polling.
        service.handler.postDelayed(this, 1000L);
    }
}
