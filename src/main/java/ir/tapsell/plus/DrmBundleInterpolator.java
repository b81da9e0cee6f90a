/*
 * Implements two unrelated interfaces in one class: as a Bundleable.Creator it rebuilds a
 * MediaItem.DrmConfiguration from a Bundle, and as an Interpolator it hands each value to
 * Transition.c.
 */
package ir.tapsell.plus;

import android.os.Bundle;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.media3.common.Bundleable;
import androidx.media3.common.MediaItem;

public final class DrmBundleInterpolator implements Bundleable.Creator, Interpolator {

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return MediaItem.DrmConfiguration.fromBundle(bundle);
    }

    @Override
    public float getInterpolation(float t) {
        return Transition.c(t);
    }
}
