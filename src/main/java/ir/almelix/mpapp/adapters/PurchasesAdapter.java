/*
 * Binds a list of Purchase records into RecyclerView cards whose fonts, colors and corner radii
 * come from the AppConfig and whose labels come from the AppText inside the RootConfig given at
 * construction. The constructor pulls AppConfig and AppText out of the RootConfig once.
 * onBindViewHolder then reads them, with the font holder, activity and dark flag, through static
 * accessors that take the adapter as an argument. Each bind styles the six text views, then picks
 * the status badge's fill color and label from the purchase's status string. Last, it fills the
 * price, date, factor id, tracking code and title, and colors and rounds the card.
 */
package ir.almelix.mpapp.adapters;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.ItemPurchaseBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.FontHolder;

import java.util.List;

public class PurchasesAdapter extends RecyclerView.Adapter<PurchasesAdapter.PurchaseViewHolder> {
    /**
     * Each static accessor only returns the matching field of the adapter passed in;
     * onBindViewHolder reaches all of its styling inputs through these instead of reading the
     * fields directly.
     */
    public static boolean isDark(PurchasesAdapter purchasesAdapter) {
        return purchasesAdapter.isDark;
    }

    public static AppText getAppText(PurchasesAdapter purchasesAdapter) {
        return purchasesAdapter.appText;
    }

    public static AppConfig getAppConfig(PurchasesAdapter purchasesAdapter) {
        return purchasesAdapter.appConfig;
    }

    public static AppCompatActivity getActivity(PurchasesAdapter purchasesAdapter) {
        return purchasesAdapter.activity;
    }

    public static FontHolder getFontHolder(PurchasesAdapter purchasesAdapter) {
        return purchasesAdapter.fontHolder;
    }

    private List<Purchase> purchases;
    private RootConfig rootConfig;

    private AppConfig appConfig;

    private AppText appText;
    private FontHolder fontHolder;
    /**
     * Passed to every AppUtil color lookup so that colors follow the dark or light theme chosen by
     * the caller.
     */
    private boolean isDark = false;
    private AppCompatActivity activity;

    /**
     * rootConfig must be non-null because its getters are called here. AppConfig and AppText are
     * captured once, so the adapter keeps these objects even if the RootConfig later returns
     * different ones.
     */
    public PurchasesAdapter(
            List<Purchase> purchases,
            RootConfig rootConfig,
            FontHolder fontHolder,
            AppCompatActivity activity,
            boolean isDark) {
        this.purchases = purchases;
        this.rootConfig = rootConfig;
        this.appConfig = rootConfig.getAppConfig();
        this.appText = rootConfig.getAppText();
        this.fontHolder = fontHolder;
        this.activity = activity;
        this.isDark = isDark;
    }

    @NonNull
    @Override
    public PurchaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to itself; attaching it
        // here as well would add it twice.
        ItemPurchaseBinding binding = ItemPurchaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PurchaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchasesAdapter.PurchaseViewHolder holder, int position) {

        // position comes from RecyclerView and stays below getItemCount(), which is the size of
        // this same list.
        Purchase purchase = purchases.get(position);
        ItemPurchaseBinding binding = holder.binding;

        // All six text views get the typeface of the configured environment font, each with the
        // flag set to true.
        binding.priceAmount.setTypeface(getFontHolder(this).getTypeface(getAppConfig(this).getFontOfAppEnvironment(), true));
        binding.date.setTypeface(getFontHolder(this).getTypeface(getAppConfig(this).getFontOfAppEnvironment(), true));
        binding.status.setTypeface(getFontHolder(this).getTypeface(getAppConfig(this).getFontOfAppEnvironment(), true));
        binding.factorId.setTypeface(getFontHolder(this).getTypeface(getAppConfig(this).getFontOfAppEnvironment(), true));
        binding.title.setTypeface(getFontHolder(this).getTypeface(getAppConfig(this).getFontOfAppEnvironment(), true));
        binding.trackingCode.setTypeface(getFontHolder(this).getTypeface(getAppConfig(this).getFontOfAppEnvironment(), true));

        // The last argument differs per view (5 for price, title and factor id, 2 for date, 3 for
        // tracking code) and is passed to AppUtil.getTextColor together with the configured color
        // string and the dark flag.
        binding.priceAmount.setTextColor(

                AppUtil.getTextColor(
                        getActivity(this),
                        isDark(this),
                        getAppConfig(this).getPriceTextColor(),
                        5
                )
        );
        binding.date.setTextColor(AppUtil.getTextColor(
                        getActivity(this),
                        isDark(this),
                        getAppConfig(this).getAppEnvironmentTransparentTextColor(),
                        2));
        // The status label always uses white text on its colored badge
        binding.status.setTextColor(-1);
        binding.factorId.setTextColor(AppUtil.getTextColor(
                        getActivity(this),
                        isDark(this),
                        getAppConfig(this).getAppEnvironmentTextColor(),
                        5));
        binding.title.setTextColor(AppUtil.getTextColor(
                        getActivity(this),
                        isDark(this),
                        getAppConfig(this).getAppEnvironmentTextColor(),
                        5));
        binding.trackingCode.setTextColor(AppUtil.getTextColor(
                        getActivity(this),
                        isDark(this),
                        getAppConfig(this).getAppEnvironmentTransparentTextColor(),
                        3));

        // A fresh drawable is built on every bind, so recycled holders never share one mutable
        // background. Its corner radius is the configured card radius converted from dp to pixels.
        GradientDrawable border3 = new GradientDrawable();
        border3.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(getAppConfig(this).getAppEnvironmentCardRadius())));

        // getStatus() must be non-null, since equals is called on it. "paid" uses the active color
        // and "expired" the inactive color. "checking" and any other string use the unpaid color,
        // but with different labels: a status such as "pending" falls to the last branch and shows
        // the not-paid text.
        if (purchase.getStatus().equals("paid")) {
            border3.setColor(AppUtil.parseColor(getAppConfig(this).getAppEnvironmentActiveColor()));
            binding.status.setText(getAppText(this).getPaid());
        } else if (purchase.getStatus().equals("expired")) {
            border3.setColor(AppUtil.parseColor(getAppConfig(this).getAppEnvironmentInactiveColor()));
            binding.status.setText(getAppText(this).getExpired());
        } else if (purchase.getStatus().equals("checking")) {
            border3.setColor(AppUtil.parseColor(getAppConfig(this).getAppEnvironmentUnpaidColor()));
            binding.status.setText(getAppText(this).getChecking());
        } else {
            border3.setColor(AppUtil.parseColor(getAppConfig(this).getAppEnvironmentUnpaidColor()));
            binding.status.setText(getAppText(this).getNotPaid());
        }

        binding.status.setBackground(border3);

        // The amount goes through AppUtil.toInt and formatNumber, then a space and the currency
        // text are appended.
        binding.priceAmount.setText(AppUtil.formatNumber(getAppConfig(this), AppUtil.toInt(purchase.getAmount())) + " " + getAppText(this).getCurrency());
        binding.date.setText(AppUtil.formatDate(getAppConfig(this), purchase.getDate()));
        // The id goes through localizeDigits, while the tracking code on the next line is appended
        // as it is.
        binding.factorId.setText(getAppText(this).getFactorId() + ": " + AppUtil.localizeDigits(getAppConfig(this), purchase.getId()));
        binding.trackingCode.setText(getAppText(this).getTrackingCode() + ": " + purchase.getTrackingCode());
        binding.title.setText(purchase.getTitle());

        binding.card.setCardBackgroundColor(
                AppUtil.resolveColor(
                        getAppConfig(this),
                        getActivity(this),
                        isDark(this),
                        getAppConfig(this).getAppEnvironmentBoxesBackgroundColor(),
                        3
                )
        );
        // Uses the same configured radius as the status badge, so the card and the badge have
        // matching corners.
        binding.card.setRadius(AppUtil.dpToPx(AppUtil.toInt(getAppConfig(this).getAppEnvironmentCardRadius())));


    }

    @Override
    public int getItemCount() {
        return purchases.size();
    }

    /**
     * The holder keeps only the generated binding so that onBindViewHolder can reach each child
     * view without lookups.
     */
    public final class PurchaseViewHolder extends RecyclerView.ViewHolder {

        public final ItemPurchaseBinding binding;
        public PurchaseViewHolder(ItemPurchaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
