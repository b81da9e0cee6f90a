/*
 * Stores an AppDialogs instance and a Dialog for spinner item clicks; it declares no methods of
 * its own.
 */
package ir.tapsell.plus;

import android.app.Dialog;

import ir.almelix.mpapp.adapters.SpinnerItemsAdapter;
import ir.almelix.mpapp.libraries.AppDialogs;

public final class SpinnerDialogListener implements SpinnerItemsAdapter.SpinnerItemClickCallBack {
  public final AppDialogs listener;
  public final Dialog dialog;

  public SpinnerDialogListener(AppDialogs listener, Dialog dialog) {
    this.listener = listener;
    this.dialog = dialog;
  }
}
