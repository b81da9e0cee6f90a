/*
 * Shows comments in one flat RecyclerView list, each root comment followed by its direct replies.
 * The constructor builds that order from separate root and reply lists. Binding looks up a reply's
 * parent by id in the flat list to show whom it answers. It applies config fonts and themed
 * colors, and shows either the reply button for roots or an "in reply" label for replies. The
 * reply button reports its flat-list position through ClickCallback, which must be set with
 * setClickCallBack before clicks do anything.
 */
package ir.almelix.mpapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.ItemCommentBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Comment;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.BaseAction;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> {


    /**
     * The flattened display list, built once in the constructor and not changed anywhere else in
     * this class.
     */
    private List<Comment> comments;
    private List<Comment> comments_root;
    private List<Comment> comments_replies;
    private FontHolder fontHolder;
    private AppText appText;
    private AppConfig appConfig;
    private AppCompatActivity activity;
    /**
     * Null until setClickCallBack is called. It is read at click time, so setting it after binding
     * still works.
     */
    private ClickCallback clickCallBack;
    private boolean isDark;

    public CommentsAdapter(List<Comment> comments_root, List<Comment> comments_replies, RootConfig rootConfig, FontHolder fontHolder, AppCompatActivity activity, boolean isDark) {
        this.comments_root = comments_root;
        this.comments_replies = comments_replies;
        this.appConfig = rootConfig.getAppConfig();
        this.appText = rootConfig.getAppText();
        this.fontHolder = fontHolder;
        this.activity = activity;
        this.isDark = isDark;
        this.comments = new ArrayList<>();
        //add root comments first
        for (int i = 0; i < comments_root.size(); i++) {

            //add root comment
            comments.add(comments_root.get(i));

            //add all replies under root
            for (int j = 0; j < comments_replies.size(); j++) {

                // Ids are compared through intValue because == on two Integer objects compares
                // identity, which fails for values outside the small cached range. Only replies
                // whose parent is a root are added. With roots A(id 1), B(id 2) and replies r(of
                // 2), s(of 1), the list is A, s, B, r. Replies to a missing root or to another
                // reply never appear.
                if (comments_root.get(i).getId().intValue() == comments_replies.get(j).getReplyOfCommentId().intValue()) {
                    comments.add(comments_replies.get(j));
                }

            }

        }
    }


    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCommentBinding bind = ItemCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CommentViewHolder(bind);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {

        // A ReplyOfCommentId of 0 marks a root comment, which gets no parent name.
        if (comments.get(position).getReplyOfCommentId() == 0) {
            holder.bind("", comments.get(position), position);
        } else {

            String reply_of_name = "";

            for (int i = 0; i < comments.size(); i++) {

                // Linear scan over the whole list, where the first comment with a matching id
                // wins. The constructor adds a reply only after a root with that id, so a match
                // exists. If none did, the name would stay "".
                if (comments.get(i).getId().intValue() == comments.get(position).getReplyOfCommentId().intValue()) {
                    //Replier name
                    reply_of_name = comments.get(i).getShowName();
                    break;
                }
            }

            holder.bind(reply_of_name, comments.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        public final ItemCommentBinding binding;

        public CommentViewHolder(ItemCommentBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * Every view is restyled on every call, because a recycled holder may have shown a root
         * before and a reply now, or the other way round.
         */
        public void bind(String reply_of_name, Comment comment, int position) {

            binding.date.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            binding.commentText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            // The author line is the only text given true as the second typeface argument, unlike
            // the other four.
            binding.arthur.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));

            binding.reply.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));

            binding.replyOf.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));

            //date
            binding.date.setTextColor(AppUtil.getThemedColor(activity, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2));

            //comment text
            binding.commentText.setTextColor(AppUtil.getThemedColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5));

            //arthur color
            binding.arthur.setTextColor(AppUtil.getThemedColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5));

            //reply
            binding.reply.setTextColor(AppUtil.getThemedColor(activity, isDark, appConfig.getAppEnvironmentClickableTextsColor(), 5));

            //reply of
            binding.replyOf.setTextColor(AppUtil.getThemedColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 3));

            //icon
            binding.icon.setColorFilter(AppUtil.getThemedColor(activity, isDark, appConfig.getMainAppElementsColor(), 1), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.icon.setIcon(AppUtil.getIcon(appConfig.getCommentIconCode()));

            //arthur
            binding.arthur.setText(comment.getShowName());

            //comment text
            binding.commentText.setText(comment.getCommentText());

            //date
            binding.date.setText(AppUtil.formatDate(appConfig, comment.getDate()));

            //reply TXT
            binding.reply.setText(appText.getReply());

            //Card
            binding.card.setCardBackgroundColor(AppUtil.resolveColor(appConfig, activity, isDark, appConfig.getAppEnvironmentCommentBoxesBackgroundColor(), 5));
            // The radius comes from config as a string and is converted to an int of dp, then to
            // pixels.
            binding.card.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));


            // The listener captures the position at bind time. That matches the flat list here
            // because the list is not modified after construction.
            binding.reply.setOnClickListener(new BaseAction() {
                @Override
                public void a()
                {
                    if (clickCallBack != null) {
                        clickCallBack.onReplyClicked(position);
                    }
                }
            });
            //if it's root comment
            if (comment.getReplyOfCommentId() == 0) {
                //remove padding from root
                binding.root.setPadding(0, 0, 0, 0);
                //dont show reply of
                binding.replyOf.setVisibility(View.GONE);
                //show reply btn
                binding.reply.setVisibility(View.VISIBLE);
            } else {
                //show reply of
                binding.replyOf.setVisibility(View.VISIBLE);
                // The label joins the configured prefix, a space, and the parent's show name,
                // giving "<InReply text> <name>".
                binding.replyOf.setText(appText.getInReply() + " " + reply_of_name);
                //hide reply btn
                binding.reply.setVisibility(View.GONE);
            }


        }
    }//end viewholder

    /**
     * The position passed on is an index into the flattened list, not into comments_root.
     */
    public interface ClickCallback {

        void onReplyClicked(int position);

    }


    /**
     * Replaces any earlier callback. Passing null makes reply clicks do nothing.
     */
    public void setClickCallBack(ClickCallback clickCallback) {
        this.clickCallBack = clickCallback;
    }


}
