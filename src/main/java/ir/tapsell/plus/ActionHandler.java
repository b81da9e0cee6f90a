/*
 * A subclass supplies showReturnDialog, and an instance set as the submit button's click listener
 * runs it once per click.
 */
package ir.tapsell.plus;

import android.view.View;

/**
 * Base click listener of the return request dialog's submit button: a click runs
 * {@link #showReturnDialog()}, which checks the reason and opens the confirmation.
 */
public abstract class ActionHandler implements View.OnClickListener {

    /** The action run for a click. */
    public abstract void showReturnDialog();

    @Override
    public void onClick(View view) {
        // The clicked view is not passed on.
        showReturnDialog();
    }
}
