/*
 * Callback receiving the typed return reason; OrderActivity uses it to start OrderItemTask.
 */
package ir.almelix.mpapp.activities;

/**
 * Hears the confirmed return request of an order, with the reason the user wrote.
 */
public interface OrderActivity$ReturnRequestCallback {
    void onReturnRequest(String reason);
}
