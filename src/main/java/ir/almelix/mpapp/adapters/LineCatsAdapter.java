/*
 * Builds the cards for a horizontal row of categories: each card has an image on top, then a title
 * and an optional summary, styled from AppConfig and LineCatsByCatVal. Every new
 * LineCatsViewHolder calls oneTimeInit once to hide the post-only parts (price, views, likes,
 * date, labels), set the card background and corners, lay the card out vertically and style the
 * text. onBindViewHolder then fills in the image, title and summary for each position. It also
 * sets the card width from the tablet or phone width setting and adds spacing padding, with the
 * last item treated differently so the row ends with a trailing gap.
 */
package ir.almelix.mpapp.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.IntegratedPostItemPreformanceBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.postitems.LineCatsByCatVal;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.FontHolder;

import java.util.List;

public class LineCatsAdapter extends RecyclerView.Adapter<LineCatsAdapter.LineCatsViewHolder> {
    private CategoriesItem parent;
    private List<CategoriesItem> data_list;
    private Context context;
    private AppText appText;
    /**
     * Item count taken once in the constructor; the last-item check in onBindViewHolder compares
     * against this value, while getItemCount reads the list's size at the time it is called.
     */
    private int countItems = 0;
    private boolean isDark;
    private FontHolder fontHolder;
    private AppConfig appConfig;
    private LineCatsByCatVal lineCatsByCatVal;
    private String bold;
    /**
     * Ratio for the card image, with "1:1" used when the setting is null or empty.
     */
    final String aspectRatio;

    public interface ClickCallBack {
    }

    private ClickCallBack clickCallBack;

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public ClickCallBack getClickCallBack() {
        return clickCallBack;
    }

    public LineCatsAdapter(String bold,
                           CategoriesItem parent,
                           List<CategoriesItem> data_list,
                           Context context,
                           AppText appText,
                           AppConfig appConfig,
                           LineCatsByCatVal lineCatsByCatVal,
                           FontHolder fontHolder,
                           boolean isDark) {
        this.parent = parent;
        this.data_list = data_list;
        this.context = context;
        this.isDark = isDark;
        this.appConfig = appConfig;
        this.appText = appText;
        this.fontHolder = fontHolder;
        this.lineCatsByCatVal = lineCatsByCatVal;
        this.bold = bold;
        this.countItems = data_list.size();
        this.aspectRatio = (lineCatsByCatVal.getAspectRatio() == null || lineCatsByCatVal.getAspectRatio().equals("")) ? "1:1" : lineCatsByCatVal.getAspectRatio();

    }


    /**
     * Runs once per inflated view from the holder constructor; everything set here stays the same
     * for all the categories the holder later shows.
     */
    private void oneTimeInit(IntegratedPostItemPreformanceBinding binding) {
        binding.arrowIcon.setVisibility(View.GONE);
        binding.proTagBackground.setVisibility(View.GONE);
        int linesCardBackground;
        // Background colour by priority: the explicit card colour if it is set, otherwise the
        // row's background colour, otherwise the app-wide in-list box colour. The two fallbacks go
        // through resolveColor with the dark-mode flag.
        if (!lineCatsByCatVal.getLinePostExtremeCardBgColor().equals("")) {
            linesCardBackground = AppUtil.parseColor(lineCatsByCatVal.getLinePostExtremeCardBgColor());
        } else {
            if (!lineCatsByCatVal.getBackgroundColor().equals("")) {
                linesCardBackground = AppUtil.resolveColor(appConfig, context, isDark, lineCatsByCatVal.getBackgroundColor(),5);
            } else {
                linesCardBackground = AppUtil.resolveColor(appConfig, context, isDark, appConfig.getInlistBoxBackgroundColor(),5);
            }
        }

        // Card corner radius in dp, read from the config with 10 as the fallback, then converted
        // to pixels; clipping to the outline keeps child views inside the rounded corners.
        int cornerRadiusPx = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getLinePostsBoxCornerRadius()));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);

        gradientDrawable.setColor(linesCardBackground);
        gradientDrawable.setCornerRadius(cornerRadiusPx);
        binding.linearRoot.setBackground(gradientDrawable);
        binding.linearRoot.setClipToOutline(true);

        ShapeableImageView i = binding.img;
        ShapeAppearanceModel.Builder existBuilder = i.getShapeAppearanceModel().toBuilder();
        existBuilder.setAllCornerSizes(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getLinePostsImgCornerRadius())));
        i.setShapeAppearanceModel(existBuilder.build());

        // Category cards have no price, counters, date or labels, so these parts of the shared
        // post layout are hidden for good.
        binding.price.setVisibility(View.GONE);
        binding.priceOld.setVisibility(View.GONE);
        binding.viewsIcon.setVisibility(View.GONE);
        binding.viewsText.setVisibility(View.GONE);
        binding.likesIcon.setVisibility(View.GONE);
        binding.likesText.setVisibility(View.GONE);
        binding.dateText.setVisibility(View.GONE);
        binding.labelRow.setVisibility(View.GONE);
        binding.pricesRow.setVisibility(View.GONE);


        // The arrow appears only when the config value is exactly "1"; it is then given the
        // configured icon and tinted with SRC_IN so only the icon's shape takes the themed colour.
        if (appConfig.getInlistCategoryArrowActive().equals("1")) {
            binding.arrowIcon.setVisibility(View.VISIBLE);
            binding.arrowIcon.setIcon(AppUtil.getIcon(appConfig.getInlistCategoryArrowIconCode()));
            binding.arrowIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getInlistCategoryArrowColor(),4),
                    PorterDuff.Mode.SRC_IN);
        } else {
            binding.arrowIcon.setVisibility(View.GONE);
        }

        int imgMarginPx = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getLinePostsImgMargin()));
        ConstraintLayout.LayoutParams imgParams = (ConstraintLayout.LayoutParams) binding.img.getLayoutParams();
        LinearLayout.LayoutParams iCparams = (LinearLayout.LayoutParams) binding.imgConstraint.getLayoutParams();
        // Vertical orientation puts the image above the text; a full-width image with height 0 and
        // dimensionRatio gets its height from the card width.
        binding.linearRoot.setOrientation(LinearLayout.VERTICAL);
        imgParams.setMarginEnd(imgMarginPx);
        imgParams.setMarginStart(imgMarginPx);
        imgParams.topMargin = imgMarginPx;
        imgParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        iCparams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        imgParams.height = 0;
        iCparams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        imgParams.dimensionRatio = aspectRatio;
        binding.img.setLayoutParams(imgParams);
        binding.imgConstraint.setLayoutParams(iCparams);

        binding.title.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistTitleTextColor(),5));
        X1.a(appConfig, fontHolder, true, binding.title);
        // Line limits come from the config, with 1 as the fallback for both the title and the
        // description.
        binding.title.setMaxLines(AppUtil.parseIntOrDefault(1, appConfig.getInlistTitleMaxLines()));
        binding.description.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistDescTextColor(),3));
        X1.a(appConfig, fontHolder, false, binding.description);
        binding.description.setMaxLines(AppUtil.parseIntOrDefault(1, appConfig.getInlistDescriptionMaxLine()));
        // With the divider setting at "1", the root gets the box_item_background drawable instead
        // of having no background.
        if (lineCatsByCatVal.getListDivider().equals("1")) {
            binding.root.setBackgroundResource(R.drawable.box_item_background);
        }

    }

    @Override
    public int getItemCount() {
        return data_list.size();
    }

    @Override
    public LineCatsAdapter.LineCatsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IntegratedPostItemPreformanceBinding myBox = IntegratedPostItemPreformanceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LineCatsAdapter.LineCatsViewHolder(myBox);
    }

    @Override
    public void onBindViewHolder(LineCatsViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    public final class LineCatsViewHolder extends RecyclerView.ViewHolder {
        public final IntegratedPostItemPreformanceBinding binding;
        /**
         * Reference back to the owning adapter, available to code that only holds the view holder.
         */
        public final LineCatsAdapter adapter = LineCatsAdapter.this;

        public LineCatsViewHolder(IntegratedPostItemPreformanceBinding binding) {
            super(binding.getRoot());
            oneTimeInit(binding);
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(LineCatsViewHolder holder, int position) {
        // Image URLs shorter than two characters hide the image; otherwise the view is shown
        // again, since a recycled holder may have hidden it.
        String imgUrl = data_list.get(position).getImage();
        if (imgUrl.length() < 2) {
            holder.binding.img.setVisibility(View.GONE);
        } else {
            holder.binding.img.setVisibility(View.VISIBLE);
            AppUtil.loadImage(context, imgUrl, holder.binding.img, appConfig, isDark);
        }

        // Width string in dp, chosen per bind; the phone setting wins on non-tablets when it is
        // neither empty nor "0".
        String gridWidth = lineCatsByCatVal.getGridWidth();

        // Phones use the mobile-specific width when one is set
        gridWidth = (lineCatsByCatVal.getGridWidthMobile() != null && !AppUtil.isTablet(context)
                && !lineCatsByCatVal.getGridWidthMobile().equals("")
                && !lineCatsByCatVal.getGridWidthMobile().equals("0"))
                ? lineCatsByCatVal.getGridWidthMobile() : gridWidth;

        // The layout params are changed in place and set back, so the width applies only to this
        // item.
        ViewGroup.LayoutParams lp = holder.binding.root.getLayoutParams();

        // Spacing and width are applied only when the space setting is above 1; otherwise the
        // padding and width from the inflated layout, or from an earlier bind, stay as they are.
        if (AppUtil.toInt(lineCatsByCatVal.getSpaceBetween()) > 1) {
            int spacing_ = AppUtil.dpStringToPx(lineCatsByCatVal.getSpaceBetween());

            // The last item also gets end padding and is widened by the same amount, so the row
            // ends with a gap. For example, a 120 dp width with 8 dp spacing gives px(120) +
            // px(8).
            if (position == this.countItems - 1) {
                holder.binding.root.setPaddingRelative(spacing_, spacing_, spacing_, spacing_);
                lp.width = AppUtil.dpStringToPx(gridWidth) + spacing_;
                holder.binding.root.setLayoutParams(lp);
            } else {
                // Other items leave out the end padding, because the next item's start padding
                // already supplies the gap between them.
                holder.binding.root.setPaddingRelative(spacing_, spacing_, 0, spacing_);
                lp.width = AppUtil.dpStringToPx(gridWidth);
                holder.binding.root.setLayoutParams(lp);
            }
        }

        holder.binding.title.setText(data_list.get(position).getTitle());


        String description = data_list.get(position).getSummary();
        // A summary shorter than two characters hides the description line so the card shrinks to
        // the title.
        if (description.length() < 2) {
            holder.binding.description.setVisibility(View.GONE);
        } else {
            holder.binding.description.setVisibility(View.VISIBLE);
            holder.binding.description.setText(description);
        }

        // A new listener on each bind captures the holder and its current position.
        holder.binding.root.setOnClickListener(new CategoryClickListener(holder, position));
    }

}
