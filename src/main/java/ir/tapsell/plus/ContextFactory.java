/*
 * Immutable holder; the context is typed Object, so users must cast it back.
 */
package ir.tapsell.plus;

/**
 * A Dagger instance factory holding the application context for the bundled providers.
 */
public class ContextFactory {
    public final Object context;

    public ContextFactory(Object context) {
        this.context = context;
    }
}
