package ir.tapsell.plus;

/**
 * Stand-in for BigImageViewer (com.github.piasy.biv), which the registry doesn't serve: holds the
 * image loader that big-image views use, set once by the application. The stand-in
 * com.github.piasy.biv.view.BigImageView loads with Glide itself, as {@link vo} does.
 */
public final class y2 {
    /** The instance the application made. */
    public static y2 b;

    /** The image loader. */
    public final vo a;

    public y2(vo imageLoader) {
        this.a = imageLoader;
    }
}
