/*
 * Renders search results, a list of Post records, as RecyclerView cards, styled from the AppConfig
 * and labelled from the AppText given at construction. Each bind sets a pro tag whose look depends
 * on whether the post's subscribe ids match the subscribe order list. It also sets a type label
 * chosen from the post's flags, price views filled by AppUtil.bindPriceViews, and date, like and
 * view counters gated by two sets of config flags. Last come the image, title, summary and an
 * optional divider. Fields are read through static accessors that take the adapter. Each card's
 * click listener is a SearchPostClickListener built from the holder and the bound position, while
 * setClickCallBack stores the ClickCallback kept on the adapter.
 */
package ir.almelix.mpapp.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.IntegratedPostItemBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.tapsell.plus.FontHolder;

import java.util.List;

public class SearchPostsAdapter extends RecyclerView.Adapter<SearchPostsAdapter.PostViewHolder> {


    /**
     * Receives the adapter position of the clicked post.
     */
    public interface ClickCallback {
        void onPostClick(int position);
    }

    private List<Post> data_list;
    private AppText appText;
    private AppConfig appConfig;
    private FontHolder fontHolder;
    private List<SubscribeOrderItem> subscribeOrderItemList;


    private Context context;
    /**
     * Stays null until setClickCallBack is called.
     */
    private ClickCallback clickCallBack;
    private boolean isDark = false;

    public SearchPostsAdapter(
            List<Post> data_list,
            Context context,
            AppText appText,
            AppConfig appConfig,
            FontHolder fontHolder,
            boolean isDark,
            List<SubscribeOrderItem> subscribeOrderItemList
    ) {
        this.data_list = data_list;
        this.context = context;
        this.isDark = isDark;
        this.appConfig = appConfig;
        this.appText = appText;
        this.fontHolder = fontHolder;
        this.subscribeOrderItemList = subscribeOrderItemList;
    }

    public static AppConfig getAppConfig(SearchPostsAdapter searchPostsAdapter) {
        return searchPostsAdapter.appConfig;
    }

    public static AppText getAppText(SearchPostsAdapter searchPostsAdapter) {
        return searchPostsAdapter.appText;
    }

    public static Context getContext(SearchPostsAdapter searchPostsAdapter) {
        return searchPostsAdapter.context;
    }

    public ClickCallback getClickCallBack() {
        return clickCallBack;
    }

    /**
     * Returns the same field as the instance getter above, but through an adapter passed as an
     * argument, like the other static accessors.
     */
    public static ClickCallback getClickCallBack(SearchPostsAdapter searchPostsAdapter) {
        return searchPostsAdapter.clickCallBack;
    }

    public static List<Post> getDataList(SearchPostsAdapter searchPostsAdapter) {
        return searchPostsAdapter.data_list;
    }

    public static FontHolder getFontHolder(SearchPostsAdapter searchPostsAdapter) {
        return searchPostsAdapter.fontHolder;
    }

    public static boolean isDark(SearchPostsAdapter searchPostsAdapter) {
        return searchPostsAdapter.isDark;
    }

    @Override
    public int getItemCount() {
        return data_list.size();
    }


    /**
     * Replaces any callback stored earlier; a null argument clears it.
     */
    public void setClickCallBack(final ClickCallback callback) {
        this.clickCallBack = callback;
    }

    public final class PostViewHolder extends RecyclerView.ViewHolder {

        public final IntegratedPostItemBinding binding;
        /**
         * Refers to the enclosing adapter instance that created this holder.
         */
        public final SearchPostsAdapter adapter = SearchPostsAdapter.this;

        public PostViewHolder(IntegratedPostItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        IntegratedPostItemBinding itemBinding = IntegratedPostItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PostViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The default RecyclerView implementation of this overload calls the two-argument
        // onBindViewHolder, so a payload update still rebinds the whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        // The tag background and icon are shown only when the post carries subscribe ids.
        // isSubscribed then checks them against subscribeOrderItemList and picks the available
        // icon, color and background, or the plain pro tag ones.
        if (AppUtil.hasSubscribeIds(getDataList(this).get(position).getSubscribeIds())) {
            holder.binding.proTagBackground.setVisibility(View.VISIBLE);
            holder.binding.proTagIcon.setVisibility(View.VISIBLE);
            if (AppUtil.isSubscribed(getDataList(this).get(position).getSubscribeIds(), this.subscribeOrderItemList)) {
                // If the configured available-icon code gives no icon, "pho-check-circle-fill" is
                // used instead.
                holder.binding.proTagIcon.setIcon(AppUtil.getIconOrDefault(getAppConfig(this).getInlistProTagAvailableIconCode(), "pho-check-circle-fill"));
                holder.binding.proTagIcon.setColorFilter(AppUtil.parseColor(getAppConfig(this).getInlistProTagAvailableIconColor()), PorterDuff.Mode.SRC_IN);

                GradientDrawable border3 = new GradientDrawable();
                border3.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(getAppConfig(this).getAppEnvironmentCardRadius())));
                border3.setColor(AppUtil.parseColor(getAppConfig(this).getInlistProTagAvailableBackgroundColor()));
                holder.binding.proTagBackground.setBackground(border3);
            } else {
                // Unlike the available case, this calls getIcon without a fallback icon code.
                holder.binding.proTagIcon.setIcon(AppUtil.getIcon(getAppConfig(this).getInlistProTagIconCode()));
                holder.binding.proTagIcon.setColorFilter(AppUtil.parseColor(getAppConfig(this).getInlistProTagIconColor()), PorterDuff.Mode.SRC_IN);

                GradientDrawable border3 = new GradientDrawable();
                border3.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(getAppConfig(this).getAppEnvironmentCardRadius())));
                border3.setColor(AppUtil.parseColor(getAppConfig(this).getInlistProTagBackgroundColor()));
                holder.binding.proTagBackground.setBackground(border3);
            }
        } else {
            holder.binding.proTagBackground.setVisibility(View.GONE);
        }

        // The arrow icon is hidden in every search row.
        holder.binding.arrowIcon.setVisibility(View.GONE);
        // The label badge gets its own drawable with the card radius and a background from
        // resolveColor, with 1 as the last argument.
        GradientDrawable border3 = new GradientDrawable();
        border3.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(getAppConfig(this).getAppEnvironmentCardRadius())));
        border3.setColor(AppUtil.resolveColor(
                getAppConfig(this),
                getContext(this),
                isDark(this),
                getAppConfig(this).getSearchLabelBgColor(),
                1));
        holder.binding.label.setBackground(border3);
        holder.binding.label.setTypeface(getFontHolder(this).getTypeface(getAppConfig(this).getFontOfAppEnvironment(), false));
        holder.binding.label.setTextColor(
                AppUtil.getTextColor(
                        getContext(this),
                        isDark(this),
                        getAppConfig(this).getSearchLabelTxtColor(),
                        4));

        Post post = getDataList(this).get(position);

        // Checks run in order and the first match wins. intentOpenerOnly == 1 beats everything.
        // singleBuy == 0 gives page or post depending on catId, and singleBuy == 1 gives digital
        // product. Any other singleBuy value falls through to ppType, so singleBuy 2 with ppType
        // "duty" shows the service label. ppType must be non-null once it is reached.
        int intentOpenerOnly = post.getIntentOpenerOnly();
        int singleBuy = post.getSingleBuy();
        int catId = post.getCatId();
        String ppType = post.getPpType();
        if (intentOpenerOnly == 1) {
            holder.binding.label.setText(getAppText(this).getLabelIntentOpener());
        } else if (singleBuy == 0) {
            // Items without a category are standalone pages
            if (catId == -1) {
                holder.binding.label.setText(getAppText(this).getLabelPage());
            } else {
                holder.binding.label.setText(getAppText(this).getLabelPost());
            }
        } else if (singleBuy == 1) {
            holder.binding.label.setText(getAppText(this).getLabelProductDigital());
        } else if (ppType.equals("object")) {
            holder.binding.label.setText(getAppText(this).getLabelProduct());
        } else if (ppType.equals("duty")) {
            holder.binding.label.setText(getAppText(this).getLabelProductService());
        } else {
            holder.binding.label.setText(getAppText(this).getLabelProductVirtual());
        }


        holder.binding.card.setCardBackgroundColor(
                AppUtil.resolveColor(
                        getAppConfig(this),
                        getContext(this),
                        isDark(this),
                        getAppConfig(this).getInlistBoxBackgroundColor(),
                        5));

        // 10 is the default handed to toIntOrDefault for both the box and the image corner radius,
        // before the dp-to-pixel conversion.
        holder.binding.card.setRadius(AppUtil.dpToPx(AppUtil.toIntOrDefault(
                10,
                getAppConfig(this).getSearchActivityBoxCornerRadius())));
        holder.binding.cardImg.setRadius(AppUtil.dpToPx(AppUtil.toIntOrDefault(
                10,
                getAppConfig(this).getSearchActivityImgCornerRadius())));

        // Fills the price row, old price, out-of-stock, discount and currency views for this post;
        // the trailing argument is an empty string.
        AppUtil.bindPriceViews(
                getContext(this),
                getDataList(this).get(position),
                getFontHolder(this),
                getAppConfig(this),
                getAppText(this),
                holder.binding.pricesRow,
                holder.binding.price,
                holder.binding.priceOld,
                holder.binding.outOfStock,
                holder.binding.discount,
                holder.binding.currencySymbol,
                isDark(this),
                ""
        );
        // Hide the counters row when date, likes and views are all disabled
        if (
                getAppConfig(this).getShowDateOfPost().equals("0") &&
                        getAppConfig(this).getShowLikesOfPost().equals("0") &&
                        getAppConfig(this).getShowViewsOfPost().equals("0")) {
            holder.binding.viewsLikesDateRow.setVisibility(View.GONE);
        }
        // The search-specific flags are checked separately, so either the global trio or the
        // search trio being all "0" hides the row. Because both come from the shared config, every
        // row gets the same result.
        if (
                getAppConfig(this).getSearchActivityShowDates().equals("0") &&
                        getAppConfig(this).getSearchActivityShowLikes().equals("0") &&
                        getAppConfig(this).getSearchActivityShowPostViews().equals("0")) {
            holder.binding.viewsLikesDateRow.setVisibility(View.GONE);
        }

        // A counter shows only when both its global flag and its search flag equal "1". For
        // example, a global "1" with a search "0" hides the date, and any value other than "1"
        // also hides it.
        if (getAppConfig(this).getShowDateOfPost().equals("1") && getAppConfig(this).getSearchActivityShowDates().equals("1")) {
            holder.binding.dateText.setVisibility(View.VISIBLE);
            holder.binding.dateText.setTypeface(getFontHolder(this).getTypeface(getAppConfig(this).getFontOfAppEnvironment(), false));
            holder.binding.dateText.setTextColor(AppUtil.getTextColor(
                    getContext(this),
                    isDark(this),
                    getAppConfig(this).getInlistDateColor(),
                    3));
            holder.binding.dateText.setText(AppUtil.formatDate(getAppConfig(this), getDataList(this).get(position).getDate()));
        } else {
            holder.binding.dateText.setVisibility(View.GONE);
        }

        if (getAppConfig(this).getShowLikesOfPost().equals("1") &&
                getAppConfig(this).getSearchActivityShowLikes().equals("1")) {
            holder.binding.likesIcon.setVisibility(View.VISIBLE);
            holder.binding.likesText.setVisibility(View.VISIBLE);
            // The icon tint and the count text use different config colors and different last
            // arguments to getTextColor (2 and 3).
            holder.binding.likesIcon.setColorFilter(AppUtil.getTextColor(
                                    getContext(this),
                                    isDark(this),
                                    getAppConfig(this).getLikeCounterIconColor(),
                                    2),
                            PorterDuff.Mode.SRC_IN);
            holder.binding.likesText.setTextColor(AppUtil.getTextColor(
                    getContext(this),
                    isDark(this),
                    getAppConfig(this).getInlistLikeCounterColor(),
                    3));
            holder.binding.likesText.setTypeface(getFontHolder(this).getTypeface(getAppConfig(this).getFontOfAppEnvironment(), false));
            // The like counter is passed to formatNumber as it comes from the post, with no toInt
            // step.
            holder.binding.likesText.setText(AppUtil.formatNumber(getAppConfig(this), getDataList(this).get(position).getLikeCounter()));
        } else {
            holder.binding.likesIcon.setVisibility(View.GONE);
            holder.binding.likesText.setVisibility(View.GONE);
        }

        if (getAppConfig(this).getShowViewsOfPost().equals("1") &&
                getAppConfig(this).getSearchActivityShowPostViews().equals("1")) {
            holder.binding.viewsIcon.setVisibility(View.VISIBLE);
            holder.binding.viewsText.setVisibility(View.VISIBLE);
            // Mirrors the likes block, using the view-counter colors and counter.
            holder.binding.viewsIcon.setColorFilter(AppUtil.getTextColor(
                                    getContext(this),
                                    isDark(this),
                                    getAppConfig(this).getViewCounterIconColor(),
                                    2),
                            PorterDuff.Mode.SRC_IN);
            holder.binding.viewsText.setTextColor(AppUtil.getTextColor(
                    getContext(this),
                    isDark(this),
                    getAppConfig(this).getInlistViewCounterColor(),
                    3));
            holder.binding.viewsText.setTypeface(getFontHolder(this).getTypeface(getAppConfig(this).getFontOfAppEnvironment(), false));
            holder.binding.viewsText.setText(AppUtil.formatNumber(getAppConfig(this), getDataList(this).get(position).getViewCounter()));
        } else {
            holder.binding.viewsIcon.setVisibility(View.GONE);
            holder.binding.viewsText.setVisibility(View.GONE);
        }
        // getImage() must be non-null. A string shorter than 2 characters, including an empty one,
        // counts as no image and hides the view without calling loadImage.
        String img = getDataList(this).get(position).getImage();
        if (img.length() < 2) {
            holder.binding.img.setVisibility(View.GONE);
        } else {
            holder.binding.img.setVisibility(View.VISIBLE);
            AppUtil.loadImage(
                    getContext(this),
                    img,
                    holder.binding.img,
                    getAppConfig(this),
                    isDark(this));
        }

        // Start, top and bottom margins share one value with a default of 10, and the height
        // default is 60, both in dp before conversion. The cast only works while cardImg sits
        // inside a LinearLayout.
        int cardImgMargin = AppUtil.dpToPx(AppUtil.toIntOrDefault(10, getAppConfig(this).getSearchActivityImgMargin()));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.binding.cardImg.getLayoutParams();
        lp.setMarginStart(cardImgMargin);
        lp.topMargin = cardImgMargin;
        lp.bottomMargin = cardImgMargin;
        lp.height = AppUtil.dpToPx(AppUtil.toIntOrDefault(60, getAppConfig(this).getSearchActivityListImgHeight()));
        holder.binding.cardImg.setLayoutParams(lp);
        // Padding is applied only when the box margin converts to more than 1. Vertical padding is
        // half the horizontal: if dpToPx returns 16 px, the sides get 16 and the top and bottom 8.
        if (AppUtil.toInt(getAppConfig(this).getSearchActivityBoxMargin()) > 1) {
            int margin = AppUtil.dpToPx(AppUtil.toInt(getAppConfig(this).getSearchActivityBoxMargin()));
            int txtPad = margin / 2;
            holder.binding.root.setPadding(margin, txtPad, margin, txtPad);
        }

        holder.binding.title.setText(getDataList(this).get(position).getTitle());
        holder.binding.title.setTextColor(AppUtil.getTextColor(
                getContext(this),
                isDark(this),
                getAppConfig(this).getInlistTitleTextColor(),
                5));
        holder.binding.title.setTypeface(getFontHolder(this).getTypeface(getAppConfig(this).getFontOfAppEnvironment(), true));
        // Max lines default to 1 when passed to toIntOrDefault, for the title here and for the
        // summary below.
        holder.binding.title.setMaxLines(AppUtil.toIntOrDefault(1, getAppConfig(this).getInlistTitleMaxLines()));

        // As with the image, a summary shorter than 2 characters hides the description;
        // getSummary() must be non-null.
        String summary = getDataList(this).get(position).getSummary();
        if (summary.length() < 2) {
            holder.binding.description.setVisibility(View.GONE);
        } else {
            holder.binding.description.setVisibility(View.VISIBLE);
            holder.binding.description.setText(summary);
            holder.binding.description.setTextColor(AppUtil.getTextColor(
                    getContext(this),
                    isDark(this),
                    getAppConfig(this).getInlistDescTextColor(),
                    3));
            holder.binding.description.setTypeface(getFontHolder(this).getTypeface(getAppConfig(this).getFontOfAppEnvironment(), false));
            holder.binding.description.setMaxLines(AppUtil.toIntOrDefault(1, getAppConfig(this).getInlistDescriptionMaxLine()));
        }
        // The divider is changed only when the config value is "1"; for any other value its
        // visibility is left as it is.
        if (getAppConfig(this).getListsAndGridsDivider().equals("1")) {
            // No divider is shown after the last item.
            if (position + 1 < getItemCount()) {
                holder.binding.dividerVertical.setVisibility(View.VISIBLE);
            } else {
                holder.binding.dividerVertical.setVisibility(View.GONE);
            }
        }
        // A new listener is made on every bind and keeps the position as it was at bind time,
        // together with the holder.
        holder.binding.card.setOnClickListener(new SearchPostClickListener(holder, position));
    }
}
