/*
 * Abstract base whose five final fields are fixed at construction. A subclass supplies the click
 * body and, through button, icon, loading and label, moves the row between its waiting and ready
 * looks without looking the views up again.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.tapsell.plus.BaseAction;

/**
 * Click action of the menu's add/remove favorite row. It keeps the row's views, so the add and
 * remove callbacks (and the login prompt's listener) can restore the row, swap its heart icon and
 * label when the request answers.
 */
public abstract class PostFavoriteState extends BaseAction {
    public final PostActivity host;
    /** The whole row; disabled while a request is pending. */
    public final View button;
    public final IconicsImageView icon;
    public final View loading;
    public final TextView label;

    public PostFavoriteState(PostActivity host, View button, IconicsImageView icon, View loading, TextView label) {
        this.host = host;
        this.button = button;
        this.icon = icon;
        this.loading = loading;
        this.label = label;
    }
}
