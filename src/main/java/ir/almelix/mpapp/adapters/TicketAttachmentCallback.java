/*
 * Receives the result of a NativeStringParser string callback for a reply's attachment. The reply
 * is identified by the root view's tag as read in the constructor, so the callback must be created
 * after the holder is bound to that reply. onSuccess compares tags before touching any view, and
 * onError leaves the views as they were.
 */
package ir.almelix.mpapp.adapters;

import android.view.View;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.tapsell.plus.BaseAction;

/**
 * When the reply's attachment link is ready, and the holder still shows that reply, this shows a
 * styled download label that passes the link on when tapped.
 */
public final class TicketAttachmentCallback implements NativeStringParser.StringCallback {
    public final TicketRepliesAdapter.ReplyViewHolder holder;
    /**
     * Tag snapshot compared by identity, so rebinding to an equal but distinct object still counts
     * as a different reply.
     */
    private final Object reply;
    public TicketAttachmentCallback(TicketRepliesAdapter.ReplyViewHolder holder) {
        this.holder = holder;
        this.reply = holder.binding.getRoot().getTag();
    }
    @Override
    public final void onSuccess(String url) {
        // the holder has been bound to another reply since
        if (holder.binding.getRoot().getTag() != reply) return;
        holder.binding.attachmentDl.setVisibility(View.VISIBLE);
        holder.binding.attachmentDl.setTypeface(TicketRepliesAdapter.getFontHolder(holder.adapter).getTypeface(
                TicketRepliesAdapter.getAppConfig(holder.adapter).getFontOfAppEnvironment(), true));
        // The colour is themed from the clickable-text colour for the adapter's light or dark
        // mode.
        holder.binding.attachmentDl.setTextColor(AppUtil.getThemedColor(TicketRepliesAdapter.getActivity(holder.adapter),
                TicketRepliesAdapter.isDark(holder.adapter), TicketRepliesAdapter.getAppConfig(holder.adapter).getAppEnvironmentClickableTextsColor(),5));
        holder.binding.attachmentDl.setText(TicketRepliesAdapter.getAppText(holder.adapter).getAttachmentDownload());
        // Each success sets a new listener that replaces any earlier one and captures url. The
        // attachment callback is read again each time a() runs, so a callback set later is still
        // used.
        holder.binding.attachmentDl.setOnClickListener(new BaseAction() {
            @Override
            public final void a() {
                if (TicketRepliesAdapter.getAttachmentClickCallBack(holder.adapter) != null) {
                    TicketRepliesAdapter.getAttachmentClickCallBack(holder.adapter).onAttachmentClick(url);
                }
            }
        });
    }
    /**
     * Errors are ignored: attachmentDl keeps whatever visibility and text it already had.
     */
    @Override
    public final void onError(String error) {}
}
