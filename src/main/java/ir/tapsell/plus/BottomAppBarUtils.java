package ir.tapsell.plus;

import android.graphics.Color;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarUtils {

  /**
   * Clears the shadow color so that the Android system does not create the ambient shadow for this
   * view.
   *
   * @param bottomAppBar The target BottomAppBar.
   */
  public static void clearAmbientShadow(BottomAppBar bottomAppBar) {
    // View.setOutlineAmbientShadowColor exists only from API level 28, so older devices must not
    // reach this call.
    bottomAppBar.setOutlineAmbientShadowColor(Color.TRANSPARENT);
  }

}
