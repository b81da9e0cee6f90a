/*
 * Consumes a list of purchases one after another through BillingHelper and collects an IabResult
 * for each. It then marks the helper's operation finished and, unless the helper was disposed,
 * posts the first result to the listener through the given Handler.
 */
package ir.tapsell.plus;

import android.os.Handler;

import ir.almelix.mpapp.activities.GatewayActivity;
import ir.tapsell.plus.IabException;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConsumePurchasesTask implements Runnable {
    public final BillingHelper billingHelper;
    public final Handler handler;
    public final GatewayActivity.ConsumeCallback listener;
    public final ArrayList purchases;

    public ConsumePurchasesTask(BillingHelper billingHelper, ArrayList purchases, GatewayActivity.ConsumeCallback listener, Handler handler) {
        this.billingHelper = billingHelper;
        this.purchases = purchases;
        this.listener = listener;
        this.handler = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // One entry per purchase in list order; a failed consume records the exception's result
        // and the loop continues.
        final ArrayList results = new ArrayList();
        Iterator it = this.purchases.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            try {
                this.billingHelper.consume(purchase);
                // Result code 0 marks a successful consume.
                results.add(new IabResult(0, "Successful consume of sku " + purchase.sku));
            } catch (IabException ex) {
                results.add(ex.a);
            }
        }
        // Reached even when every consume failed, since those failures are caught above.
        this.billingHelper.operationState.finish();
        // After disposal nothing is posted, so the listener is never called.
        if (!this.billingHelper.disposed) {
            Runnable r = new Runnable() {
                @Override
                public final void run() {
                    ConsumePurchasesTask task = ConsumePurchasesTask.this;
                    GatewayActivity.ConsumeCallback listener = task.listener;
                    // Index 0 is read from both lists, so the purchase list must not be empty;
                    // only the first result reaches the listener.
                    Purchase purchase = (Purchase) task.purchases.get(0);
                    listener.onConsumeFinished((IabResult) results.get(0));
                }
            };
            this.handler.post(r);
        }
    }
}
