/*
 * Handles the coupon button by reading the typed code from the host GatewayActivity, checking it,
 * putting the host into its loading state and sending an apply_coupon request for the host's
 * current bill. The reply goes through ActivityListResponseHandler to a GatewayCouponCallback,
 * which gets this action and the sent code.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.dataproviders.ActivityListResponseHandler;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.U1;

import java.util.HashMap;

/**
 * The coupon submit button of the gateway screen: it sends the typed coupon for the current bill
 * and hands the reply to a GatewayCouponCallback.
 */
public final class GatewayCouponState extends BaseAction {
    /**
     * The screen whose binding, configs, DAOs and purchaseId this action reads on every click.
     */
    public final GatewayActivity host;

    public GatewayCouponState(GatewayActivity host) {
        this.host = host;
    }

    @Override
    public final void a() {
        String code = host.bind.couponEt.getText().toString().trim();
        if (code.isEmpty()) {
            AppUtil.showMessage(host.appConfig, host.activity, host.bind.root, host.appTexts.getCouponCantBeEmpty());
            return;
        }
        // With no online DAO or no bill id yet, the click is dropped silently: no message and no
        // loading state.
        if (host.onlineDAO == null || host.purchaseId.isEmpty()) {
            return;
        }
        AppUtil.hideKeyboard(host.activity);
        // Loading is turned on only after all checks pass, so an early return never leaves the
        // screen stuck in loading.
        GatewayActivity.setLoadingState(host, true);
        // The coupon is asked for the bill created when the screen opened.
        HashMap params = U1.a("user_id", host.offlineDAO.getUserId(), "purchase_id", host.purchaseId);
        params.put("coupon_code", code);
        MajorRequestJson json = new MajorRequestJson(host.onlineDAO.engineKey, "Purchase", "apply_coupon", params);
        host.onlineDAO.apiService.sendRequest(json).enqueue(new ActivityListResponseHandler(host.onlineDAO, new GatewayCouponCallback(this, code)));
    }
}
