/*
 * Runnable that performs one of four release or activation steps, chosen by mode and applied to
 * target. Mode 0 finishes a DefaultDrmSessionManager.c only once. Mode 1 sets a ControllerHolder
 * active. Mode 2 notifies listeners and releases a spherical view's SurfaceTexture and Surface.
 * Any other mode passes a ShowParameter to TapsellPlusManager.i.
 */
package ir.tapsell.plus;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import ir.tapsell.plus.model.show.ShowParameter;

public final class ResourceReleaseTask implements  Runnable{
  public final Object target;
  public final int mode;

  public ResourceReleaseTask(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void run() {
    DefaultDrmSessionManager.c _this;
    switch (mode) {
      case 0:
        _this = (DefaultDrmSessionManager.c) target;
        // If _this.c is already true the run returns at once. Otherwise it calls b with _this.a on
        // a non-null session, removes _this from this$0.n and sets c, so a second run does
        // nothing.
        if (_this.c) {
          return;
        }

        DrmSession drmSession = _this.b;
        if (drmSession != null) {
          drmSession.b(_this.a);
        }
        _this.this$0.n.remove(_this);
        _this.c = true;
        break;
      case 1:
        ((ControllerHolder)target).setActive(true);
        break;
      case 2:
        SphericalGLSurfaceView thisRef = (SphericalGLSurfaceView) target;
        Surface surface = thisRef.h;
        // Listeners in a are called only while a Surface is held, and before it and the
        // SurfaceTexture are released.
        if (surface != null) {
          for (com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView.b listener : thisRef.a) {
            listener.a();
          }
        }
        SurfaceTexture surfaceTexture = thisRef.g;
        if (surfaceTexture != null) {
          surfaceTexture.release();
        }
        if (surface != null) {
          surface.release();
        }
        // Both fields are cleared even when they were already null, so the view holds no released
        // objects.
        thisRef.g = null;
        thisRef.h = null;
        break;
      default:{
        ShowParameter param = (ShowParameter) target;
        TapsellPlusManager.i(param);
      }
    }
  }
}
