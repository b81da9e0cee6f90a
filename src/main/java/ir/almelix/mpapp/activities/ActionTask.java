/*
 * Cannot be instantiated, since its constructor is private; it exists to nest ActionListener, the
 * two-way callback that ActionResponseHandler reports to.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/**
 * A request sent for an action of a screen, answered with a plain Bs5Response. It holds the
 * listener that ActionResponseHandler reports to.
 */
public final class ActionTask {

    private ActionTask() {
    }

    /** Hears the parsed answer, or the error that stands in for it. */
    public interface ActionListener {
        void onSuccess(Bs5Response response);

        void onError(SimpleError error);
    }
}
