/*
 * Pairs the spinner dialog with its dialogs object so a list row click can reach both. The
 * constructor takes them in the reverse order of the field letters: dialogs first, stored in b,
 * then dialog, stored in a.
 */
package ir.tapsell.plus;

import android.app.Dialog;

import ir.almelix.mpapp.adapters.SpinnerItemsAdapter;
import ir.almelix.mpapp.libraries.AppDialogs;

/**
 * Row click callback of a spinner dialog's list: holds the open dialog ({@link #a}), which a
 * picked row closes, and the dialogs object ({@link #b}) whose select listener hears the pick.
 */
public final class kh implements SpinnerItemsAdapter.SpinnerItemClickCallBack {
    public final Dialog a;
    public final AppDialogs b;

    public kh(AppDialogs dialogs, Dialog dialog) {
        this.b = dialogs;
        this.a = dialog;
    }
}
