package ir.tapsell.plus;

/**
 * Stand-in for PRDownloader, which the registry doesn't serve: told on the main thread each time a
 * download starts or resumes transferring (the library's OnStartOrResumeListener).
 */
public interface pz {
    void a();
}
