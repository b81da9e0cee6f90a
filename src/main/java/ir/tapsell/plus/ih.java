/*
 * Reacts to each edit of a search box by toggling its clear icon and asking the dialog's current
 * adapter to filter on the full text. Only onTextChanged acts, and the before and after hooks are
 * left empty. The adapter is read from the dialogs object on every change, so one set later is
 * used from the next keystroke.
 */
package ir.tapsell.plus;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ir.almelix.mpapp.adapters.SpinnerItemsAdapter;
import ir.almelix.mpapp.libraries.AppDialogs;

/**
 * Text watcher of a spinner dialog's search box: each change filters the list to the items that
 * contain the typed text, and the clear icon is shown only while there is text to clear (it stays
 * in the layout while hidden, so the box does not jump).
 */
public final class ih implements TextWatcher {
    public final AppDialogs dialogs;
    public final View clearIcon;

    public ih(AppDialogs dialogs, View clearIcon) {
        this.dialogs = dialogs;
        this.clearIcon = clearIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The query is used untrimmed, so a lone space still shows the clear icon and is passed to
        // the filter as typed.
        String query = text.toString();
        clearIcon.setVisibility(query.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        // A dialog opened on an empty list has no adapter, so there is nothing to filter.
        SpinnerItemsAdapter adapter = dialogs.spinnerAdapter;
        if (adapter != null) {
            adapter.filter(query);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
