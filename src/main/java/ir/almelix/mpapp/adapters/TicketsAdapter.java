/*
 * Shows a list of tickets as cards in a RecyclerView. Each bind styles the date, number, subject,
 * priority and status views with the app font and theme colors, then fills them from the Ticket
 * and AppText. The numeric priority and the status string each map to a label and a colored,
 * rounded badge. A tap on the card goes to a TicketClickListener built with the holder and
 * position, and the callback set through setClickCallBack is exposed by a static getter.
 */
package ir.almelix.mpapp.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.ItemTicketBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.Ticket;
import ir.tapsell.plus.FontHolder;

import java.util.List;

public class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.TicketViewHolder> {
    /**
     * Implementations receive an int index; set through setClickCallBack and read through
     * getItemClickCallBack, it is null until set.
     */
    public interface TicketClickCallBack {
        void onTicketClick(int index);
    }

    /**
     * Live list read by getItemCount and onBindViewHolder; changes show only after the adapter is
     * notified.
     */
    private List<Ticket> tickets;
    private final AppConfig appConfig;
    private final FontHolder fontHolder;
    private final AppText appText;
    private final AppCompatActivity activity;
    private boolean isDark;
    private TicketClickCallBack itemClickCallBack;

    public TicketsAdapter(List<Ticket> tickets, RootConfig rootConfig, FontHolder fontHolder, AppCompatActivity activity, boolean isDark) {
        this.tickets = tickets;
        this.appConfig = rootConfig.getAppConfig();
        this.appText = rootConfig.getAppText();
        this.fontHolder = fontHolder;
        this.activity = activity;
        this.isDark = isDark;
    }

    /**
     * Static getters expose private state to code holding only an adapter reference, such as the
     * holder's adapter field.
     */
    public static AppCompatActivity getActivity(TicketsAdapter adapter) {
        return adapter.activity;
    }

    public static AppConfig getAppConfig(TicketsAdapter adapter) {
        return adapter.appConfig;
    }

    public static AppText getAppText(TicketsAdapter adapter) {
        return adapter.appText;
    }

    public static FontHolder getFontHolder(TicketsAdapter adapter) {
        return adapter.fontHolder;
    }

    public static boolean isDark(TicketsAdapter adapter) {
        return adapter.isDark;
    }

    public static TicketClickCallBack getItemClickCallBack(TicketsAdapter adapter) {
        return adapter.itemClickCallBack;
    }

    public void setClickCallBack(TicketClickCallBack clickCallBack) {
        this.itemClickCallBack = clickCallBack;
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    public final class TicketViewHolder extends RecyclerView.ViewHolder {
        public final ItemTicketBinding binding;
        public final TicketsAdapter adapter = TicketsAdapter.this;

        public TicketViewHolder(ItemTicketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    @NonNull
    public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTicketBinding binding = ItemTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TicketViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TicketViewHolder holder, int position) {
        Ticket item = tickets.get(position);
        ItemTicketBinding b = holder.binding;

        /*Font and Sizes*/
        b.date.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        // The number, subject and both value badges use the bold variant (true); the date and the
        // two captions use the regular one.
        b.number.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        b.subject.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));

        b.priorityText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        b.priorityValue.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));

        b.statusText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        b.statusValue.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));

        /*Colors*/
        b.date.setTextColor(AppUtil.getTextColor(activity, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2));
        b.number.setTextColor(AppUtil.getTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5));
        b.subject.setTextColor(AppUtil.getTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5));

        b.priorityText.setTextColor(AppUtil.getTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5));
        b.statusText.setTextColor(AppUtil.getTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5));

        // Badge values are white regardless of theme, because they are drawn on the colored shapes
        // set below.
        b.priorityValue.setTextColor(Color.WHITE);
        b.statusValue.setTextColor(Color.WHITE);

        /*Content*/
        b.number.setText("#" + AppUtil.formatNumber(appConfig, item.getId()));
        b.subject.setText(item.getSubject());

        b.priorityText.setText(appText.getPriority());
        b.statusText.setText(appText.getStatus());

        // The date goes through AppUtil.formatDate, unlike TicketRepliesAdapter, which converts
        // between calendars inline.
        b.date.setText(AppUtil.formatDate(appConfig, item.getDate()));

        // A new drawable is made on each bind, so badges on different rows never share color
        // state; its corners use the card radius from config.
        GradientDrawable priorityShape = new GradientDrawable();
        priorityShape.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        // Priority 3 maps to high, 2 to middle and 1 to low; any other value, such as 0 or 5, is
        // also shown as low.
        switch (item.getPriority()) {
            case 3:
                b.priorityValue.setText(appText.getHigh());
                priorityShape.setColor(AppUtil.parseColor(appConfig.getPriorityHightColor()));
                break;
            case 2:
                b.priorityValue.setText(appText.getMiddle());
                priorityShape.setColor(AppUtil.parseColor(appConfig.getPriorityMiddleColor()));
                break;
            case 1:
                b.priorityValue.setText(appText.getLow());
                priorityShape.setColor(AppUtil.parseColor(appConfig.getPriorityLowColor()));
                break;
            default:
                b.priorityValue.setText(appText.getLow());
                priorityShape.setColor(AppUtil.parseColor(appConfig.getPriorityLowColor()));
                break;
        }
        b.priorityValue.setBackground(priorityShape);

        GradientDrawable statusShape = new GradientDrawable();
        statusShape.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        // Status strings match exactly and case-sensitively, so "Closed" with a capital C, or any
        // unknown status, falls to the default and shows as closed.
        switch (item.getStatus()) {
            case "closed":
                b.statusValue.setText(appText.getClosed());
                statusShape.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorClosed()));
                break;
            case "answered":
                b.statusValue.setText(appText.getAnswered());
                statusShape.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorAnswered()));
                break;
            case "useranswered":
                b.statusValue.setText(appText.getUserAnswered());
                statusShape.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorUseranswered()));
                break;
            case "waiting":
                b.statusValue.setText(appText.getWaiting());
                statusShape.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorWaiting()));
                break;
            case "working":
                b.statusValue.setText(appText.getWorking());
                statusShape.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorWorking()));
                break;
            default:
                b.statusValue.setText(appText.getClosed());
                statusShape.setColor(AppUtil.parseColor(appConfig.getTicketStatusColorClosed()));
                break;
        }
        b.statusValue.setBackground(statusShape);

        /*Background - Border - Color*/
        b.card.setCardBackgroundColor(AppUtil.resolveColor(appConfig, activity, isDark, appConfig.getAppEnvironmentTicketsBoxColor(), 5));
        b.card.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));

        // The listener gets the position at bind time, so it reports the index the row had when it
        // was last bound.
        b.card.setOnClickListener(new TicketClickListener(holder, position));
    }
}
