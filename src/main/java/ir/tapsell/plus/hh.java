/*
 * Clears the search box this listener was built with each time its view is clicked.
 */
package ir.tapsell.plus;

import android.view.View;
import android.widget.EditText;

/**
 * Click listener of the clear icon beside a search box: empties the box. The box's own text
 * watcher then sees the empty text and shows the whole list again.
 */
public final class hh implements View.OnClickListener {
    public final EditText searchInput;

    public hh(EditText searchInput) {
        this.searchInput = searchInput;
    }

    @Override
    public void onClick(View view) {
        searchInput.setText("");
    }
}
