/*
 * Click listener whose behaviour depends on mode. In mode 0 it toggles a password field between
 * masked and plain text and keeps the cursor in place. Any other mode passes the target, as a
 * TapsellPrerollAd, and the clicked view to its b.
 */
package ir.tapsell.plus;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import ir.tapsell.sdk.preroll.TapsellPrerollAd;

public final class PasswordToggleListener implements View.OnClickListener {
  public final int mode;
  public final Object target;

  public PasswordToggleListener(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    PasswordFieldHolder holder;
    TextView textView;
    switch (mode) {
      case 0:
        holder = (PasswordFieldHolder) target;
        // Preserve the existing selection when visibility is toggled.
        textView = holder.textView;
        // With no text view there is nothing to toggle, and refresh is not called.
        if (textView != null) {
          int selectionEnd = textView.getSelectionEnd();
          // A missing or non-password transformation counts as visible, so the click masks the
          // text; a password transformation is removed, which shows the text.
          if (holder.textView != null
              && holder.textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            holder.textView.setTransformationMethod(null);
          } else {
            holder.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }
          // getSelectionEnd returns -1 when there is no selection, and in that case nothing is
          // restored.
          if (selectionEnd >= 0) {
            holder.textView.setSelection(selectionEnd);
          }

          // refresh runs only after the visibility change, so it sees the new state.
          holder.refresh();
        }
        break;
      default:
        TapsellPrerollAd.b((TapsellPrerollAd) target, v);
    }
  }
}
