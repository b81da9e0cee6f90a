/*
 * A single-method callback, so it can be given as a lambda or method reference for a dialog's
 * continue action.
 */
package ir.almelix.mpapp.activities;

/**
 * Hears the continue button of a gateway notice dialog, e.g. the redirect-to-gateway notice.
 */
public interface GatewayActivity$ProceedListener {
    void onProceed();
}
