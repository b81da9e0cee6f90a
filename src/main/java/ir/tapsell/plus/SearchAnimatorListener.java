/*
 * Animation listener that sets field i of the given search.b instance to null when an animation
 * ends. A cancelled animation also reports its end, so the field is cleared in that case too.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SearchAnimatorListener extends AnimatorListenerAdapter
{
  public final com.google.android.material.search.b searchBar;
  public SearchAnimatorListener(com.google.android.material.search.b searchBar) {
    this.searchBar = searchBar;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    searchBar.i = null;
  }
}
