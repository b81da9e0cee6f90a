/*
 * GatewayActivity passes payWithWallet as this listener to both buttons of its wallet confirmation
 * dialog.
 */
package ir.almelix.mpapp.activities;

/**
 * Hears the confirm button of a gateway confirmation dialog, e.g. the wallet payment question.
 */
public interface GatewayActivity$ConfirmListener {
    void onConfirm();
}
