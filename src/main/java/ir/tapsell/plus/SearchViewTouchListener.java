/*
 * Touch listener that returns SearchView.i for each event, so that call decides whether the touch
 * is consumed.
 */
package ir.tapsell.plus;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return SearchView.i(v, event);
    }
}
