/*
 * Drives a RecyclerView of slider images, one row per ImageRow, with styling taken from a shared
 * PostSliderVal and AppConfig. onBindViewHolder hands each row to SliderViewHolder.bindImage. That
 * method sets the optional caption, loads the image, sizes and rounds the card, and attaches a
 * SliderImageClickListener for the row. The root config, offline store, root view group and
 * activity are only stored here and exposed through static and instance getters.
 */
package ir.almelix.mpapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.HomeItemSliderItemBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.homeitems.ImageRow;
import ir.almelix.mpapp.models.postitems.PostSliderVal;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.FontHolder;

import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {

    private List<ImageRow> imageRows;
    private PostSliderVal postSliderVal;
    private AppConfig appConfig;
    private FontHolder fontHolder;
    private AppCompatActivity activity;
    private RootConfig rootConfig;
    private boolean isDark;
    private ViewGroup root;
    private OfflineDAO offlineDAO;

    public SliderAdapter(RootConfig rootConfig, OfflineDAO offlineDAO, ViewGroup root, List<ImageRow> imageRows, PostSliderVal postSliderVal, AppConfig appConfig, FontHolder fontHolder, AppCompatActivity activity, boolean isDark) {
        this.imageRows = imageRows;
        this.postSliderVal = postSliderVal;
        this.appConfig = appConfig;
        this.fontHolder = fontHolder;
        this.activity = activity;
        this.rootConfig = rootConfig;
        this.isDark = isDark;
        this.root = root;
        this.offlineDAO = offlineDAO;
    }

    @Override
    public int getItemCount() {
        // One slide per ImageRow; the list must be non-null.
        return imageRows.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        ImageRow imageRow = imageRows.get(position);
        holder.bindImage(imageRow);
    }

    /**
     * Static accessors read private fields from the adapter passed in; bindImage uses several of
     * them.
     */
    public static AppConfig getAppConfig(SliderAdapter sliderAdapter) {
        return sliderAdapter.appConfig;
    }

    public static AppCompatActivity getActivity(SliderAdapter sliderAdapter) {
        return sliderAdapter.activity;
    }

    public static PostSliderVal getPostSliderVal(SliderAdapter sliderAdapter) {
        return sliderAdapter.postSliderVal;
    }

    public static OfflineDAO getOfflineDAO(SliderAdapter sliderAdapter) {
        return sliderAdapter.offlineDAO;
    }

    public static ViewGroup getRoot(SliderAdapter sliderAdapter) {
        return sliderAdapter.root;
    }

    public static RootConfig getRootConfig(SliderAdapter sliderAdapter) {
        return sliderAdapter.rootConfig;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeItemSliderItemBinding binding = HomeItemSliderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SliderViewHolder(binding);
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

    public final class SliderViewHolder extends RecyclerView.ViewHolder {

        public final HomeItemSliderItemBinding binding;
        public final SliderAdapter adapter = SliderAdapter.this;

        public SliderViewHolder(HomeItemSliderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Fully restyles a recycled holder for one row, so each bind sets the caption visibility,
         * the card size and the click listener again.
         */
        void bindImage(ImageRow imageRow) {
            HomeItemSliderItemBinding binding = this.binding;
            SliderAdapter sliderAdapter = SliderAdapter.this;

            // A caption shorter than 2 characters counts as none.
            if (imageRow.getText().length() < 2) {
                // The text view is hidden here and shown again below for rows that have text, so
                // a recycled holder does not keep it hidden.
                binding.text.setVisibility(View.GONE);
            } else {
                binding.text.setVisibility(View.VISIBLE);
                // Weights above 499 render bold, so "500" and "700" are bold and "400" is not.
                boolean isBold = AppUtil.toInt(getPostSliderVal(sliderAdapter).getTextWeight()) > 499;
                binding.text.setTypeface(sliderAdapter.fontHolder.getTypeface(getAppConfig(sliderAdapter).getFontOfAppEnvironment(), isBold));
                binding.text.setText(imageRow.getText());
                binding.text.setTextColor(AppUtil.parseColor(getPostSliderVal(sliderAdapter).getTextColor()));
                binding.text.setBackgroundColor(AppUtil.parseColor(getPostSliderVal(sliderAdapter).getBackgroundColor()));
            }

            // IMAGE
            AppUtil.loadImage(getActivity(sliderAdapter), imageRow.getImg(), binding.img, getAppConfig(sliderAdapter), sliderAdapter.isDark);
            // Radius and side margins come from dp strings converted to px; the left and right
            // margins share the same value.
            binding.card.setRadius(AppUtil.dpStringToPx(getPostSliderVal(sliderAdapter).getRoundCorners()));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.card.getLayoutParams();
            // The configured height in dp is passed through adjustSizeForTablet before conversion
            // to px. The cast requires the card to sit inside a LinearLayout.
            lp.height = AppUtil.dpToPx(AppUtil.adjustSizeForTablet(getActivity(sliderAdapter), AppUtil.toInt(getPostSliderVal(sliderAdapter).getImgHeight())));
            lp.leftMargin = AppUtil.dpStringToPx(getPostSliderVal(sliderAdapter).getMargin());
            lp.rightMargin = AppUtil.dpStringToPx(getPostSliderVal(sliderAdapter).getMargin());

            binding.card.setLayoutParams(lp);

            // Rows whose intent type is empty or "0" have their card foreground cleared, and all
            // other rows keep the foreground the card already has.
            if (imageRow.getIntentType().equals("") || imageRow.getIntentType().equals("0")) {
                binding.card.setForeground(null);
            }

            // A listener is attached for every row whatever its intent type; it receives this
            // holder and the row.
            binding.card.setOnClickListener(new SliderImageClickListener(this, imageRow));
        }
    }
}
