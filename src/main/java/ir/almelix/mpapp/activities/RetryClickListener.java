/*
 * On each click, builds an ActionRouter from the owning activity's root view, activity, config and
 * offline store, and runs action 132 with an empty argument.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.ActionRouter;
import ir.tapsell.plus.BaseAction;

// Runs action 132, then hands over to the gateway activity

public final class RetryClickListener extends BaseAction {

    private final GatewayButtons owner;

    public RetryClickListener(GatewayButtons owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        new ActionRouter(owner.activity.bind.root, owner.activity.activity, owner.activity.rootConfig, owner.activity.offlineDAO)
                .runAction("132", "");
        // This runs only after runAction has returned.
        GatewayActivity.afterRetryAction(owner.activity);
    }
}
