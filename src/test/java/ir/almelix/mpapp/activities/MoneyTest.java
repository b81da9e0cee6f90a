/*
 * Walks each paid flow from its screen into GatewayActivity and through the store path. It then
 * checks both the gateway's result and what the stub backend stored: purchases, wallet balance,
 * donations and subscription orders. A payment counts only when the billing stub returns a token
 * and the backend has recorded that token as sold for the purchase id. Leaving one of these out
 * exercises the refusal paths. Screen contents are checked as texts() joins them, line by line.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.tapsell.plus.BillingHelper;

import org.junit.Test;

/** Money: the wallet, donations, purchase history, subscriptions and store purchases. */
public class MoneyTest extends ScreenTest {

    /** Opens the gateway a screen started and waits for its bill. */
    GatewayActivity gateway(Activity from, String bill) throws InterruptedException {
        // The gateway is opened from the intent the paying screen started. Waiting for its
        // order-type text means the bill has loaded before any payment choice is made.
        GatewayActivity gateway = open(GatewayActivity.class, next(from));
        waitUntil(() -> gateway.bind.orderType.getText().toString().equals(bill));
        return gateway;
    }

    /** Chooses the store (Bazaar) and pays; the test's token, when given, is what the market sold. */
    void payInStore(GatewayActivity gateway, String token) throws InterruptedException {
        if (token != null) {
            // Both halves of a sale are arranged before the tap: the billing stub's next answer
            // and the backend's sale record under this purchase id. A null token arranges neither.
            BillingHelper.paysNext(token);
            backend.marketSold("bazaar", token, Integer.parseInt(gateway.purchaseId));
        }
        ((RadioButton) find(gateway.bind.gatewayRoot, "bazaar")).setChecked(true);
        gateway.bind.gotoNextCard.performClick();
    }

    JsonObject purchase(String id) {
        // Linear search of the backend's purchases by id. It returns null when nothing matches, so
        // a caller's get("status") would then throw.
        for (var element : backend.state().getAsJsonArray("purchases")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theWalletShowsItsBalanceAndIsChargedThroughTheStore() throws Exception {
        logIn();
        WalletActivity wallet = open(WalletActivity.class, route("132", ""));
        View root = wallet.getWindow().getDecorView();
        waitUntil(() -> wallet.bind.walletBalance.isShown());
        // The wallet starts at 150,000, and the first top-up plan adds 100,000. That gives the
        // 250,000 checked below in the first user's stored balance and on a fresh wallet screen.
        assertTrue(texts(root).contains("150,000\nTop up 100,000 Toman\nPay and charge\n100,000\nTop up 250,000 Toman\n"));
        click(root, "Pay and charge");
        GatewayActivity gateway = gateway(wallet, "Top up 100,000 Toman");
        payInStore(gateway, "bazaar-token-1");
        waitUntil(gateway::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(gateway).getResultCode());
        assertEquals("paid", purchase(gateway.purchaseId).get("status").getAsString());
        assertEquals(250000, backend.state().getAsJsonArray("users").get(0).getAsJsonObject().get("wallet_balance").getAsInt());
        WalletActivity again = open(WalletActivity.class, route("132", ""));
        waitUntil(() -> again.bind.walletBalance.isShown());
        assertEquals("250,000", again.bind.walletBalance.getText().toString());
    }

    @Test
    public void aDonationIsPaidThroughTheStore() throws Exception {
        logIn();
        Activity donate = open(DonateActivity.class, route("107", ""));
        View root = donate.getWindow().getDecorView();
        assertTrue(texts(root).contains("A cup of coffee\nPay donate\n20,000\nLunch for the team\n"));
        click(root, "Pay donate");
        GatewayActivity gateway = gateway(donate, "A cup of coffee");
        payInStore(gateway, "bazaar-token-2");
        waitUntil(gateway::isFinishing);
        JsonArray donations = backend.state().getAsJsonArray("donations");
        assertEquals(1, donations.size());
        // The donation is stored with the amount "20000" as a string, matching the 20,000 shown
        // under the first option.
        assertEquals("20000", donations.get(0).getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void thePurchaseHistoryListsTheUsersBills() throws Exception {
        JsonObject bill = new JsonObject();
        bill.addProperty("user_id", logIn());
        bill.addProperty("purchase_type", "donate");
        bill.addProperty("type_id", "3");
        // A pending bill is created directly on the backend for the logged-in user, so the history
        // holds one unpaid donation row with invoice number 1.
        backend.call("Purchase", "create_pending_purchase_bazaar_myket", bill);
        Activity history = open(PurchaseHistoryActivity.class, route("106", ""));
        View root = history.getWindow().getDecorView();
        waitUntil(() -> find(root, "A big thank you") != null);
        assertTrue(texts(root).contains("A big thank you\nNot paid\nInvoice number: 1\n500000 Toman\n"));
    }

    @Test
    public void aSubscriptionBoughtInTheStoreShowsAsActive() throws Exception {
        logIn();
        Activity plans = open(SubscribesActivity.class, route("104", ""));
        View root = plans.getWindow().getDecorView();
        waitUntil(() -> find(root, "Pro monthly") != null);
        assertTrue(texts(root).contains("Pro yearly\n"));
        click(root, "Buy a subscription");
        GatewayActivity gateway = gateway(plans, "Pro monthly");
        payInStore(gateway, "bazaar-token-3");
        waitUntil(gateway::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(gateway).getResultCode());
        // The user config is cached again so that the active-subscriptions screen sees the new
        // order.
        cacheUserConfig();
        Activity active = open(ActiveSubscribesActivity.class, route("129", ""));
        waitUntil(() -> find(active.getWindow().getDecorView(), "Pro monthly") != null);
        JsonObject order = backend.state().getAsJsonArray("subscribe_orders").get(0).getAsJsonObject();
        assertEquals("active", order.get("status").getAsString());
        assertTrue(texts(active.getWindow().getDecorView()).contains("Pro monthly\nExpire "));
    }

    @Test
    public void anUnpaidOrUnknownStoreAnswerUnlocksNothing() throws Exception {
        logIn();
        Activity plans = open(SubscribesActivity.class, route("104", ""));
        View root = plans.getWindow().getDecorView();
        waitUntil(() -> find(root, "Pro monthly") != null);
        click(root, "Buy a subscription");
        GatewayActivity unpaid = gateway(plans, "Pro monthly");
        // Without a token, the gateway ends with RESULT_CANCELED and the purchase stays pending.
        payInStore(unpaid, null);
        waitUntil(unpaid::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());
        assertEquals("pending", purchase(unpaid.purchaseId).get("status").getAsString());

        // The same plans screen is reused for a second attempt.
        click(root, "Buy a subscription");
        GatewayActivity forged = gateway(plans, "Pro monthly");
        // This time the billing stub does return a token, but the backend never recorded it as
        // sold. The gateway shows the not-confirmed message, the purchase stays pending and no
        // subscription order is created.
        BillingHelper.paysNext("a-token-the-market-never-sold");
        payInStore(forged, null);
        waitUntil(() -> find(forged.getWindow().getDecorView(), "The market has not confirmed this payment.") != null);
        assertEquals("pending", purchase(forged.purchaseId).get("status").getAsString());
        assertEquals(0, backend.state().getAsJsonArray("subscribe_orders").size());
        cacheUserConfig();
        Activity active = open(ActiveSubscribesActivity.class, route("129", ""));
        waitUntil(() -> find(active.getWindow().getDecorView(), "You have no active subscribe") != null);
    }
}
