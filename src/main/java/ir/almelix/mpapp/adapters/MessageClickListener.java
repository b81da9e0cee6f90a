/*
 * Runs a message's own action: a() builds an ActionRouter from the adapter's root, activity, root
 * config and offline DAO, then runs the message's intent type with its intent data.
 */
package ir.almelix.mpapp.adapters;

import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.models.MessagesItem;
import ir.tapsell.plus.BaseAction;

public final class MessageClickListener extends BaseAction {
    public final MessagesAdapter.MessageViewHolder holder;
    public final MessagesItem message;
    public MessageClickListener(MessagesAdapter.MessageViewHolder holder, MessagesItem message) {
        this.holder = holder;
        this.message = message;
    }
    @Override
    public final void a() {
        // There is no null check, and the message is fixed at construction rather than looked up
        // by position.
        new ActionRouter(holder.adapter.getRoot(), holder.adapter.getActivity(),
                holder.adapter.getRootConfig(), holder.adapter.getOfflineDAO())
                .runAction(message.getIntentType(), message.getIntentData());
    }
}
