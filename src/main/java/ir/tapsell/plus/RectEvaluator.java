/*
 * Interpolates each edge of two Rects linearly for an animator and writes every frame into one
 * shared Rect.
 */
package ir.tapsell.plus;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/** A type evaluator for mutating instances of {@link Rect}. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class RectEvaluator implements TypeEvaluator {

  /**
   * The same instance is returned by every call, so each result is overwritten by the next
   * evaluation; callers that keep a frame must copy it.
   */
  public final Rect result;

  public RectEvaluator(@NonNull Rect result) {
    this.result = result;
  }

  @Override
  public Object evaluate(float fraction, @NonNull Object startValue, @NonNull Object endValue) {
    Rect startPoint = (Rect) startValue;
    Rect endPoint = (Rect) endValue;
    // The cast truncates toward zero: left going from 0 to 100 at fraction 0.255 gives 25.5,
    // stored as 25.
    int left = startPoint.left + (int) ((endPoint.left - startPoint.left) * fraction);
    int top = startPoint.top + (int) ((endPoint.top - startPoint.top) * fraction);
    int right = startPoint.right + (int) ((endPoint.right - startPoint.right) * fraction);
    int bottom = startPoint.bottom + (int) ((endPoint.bottom - startPoint.bottom) * fraction);

    result.set(left, top, right, bottom);
    return result;
  }
}
