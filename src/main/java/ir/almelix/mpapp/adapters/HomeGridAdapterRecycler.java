/*
 * Shows a list of slides as fixed-width grid cells, each with an image and an optional caption,
 * with every size worked out once in the constructor from the screen width and the GridVal
 * settings. Each new GridViewHolder runs oneTimeInit on its inflated binding, so width, aspect
 * ratio, padding, text colour, typeface and image corners are set once per view. After that, each
 * bind only swaps the caption, the image and the click listener. Item sizes therefore stay fixed
 * for the adapter's lifetime and are not recomputed when the screen rotates.
 */
package ir.almelix.mpapp.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import ir.almelix.mpapp.databinding.HomeItemGridItemBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.postitems.GridVal;
import ir.almelix.mpapp.models.postitems.subitems.Slide;
import ir.tapsell.plus.FontHolder;

import java.util.List;

public class HomeGridAdapterRecycler extends RecyclerView.Adapter<HomeGridAdapterRecycler.GridViewHolder> {

    public interface ClickCallBack {
    }

    private final Context context;
    private final String textWeight;
    private final boolean isDark;
    private final List<Slide> items;
    private final FontHolder fontHolder;
    private final AppConfig appConfig;
    private final GridVal gridVal;
    /**
     * Pixel sizes derived once in the constructor; realItemWidth is the cell width and imgWidth is
     * that width minus spaceBetween, so the image sits inside half-space padding on each side.
     */
    private final int availableWidth;
    private final int userRequestedItemWidth;
    private final int realItemWidth;
    private final int imgWidth;
    private final int pxMargin;
    private final int spaceBetween;
    private final int cornerRadius;
    private final int padding;
    private final boolean textBold;
    private final boolean veryLowItemsCount;
    private final int numColumns;
    private final String aspectRatio;
    private ClickCallBack clickCallBack;

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Static accessor that reads the listener set through setClickCallBack; it returns null until
     * that has been called.
     */
    public static ClickCallBack getClickCallBack(HomeGridAdapterRecycler adapter) {
        return adapter.clickCallBack;
    }

    public HomeGridAdapterRecycler(String textWeight, Context context, List<Slide> items_,
                                   int numColumns,
                                   boolean veryLowItemsCount,
                                   boolean isDark,
                                   GridVal gridVal,
                                   FontHolder fontHolder,
                                   AppConfig appConfig,
                                   int px_margin) {
        this.textWeight = textWeight;
        this.context = context;
        this.items = items_;
        this.numColumns = numColumns;
        this.veryLowItemsCount = veryLowItemsCount;
        this.isDark = isDark;
        this.fontHolder = fontHolder;
        this.appConfig = appConfig;
        this.gridVal = gridVal;
        this.pxMargin = px_margin;
        // Screen width minus the outer margin on both sides, e.g. 1080 px wide with px_margin 20
        // gives 1040 px.
        this.availableWidth = Resources.getSystem().getDisplayMetrics().widthPixels - (pxMargin * 2);

        String gridWidth = gridVal.getGridWidth();

        // Phones use the mobile-specific width when one is set
        this.userRequestedItemWidth = AppUtil.dpStringToPx(
                (gridVal.getGridWidthMobile() != null && !AppUtil.isTablet(context)
                        && !gridVal.getGridWidthMobile().equals("")
                        && !gridVal.getGridWidthMobile().equals("0"))
                        ? gridVal.getGridWidthMobile() : gridWidth);

        // spaceBetween becomes the gap between cells, and half of it pads each side of a cell; for
        // example 16 px gives 8 px padding, so neighbouring cells are 16 px apart.
        this.spaceBetween = AppUtil.dpStringToPx(gridVal.getSpaceBetween());
        this.padding = spaceBetween / 2;
        this.cornerRadius = AppUtil.dpStringToPx(gridVal.getRoundCorners());
        // Weights above 499 count as bold, so "500" or "700" is bold and "400" is not.
        this.textBold = AppUtil.toInt(textWeight) > 499;
        // Few items keep the configured width; otherwise the screen is split evenly, e.g. 1040 / 4
        // columns = 260 px, image 260 - 16 = 244 px. numColumns must be non-zero on this path.
        this.realItemWidth = veryLowItemsCount ? userRequestedItemWidth : availableWidth / numColumns;
        this.imgWidth = realItemWidth - spaceBetween;
        // A null or empty ratio falls back to "1:1", a square image.
        this.aspectRatio = (gridVal.getAspectRatio() == null) ? "1:1" :
                (!gridVal.getAspectRatio().equals("") ? gridVal.getAspectRatio() : "1:1");

    }

    /**
     * Runs from the GridViewHolder constructor, once per inflated view, so bind does not repeat
     * any of these layout and style settings.
     */
    private void oneTimeInit(HomeItemGridItemBinding binding) {

        ViewGroup.LayoutParams lp = binding.root.getLayoutParams();
        if (lp != null) {
            lp.width = this.realItemWidth;
            binding.root.setLayoutParams(lp);
        }
        ConstraintLayout.LayoutParams lpImg = (ConstraintLayout.LayoutParams) binding.img.getLayoutParams();
        lpImg.dimensionRatio = this.aspectRatio;
        lpImg.width = this.imgWidth;
        // A height of 0 together with dimensionRatio lets ConstraintLayout derive the height from
        // the width, e.g. 244 px wide at "1:1" gives 244 px high.
        lpImg.height = 0;
        binding.img.setLayoutParams(lpImg);
        binding.innerRoot.setPadding(this.padding, this.padding, this.padding, this.padding);
        binding.text.setTextColor(AppUtil.getThemedColor(context, isDark, gridVal.getTextColor(), 5));
        binding.text.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), textBold));
        ShapeableImageView i = binding.img;
        ShapeAppearanceModel.Builder existBuilder = i.getShapeAppearanceModel().toBuilder();
        existBuilder.setAllCornerSizes(this.cornerRadius);
        i.setShapeAppearanceModel(existBuilder.build());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        Slide item_ = items.get(position);
        holder.bind(item_, position);

    }


    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeItemGridItemBinding binding = HomeItemGridItemBinding.inflate(LayoutInflater.from(context),
                parent, false);

        return new GridViewHolder(binding);
    }

    public final class GridViewHolder extends RecyclerView.ViewHolder {
        public final HomeItemGridItemBinding binding;

        public GridViewHolder(HomeItemGridItemBinding binding_) {
            super(binding_.getRoot());
            oneTimeInit(binding_);
            this.binding = binding_;
        }

        public void bind(final Slide item_, final int position) {
            final GridViewHolder holder = this;

            // Captions shorter than two characters, or null, hide the text view so the cell has
            // only the image.
            if (item_.getText() != null && item_.getText().length() >= 2) {
                binding.text.setVisibility(View.VISIBLE);
                binding.text.setText(item_.getText());
            } else {
                binding.text.setVisibility(View.GONE);
            }

            AppUtil.loadImage(context, item_.getImg(), binding.img, appConfig, isDark);

            // The listener is rebuilt on every bind so that it carries this holder and the
            // position it is bound to now.
            binding.innerRoot.setOnClickListener(new HomeSlideClickTask(holder, position));
        }

    }

}
