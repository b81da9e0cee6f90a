package ir.almelix.mpapp.adapters;

import ir.almelix.mpapp.libraries.NativeStringParser;

/**
 * Shows a ticket reply's text once it has been decrypted, unless the holder shows another reply
 * by then; on an error the text stays empty, as the adapter left it.
 */
public final class ReplyTextCallback implements NativeStringParser.StringCallback {
    public final TicketRepliesAdapter.ReplyViewHolder holder;
    private final Object reply;

    public ReplyTextCallback(TicketRepliesAdapter.ReplyViewHolder holder) {
        this.holder = holder;
        this.reply = holder.binding.getRoot().getTag();
    }

    @Override
    public void onSuccess(String text) {
        // the holder has been bound to another reply since
        if (holder.binding.getRoot().getTag() != reply) return;
        holder.binding.replyText.setText(text);
    }

    @Override
    public void onError(String error) {
    }
}
