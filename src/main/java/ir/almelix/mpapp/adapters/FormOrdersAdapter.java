/*
 * Binds a list of FormOrder objects into cards that show a date, a coloured status badge, an
 * order-number title and a short subtitle. The constructor reads AppConfig and AppText out of
 * RootConfig once, and every bind uses those two objects for fonts, colours and labels.
 * onBindViewHolder matches the order's status string against a fixed set of values. A known status
 * gets its own badge colour and localized label. Any other status gets the configured unpaid
 * colour and shows the raw status string. Taps on the card go to a FormOrderClickTask built from
 * the holder and position. The listener given to setClickCallBack is readable through the static
 * getItemClickCallBack.
 */
package ir.almelix.mpapp.adapters;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.ItemFormOrderBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.FormOrder;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.FontHolder;

import java.util.List;

public class FormOrdersAdapter extends RecyclerView.Adapter<FormOrdersAdapter.OrderViewHolder> {

    private FontHolder fontHolder;
    private boolean isDark;
    private AppCompatActivity activity;
    private AppConfig appConfig;
    private RootConfig rootConfig;
    private AppText appText;
    /**
     * The caller's list, held by reference. Its size drives getItemCount, and each bind reads it
     * directly.
     */
    private List<FormOrder> orders;
    private  OrderClickListener itemClickCallBack;

    /**
     * rootConfig is dereferenced immediately to pull out AppConfig and AppText, so it must be
     * non-null.
     */
    public FormOrdersAdapter(List<FormOrder> orders, RootConfig rootConfig, FontHolder fontHolder, AppCompatActivity activity, boolean isDark) {
        this.orders = orders;
        this.rootConfig = rootConfig;
        this.appConfig = rootConfig.getAppConfig();
        this.appText = rootConfig.getAppText();
        this.fontHolder = fontHolder;
        this.activity = activity;
        this.isDark = isDark;
    }


    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Static accessor for the private listener. It returns null until setClickCallBack has been
     * called.
     */
    public static OrderClickListener getItemClickCallBack(FormOrdersAdapter adapter) {
        return adapter.itemClickCallBack;
    }

    public void setClickCallBack(OrderClickListener itemClickListener) {
        this.itemClickCallBack = itemClickListener;
    }

    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final ItemFormOrderBinding binding;

        public OrderViewHolder(ItemFormOrderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        FormOrder data = orders.get(position);
        ItemFormOrderBinding binding = holder.binding;
        binding.date.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        binding.status.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        binding.title.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        binding.titleMini.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        binding.date.setTextColor(AppUtil.getThemedColor(activity, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2));
        // Status text is always white, because it is drawn on the coloured badge rather than on
        // the card.
        binding.status.setTextColor(Color.WHITE);
        binding.title.setTextColor(AppUtil.getThemedColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5));
        binding.titleMini.setTextColor(AppUtil.getThemedColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 4));
        binding.arrow.setIcon(AppUtil.getIcon(appConfig.getInlistCategoryArrowIconCode()));
        binding.arrow.setColorFilter(AppUtil.getThemedColor(activity, isDark,appConfig.getInlistCategoryArrowColor(), 1), PorterDuff.Mode.SRC_IN);
        // A fresh drawable on each bind keeps recycled holders from sharing a badge colour. Its
        // radius uses the same card radius as the card itself.
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        // Matching is exact and case-sensitive. For example, "Working" matches none of these
        // branches and falls through to the final else.
        if (data.getStatus().equals("working")) {
            shape.setColor(AppUtil.parseColor("#833BFA"));
            binding.status.setText(appText.getFormOrderWorking());
        }else if (data.getStatus().equals("finished")) {
            shape.setColor(AppUtil.parseColor("#0CAF23"));
            binding.status.setText(appText.getFormOrderFinished());
        }else if (data.getStatus().equals("waiting")) {
            shape.setColor(AppUtil.parseColor("#D8841A"));
            binding.status.setText(appText.getFormOrderWaiting());
        }else if (data.getStatus().equals("refunded")) {
            shape.setColor(AppUtil.parseColor("#E02F89"));
            binding.status.setText(appText.getFormOrderRefunded());
        }else if (data.getStatus().equals("checking")) {
            shape.setColor(AppUtil.parseColor("#6BA91C"));
            binding.status.setText(appText.getFormOrderChecking());
        }else if (data.getStatus().equals("canceled")) {
            shape.setColor(AppUtil.parseColor("#1CA599"));
            binding.status.setText(appText.getFormOrderCanceled());
        }else if (data.getStatus().equals("submitted")) {
            shape.setColor(AppUtil.parseColor("#c33737"));
            binding.status.setText(appText.getFormOrderSubmitted());
        }else if (data.getStatus().equals("need_changes")) {
            shape.setColor(AppUtil.parseColor("#EAA213"));
            binding.status.setText(appText.getFormOrderNeedChanges());
        }else if (data.getStatus().equals("receiving")) {
            shape.setColor(AppUtil.parseColor("#06927d"));
            binding.status.setText(appText.getFormOrderReceiving());
        }else if (data.getStatus().equals("need_resubmit")) {
            shape.setColor(AppUtil.parseColor("#f48700"));
            binding.status.setText(appText.getFormOrderNeedResubmit());
        }
        else {
            // For an unrecognised status, the badge uses the unpaid colour from config and the
            // text is the status string itself, not a localized label.
            shape.setColor(AppUtil.parseColor(appConfig.getAppEnvironmentUnpaidColor()));
            binding.status.setText(data.getStatus());
        }
        binding.status.setBackground(shape);
        binding.date.setText(AppUtil.formatDate(appConfig, data.getDate()));
        // The title is the localized order word, a space, and the order id formatted through
        // AppUtil.formatNumber.
        binding.title.setText(appText.getOrder()+" "+AppUtil.formatNumber(appConfig, data.getId()));
        binding.titleMini.setText(data.getTitle());
        binding.card.setCardBackgroundColor(AppUtil.resolveColor(appConfig, activity, isDark, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
        binding.card.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        // A new task is created per bind, capturing the holder and the position at bind time.
        binding.card.setOnClickListener(new FormOrderClickTask(holder,position));
    }

    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToParent set to false, because RecyclerView attaches the
        // view itself.
        ItemFormOrderBinding binding = ItemFormOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OrderViewHolder(binding);
    }


    public interface OrderClickListener {
        void onItemClick(int position);
    }
}
