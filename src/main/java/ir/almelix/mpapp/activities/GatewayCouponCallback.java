/*
 * Handles the reply to a coupon submitted on the payment gateway screen held by
 * GatewayCouponState. On error the screen leaves its loading state and the error is shown. On
 * success the coupon-accepted text is shown, and the coupon code and the response data go to
 * GatewayActivity.applyCouponResult. Both paths are skipped once the activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class GatewayCouponCallback implements OnlineDAO.ResponseCallback {
    public final GatewayCouponState owner;
    /**
     * Captured when the request is made so onSuccess can hand the exact submitted code to
     * applyCouponResult along with the server data.
     */
    public final String couponCode;

    public GatewayCouponCallback(GatewayCouponState owner, String couponCode) {
        this.owner = owner;
        this.couponCode = couponCode;
    }

    @Override
    public final void onError2(SimpleError error) {
        GatewayCouponState gatewayCouponState = this.owner;
        if (!gatewayCouponState.host.activity.isDestroyed()) {
            GatewayActivity.setLoadingState(gatewayCouponState.host, false);
            AppUtil.showMessage(gatewayCouponState.host.appConfig, gatewayCouponState.host.activity, gatewayCouponState.host.bind.root, error.getErrorMessage());
        }
    }

    @Override
    public final void onSuccess(Bs5Response bs5Response) {
        GatewayCouponState gatewayCouponState = this.owner;
        if (!gatewayCouponState.host.activity.isDestroyed()) {
            AppUtil.showMessage(1, gatewayCouponState.host.appConfig, gatewayCouponState.host.activity, gatewayCouponState.host.bind.root, gatewayCouponState.host.appTexts.getCouponSuccessfullySubmitted());
            GatewayActivity.applyCouponResult(gatewayCouponState.host, this.couponCode, bs5Response.getData());
        }
    }
}
