/*
 * Holds what the search needs for each row. The view and the plain text are fixed at construction,
 * while the highlighted text view and the list of cell views can be replaced later through
 * setters.
 */
package ir.almelix.mpapp.models.postrow;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * One drawn row of a post as the find-in-page search sees it: the row's view, the plain text it
 * shows, and the text view (or, for tables and dual buttons, the cell text views) that the search
 * highlights and scrolls to.
 */
public class PostRowModel {
    private final View view;
    private final String stringData;
    private TextView textView;
    private List<TextView> allTableTvs;
    /** The texts of allTableTvs in the same order, as the row was built; null for other rows. */
    private final List<String> allTableStrings;

    public PostRowModel(View view, String stringData, TextView textView, List<TextView> allTableTvs,
            List<String> allTableStrings) {
        this.view = view;
        // A null text becomes "", so the search can match against it without a null check.
        this.stringData = stringData == null ? "" : stringData;
        this.textView = textView;
        // The lists are stored as given, not copied, so later changes by the caller show through.
        this.allTableTvs = allTableTvs;
        this.allTableStrings = allTableStrings;
    }

    public View getView() {
        return view;
    }

    /** The row's plain text; never null. */
    public String getStringData() {
        return stringData;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public List<TextView> getAllTableTvs() {
        return allTableTvs;
    }

    public void setAllTableTvs(List<TextView> allTableTvs) {
        this.allTableTvs = allTableTvs;
    }
}
