/*
 * Holds three references, set once in the constructor and never changed here, for the callback of
 * a line of categories. It has no logic of its own. buildLineCatsByCat hands it the same sorted
 * list it gives the adapter.
 */
package ir.almelix.mpapp.libraries;

import android.view.ViewGroup;

import ir.almelix.mpapp.adapters.LineCatsAdapter;
import ir.almelix.mpapp.models.CategoriesItem;

import java.util.List;

/**
 * Click callback of a line of categories: holds the builder that drew the row, the view a tapped
 * category's screen reports to, and the categories in the order of the adapter's positions.
 */
public final class ClickHolder implements LineCatsAdapter.ClickCallBack {
    public final PostBuilder builder;
    public final ViewGroup layout;
    public final List<CategoriesItem> categories;

    public ClickHolder(PostBuilder builder, ViewGroup layout, List<CategoriesItem> categories) {
        this.builder = builder;
        this.layout = layout;
        this.categories = categories;
    }
}
