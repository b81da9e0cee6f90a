/*
 * Gives the share image's loading target the gallery screen whose texts, views and share button it
 * uses and resets.
 */
package ir.almelix.mpapp.activities;

/**
 * One share of the gallery's current image: the screen it was started from, whose texts, views
 * and share button the loading target (GalleryShareTarget) uses and resets.
 */
public final class GalleryShareState {
    public final GalleryShowActivity host;

    public GalleryShareState(GalleryShowActivity host) {
        this.host = host;
    }
}
