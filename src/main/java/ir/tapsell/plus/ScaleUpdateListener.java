/*
 * Animator update listener chosen by mode. Mode 0 writes the animated Float to both X and Y scale
 * of the target's view, so the two stay equal. Any other mode passes the Protection target and the
 * animation to Protection.b.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;

import androidx.core.view.insets.Protection;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  public final Object target;
  public final int mode;

  public ScaleUpdateListener(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    ScaleTargetBase _this;
    switch (mode) {
      case 0:
        _this = (ScaleTarget) target;
        Float scale = (Float) animation.getAnimatedValue();
        _this.view.setScaleX(scale);
        _this.view.setScaleY(scale);
        break;
      default:
        Protection.b((Protection) target, animation);
    }
  }
}
