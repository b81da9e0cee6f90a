/*
 * Single-method callback, called once a home-screen dialog is closed by its button.
 */
package ir.almelix.mpapp.activities;

/**
 * Hears that a home-screen dialog was closed by its button, for the screens that go on only once
 * the dialog is gone.
 */
public interface MainActivity$DismissCallback {

    void onDismissed();
}
