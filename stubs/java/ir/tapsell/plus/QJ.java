package ir.tapsell.plus;

/**
 * Part of the stand-in for AndroidVideoCache, which the registry doesn't serve: the logger of the
 * library's storage helpers (StorageUtils), which tell where the cache can live.
 */
public final class QJ {
    public static final Wt a = new Wt("StorageUtils");

    private QJ() {
    }
}
