/*
 * Keeps a question view holder and its position, and in a() forwards that position to the
 * adapter's callback through onItemClick.
 */
package ir.almelix.mpapp.adapters;

import ir.tapsell.plus.BaseAction;

public final class QuestionClickListener extends BaseAction {
    public final ListOfQuestionsAdapter.QuestionViewHolder holder;
    public final int position;
    public QuestionClickListener(ListOfQuestionsAdapter.QuestionViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public final void a() {
        // A null callback makes a() a no-op.
        if (holder.adapter.getClickCallBack() != null) {
            holder.adapter.getClickCallBack().onItemClick(position);
        }
    }
}
