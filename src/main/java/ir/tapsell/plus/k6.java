/*
 * Wraps a single stopSelf call on the given music service in a Runnable, so the stop can be
 * scheduled for later instead of run in line.
 */
package ir.tapsell.plus;

import ir.almelix.mpapp.services.BackgroundMusicService;

/**
 * Runs a little after the music service's player was stopped and released on an error: the
 * service itself is then stopped, as nothing is left for it to play.
 */
public final class k6 implements Runnable {
    public final BackgroundMusicService service;

    public k6(BackgroundMusicService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.stopSelf();
    }
}
