/*
 * Abstract base whose only state is the final fragment reference fixed by the constructor. It
 * implements none of the callback itself and leaves that to its subclasses.
 */
package ir.almelix.mpapp.fragments.account;

import ir.almelix.mpapp.libraries.AsyncExecutor;

/**
 * Result callback of the logged-in screen's background user lookup. It keeps the fragment it
 * works for, so LoggedInUserCallback, built from it for the config request, can reach the
 * fragment's views and state.
 */
public abstract class LoggedInUserHolder implements AsyncExecutor.ResultCallback<Object> {
    public final LogedInUserFragment fragment;

    public LoggedInUserHolder(LogedInUserFragment fragment) {
        this.fragment = fragment;
    }
}
