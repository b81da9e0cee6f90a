/*
 * Writes decrypted reply text into one ticket reply row; the empty onError leaves the row as it
 * was.
 */
package ir.almelix.mpapp.adapters;

import ir.almelix.mpapp.libraries.NativeStringParser;

/**
 * Shows a ticket reply's text once it has been decrypted; on an error the text stays empty, as the
 * adapter left it.
 */
public final class ReplyTextCallback implements NativeStringParser.StringCallback {
    /**
     * The row captured when decryption started; the text is written into it when the result
     * arrives.
     */
    public final TicketRepliesAdapter.ReplyViewHolder holder;

    public ReplyTextCallback(TicketRepliesAdapter.ReplyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(String text) {
        holder.binding.replyText.setText(text);
    }

    @Override
    public void onError(String error) {
    }
}
