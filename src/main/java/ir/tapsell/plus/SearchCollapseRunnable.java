/*
 * Builds and starts a search bar collapse in an AnimatorSet that plays two animators one after the
 * other. The first runs for 75 ms from 1 to 0, setting alpha on the bar's child views and also
 * updating the content view. The second is a 300 ms animator made by an ExpandCollapseHelper. The
 * helper's listeners go on that second animator, and the listeners held by searchBehavior go on
 * the whole set.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runs the collapse animation of a {@link SearchBar}.
 */
public final class SearchCollapseRunnable implements Runnable {
  public final SearchBar searchBar;
  public final AppBarLayout appBarLayout;
  public final View contentView;
  /**
   * When true, the whole set runs with zero duration, so it jumps straight to its end state.
   */
  public final boolean skipAnimation;
  public final com.google.android.material.search.b searchBehavior;
  public SearchCollapseRunnable(
          com.google.android.material.search.b searchBehavior,
          SearchBar searchBar,
          View contentView,
          AppBarLayout appBarLayout,
          boolean skipAnimation) {
    this.searchBehavior = searchBehavior;
    this.searchBar = searchBar;
    this.contentView = contentView;
    this.appBarLayout = appBarLayout;
    this.skipAnimation = skipAnimation;
  }

  @Override
  public final void run() {
      AnimatorSet set = new AnimatorSet();
    // Animate the search bar's child views, except the center view.
    ArrayList list = ViewChildren.collect(searchBar);
    if (searchBar.getCenterView() != null) {
      // Removing the center view keeps it out of the alpha updates while the other children fade.
      list.remove(searchBar.getCenterView());
    }
    ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
    fadeAnimator.addUpdateListener(new MultiViewUpdater(new AlphaSetter(), list));
    fadeAnimator.addUpdateListener(new ViewFadeListener(contentView));
    fadeAnimator.setDuration(75L);
    fadeAnimator.setInterpolator(AnimInterpolators.FADE_INTERPOLATOR);
    ExpandCollapseHelper fl = com.google.android.material.search.b.a(searchBar, contentView, appBarLayout);
    fl.duration = 300L;
    // It is added before the loop below, so it is attached to collapseAnimator together with the
    // helper's other listeners.
    fl.listeners.add(new CollapseListener(searchBehavior, searchBar));
    Animator collapseAnimator = fl.createAnimator(true);
    collapseAnimator.addListener(new HelperAnimatorListener(fl));
    Iterator helperListeners = fl.listeners.iterator();

    while (helperListeners.hasNext()) {
      AnimatorListenerAdapter helperListener = (AnimatorListenerAdapter)helperListeners.next();
      collapseAnimator.addListener(helperListener);
    }

    set.playSequentially(fadeAnimator, collapseAnimator);
    set.addListener(new SearchBarAnimatorListener(searchBehavior, 1));
    Iterator collapseListeners = searchBehavior.b.iterator();

    while (collapseListeners.hasNext()) {
      AnimatorListenerAdapter collapseListener = (AnimatorListenerAdapter)collapseListeners.next();
      set.addListener(collapseListener);
    }

    if (skipAnimation) {
      // AnimatorSet applies this duration to both child animators, replacing the 75 ms and 300 ms
      // set above.
      set.setDuration(0L);
    }

    set.start();
    // The started set is kept on searchBehavior.
    searchBehavior.i = set;

  }

}
