/*
 * Binds each message in a list to an inflated item card for a RecyclerView. The constructor takes
 * the app and text settings out of the root config once, and onBindViewHolder styles and fills
 * every view of a card from those settings and the message. A card shows a new tag unless the
 * message id, in brackets, appears in the read-ids string. A [name] placeholder in the text is
 * filled according to the offline store's login state. The holder keeps a reference back to the
 * adapter, whose getters expose the root view, activity, root config and offline store.
 */
package ir.almelix.mpapp.adapters;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.ItemMessageBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.MessagesItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.FontHolder;

import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageViewHolder> {
    private List<MessagesItem> messagesItems;
    private RootConfig rootConfig;
    private AppConfig appConfig;
    private AppText appText;
    private FontHolder fontHolder;
    private boolean isDark;
    private AppCompatActivity activity;
    private ViewGroup root;
    /**
     * Read-state string searched for "[id]" tokens; it is set only in the constructor, so
     * read-state changes made after construction never reach this adapter.
     */
    private String readmessagesIds;
    private OfflineDAO offlineDAO;


    public MessagesAdapter(OfflineDAO offlineDAO, ViewGroup root,String readmessagesIds, List<MessagesItem> messagesItems, RootConfig rootConfig, FontHolder fontHolder, AppCompatActivity activity, boolean isDark) {
        this.readmessagesIds=readmessagesIds;
        this.messagesItems = messagesItems;
        this.rootConfig=rootConfig;
        // rootConfig must not be null, because both settings objects are read from it here and
        // kept for every later bind.
        this.appConfig=rootConfig.getAppConfig();
        this.appText=rootConfig.getAppText();
        this.fontHolder=fontHolder;
        this.activity=activity;
        this.isDark=isDark;
        this.root=root;
        this.offlineDAO=offlineDAO;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMessageBinding itemMessageBinding = ItemMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MessageViewHolder(itemMessageBinding);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        MessagesItem messagesItem = messagesItems.get(position);
        // Blank icon code hides the icon; otherwise the icon is shown with the message's icon.
        if (!messagesItem.getIconCode().trim().equals("")){
            holder.binding.icon.setVisibility(View.VISIBLE);
            holder.binding.icon.setIcon(AppUtil.getIcon(messagesItem.getIconCode()));}else {
            holder.binding.icon.setVisibility(View.GONE);
        }
        // The icon tint falls back to the app's main element color when the message has no color
        // of its own; the button background below uses the same rule and the same strings, so icon
        // and button get the same color.
        if (messagesItem.getColor().trim().equals("")) {
            holder.binding.icon.setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);
        }else{
            holder.binding.icon.setColorFilter(AppUtil.parseColor(messagesItem.getColor()), PorterDuff.Mode.SRC_IN);

        }

        // Every label uses the environment font; the second flag is true for all labels but the
        // message body.
        holder.binding.date.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        holder.binding.newTag.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        holder.binding.messageTitle.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        holder.binding.messageText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        holder.binding.callToAction.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));

        holder.binding.messageText.setTextColor(AppUtil.getThemedColor(activity,isDark,appConfig.getAppEnvironmentTextColor(),5));
        holder.binding.date.setTextColor(AppUtil.getThemedColor(activity,isDark,appConfig.getAppEnvironmentTransparentTextColor(),2));
        holder.binding.newTag.setTextColor(Color.parseColor("#ffffff"));
        holder.binding.callToAction.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        holder.binding.messageTitle.setTextColor(AppUtil.getThemedColor(activity,isDark,appConfig.getAppEnvironmentTextColor(),4));
        // A new rounded drawable is built on each bind, with its corner radius taken from the card
        // radius setting in dp and converted to pixels, so no drawable is shared between holders.
        GradientDrawable newMessageBubble=new GradientDrawable();
        newMessageBubble.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        newMessageBubble.setColor(AppUtil.parseColor(appConfig.getNewMessageBubbleColor()));
        holder.binding.newTag.setText(appText.getJsonMemberNew());
        holder.binding.newTag.setBackground(newMessageBubble);

        // The brackets stop an id from matching inside a longer one. For id 7 the token is "[7]",
        // which is absent from "[17][23]" even though "7" occurs there, so the tag is shown; with
        // "[3][7]" it is hidden.
        if (!this.readmessagesIds.contains("["+messagesItem.getId()+"]")){
            holder.binding.newTag.setVisibility(View.VISIBLE);
        }else {
            holder.binding.newTag.setVisibility(View.GONE);
        }

        String textToSet;

        // String.replace swaps every occurrence: it uses the stored user name trimmed of
        // surrounding spaces when logged in, and the generic user text from appText otherwise.
        // Text without the placeholder is used unchanged.
        if(messagesItem.getText().contains("[name]")) {
            if (offlineDAO.isLoggedIn()){
               textToSet=messagesItem.getText().replace("[name]",offlineDAO.getUserName().trim());
           }else{
               textToSet=messagesItem.getText().replace("[name]",appText.getUser());
           }
        }else {
            textToSet=messagesItem.getText();
        }

        // A blank title hides the title; otherwise it is shown.
        if (messagesItem.getTitle().trim().equals("")) {
            holder.binding.messageTitle.setVisibility(View.GONE);
        }else {
            holder.binding.messageTitle.setVisibility(View.VISIBLE);
        }
        holder.binding.messageTitle.setText(messagesItem.getTitle());


        holder.binding.messageText.setText(textToSet);

        // Same as the title: a blank button text hides the button; otherwise it is shown.
        if (messagesItem.getButtonText().trim().equals("")){
            holder.binding.callToAction.setVisibility(View.GONE);
        }else {
            holder.binding.callToAction.setVisibility(View.VISIBLE);
        }
        holder.binding.callToAction.setText(messagesItem.getButtonText());
        holder.binding.date.setText((AppUtil.formatDate(appConfig,messagesItem.getDate())));
        // A new listener per bind carries this holder and message; setOnClickListener replaces the
        // one from the holder's previous bind, so a recycled button acts on the message now bound
        // to it.
        holder.binding.callToAction.setOnClickListener(new MessageClickListener(holder,messagesItem));

        GradientDrawable buttonBackground=new GradientDrawable();
        buttonBackground.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        if (messagesItem.getColor().trim().equals("")) {
            buttonBackground.setColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
        }else {

            buttonBackground.setColor(AppUtil.parseColor(messagesItem.getColor()));
        }
        holder.binding.callToAction.setBackground(buttonBackground);

        // Card background and radius are reset from config on every bind, so recycled cards never
        // keep styling from an earlier item.
        holder.binding.card.setCardBackgroundColor(AppUtil.resolveColor(appConfig,activity,isDark,appConfig.getAppEnvironmentBoxesBackgroundColor(),3));

        holder.binding.card.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));



    }

    @Override
    public int getItemCount() {
        // Counts the list held by reference from the constructor, not a copy.
        return messagesItems.size();
    }

    public ViewGroup getRoot() {
        return root;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public RootConfig getRootConfig() {
        return rootConfig;
    }

    public OfflineDAO getOfflineDAO() {
        return offlineDAO;
    }

    public final class MessageViewHolder extends RecyclerView.ViewHolder{
        public final ItemMessageBinding binding;
        /**
         * Reference to the enclosing adapter, letting code that holds only a holder reach the
         * adapter's getters.
         */
        public final MessagesAdapter adapter = MessagesAdapter.this;

        public MessageViewHolder(ItemMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
