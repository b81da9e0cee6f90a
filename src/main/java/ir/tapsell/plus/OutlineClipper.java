/*
 * Clips a FrameLayout to a shape path through the view outline, on API 33 and later. The
 * constructor installs an outline provider that reads the inherited shapePath each time the
 * outline is queried. applyClip then chooses between outline clipping and the compatClipping mode.
 */
package ir.tapsell.plus;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(33)
public final class OutlineClipper extends ClipDelegate {
    public OutlineClipper(@NonNull FrameLayout layout) {
        setupOutline(layout);
    }

    @DoNotInline
    private void setupOutline(View view) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override // android.view.ViewOutlineProvider
            public final void getOutline(View view, Outline outline) {
                ClipDelegate clipper = OutlineClipper.this;
                // An empty path leaves the outline as it was instead of setting an empty path.
                if (!clipper.shapePath.isEmpty()) {
                    outline.setPath(clipper.shapePath);
                }
            }
        });
    }

    @Override
    public final void applyClip(@NonNull FrameLayout layout) {
        // Outline clipping is on exactly when compatClipping is off; invalidateOutline makes the
        // provider run again so a changed shapePath takes effect, while the compat mode only
        // triggers a redraw.
        layout.setClipToOutline(!compatClipping);
        if (compatClipping) {
            layout.invalidate();
        } else {
            layout.invalidateOutline();
        }
    }

    @Override
    public final boolean isClipped() {
        return compatClipping;
    }
}
