package ir.tapsell.plus;

/**
 * Stand-in for PRDownloader, which the registry doesn't serve: told on the main thread once a
 * paused download has stopped transferring (the library's OnPauseListener).
 */
public interface lz {
    void onPause();
}
