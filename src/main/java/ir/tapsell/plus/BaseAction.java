/*
 * Subclasses put their action in a(); an instance set as a click listener runs a() once per click,
 * whatever the view.
 */
package ir.tapsell.plus;

import android.view.View;

/**
 * Base click listener of the app's buttons and rows: a click runs the subclass's action
 * {@link #a()}.
 */
public abstract class BaseAction implements View.OnClickListener {

    /** The action run for a click. */
    public abstract void a();

    @Override
    public void onClick(View view) {
        a();
    }
}
