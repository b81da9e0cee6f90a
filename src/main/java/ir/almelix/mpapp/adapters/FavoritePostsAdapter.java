/*
 * Binds a list of Post objects into list rows and styles every row from AppConfig, AppText,
 * FontHolder and the isDark flag. onCreateViewHolder inflates one IntegratedPostItemBinding per
 * holder, and onBindViewHolder then fills that holder for a given position. The row can show a pro
 * tag, prices, date and like and view counters, an image, a title, a summary and a divider, each
 * shown or hidden by the post's data and by configuration strings. Because holders are recycled,
 * most of these views are set to both shown and hidden states explicitly on every bind. A tap on
 * the card goes to a FavoriteItemClickTask built from the holder and position. The listener passed
 * to setClickCallBack is stored in clickCallBack, and other code reads it back through the static
 * getClickCallBack.
 */
package ir.almelix.mpapp.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.IntegratedPostItemBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.tapsell.plus.FontHolder;

import java.util.List;

public class FavoritePostsAdapter extends RecyclerView.Adapter<FavoritePostsAdapter.PostViewHolder> {

    private Context context;
    private AppConfig appConfig;
    private  ItemClickListener clickCallBack;
    /**
     * Holds the caller's list by reference. getItemCount and every bind read it directly, so its
     * size must not change without notifying the adapter.
     */
    private List<Post> data_list;
    private AppText appText;
    private FontHolder fontHolder;
    /**
     * Passed to every themed colour lookup, so one adapter instance renders only a single theme.
     */
    private  boolean isDark;

    /**
     * The click listener is not set here and stays null until setClickCallBack is called.
     */
    public FavoritePostsAdapter(List<Post> data_list, Context context,AppText appText, AppConfig appConfig,FontHolder fontHolder, boolean isDark) {
        this.data_list = data_list;
        this.context = context;
        this.isDark = isDark;
        this.appConfig = appConfig;
        this.appText = appText;
        this.fontHolder = fontHolder;
    }

    @Override
    public int getItemCount() {
        return data_list.size();
    }

    public void setClickCallBack(ItemClickListener itemClickListener) {
        this.clickCallBack = itemClickListener;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IntegratedPostItemBinding binding = IntegratedPostItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PostViewHolder(binding);
    }

    /**
     * The RecyclerView base implementation forwards to the two-argument bind, so a partial update
     * with payloads still rebinds the whole row.
     */
    @Override
    public void onBindViewHolder(PostViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        // The pro tag is shown for subscription posts and single-buy posts
        boolean hasSubscribeIds = AppUtil.hasSubscribeIds(data_list.get(position).getSubscribeIds());
        // A post gets the tag when it has subscription ids or when getSingleBuy is exactly 1. Any
        // other singleBuy value without subscription ids hides the tag.
        if (hasSubscribeIds || data_list.get(position).getSingleBuy() == 1) {
            holder.binding.proTagBackground.setVisibility(View.VISIBLE);
            holder.binding.proTagIcon.setVisibility(View.VISIBLE);
            holder.binding.proTagIcon.setIcon(AppUtil.getIcon(appConfig.getInlistProTagIconCode()));
            holder.binding.proTagIcon.setColorFilter(AppUtil.parseColor(appConfig.getInlistProTagIconColor()), PorterDuff.Mode.SRC_IN);
            // A new drawable is created on every bind so recycled holders never share one
            // background. Its corner radius comes from the app-wide card radius in dp, converted
            // to pixels.
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
            shape.setColor(AppUtil.parseColor(appConfig.getInlistProTagBackgroundColor()));
            holder.binding.proTagBackground.setBackground(shape);
        } else {
            holder.binding.proTagBackground.setVisibility(View.GONE);
        }

        // These four views are hidden for every post in this list, whatever the post's data.
        holder.binding.arrowIcon.setVisibility(View.GONE);
        holder.binding.labelRow.setVisibility(View.GONE);
        holder.binding.amazingDiscountLabel.setVisibility(View.GONE);
        holder.binding.amazingDiscountTimerRoot.setVisibility(View.GONE);

        holder.binding.card.setCardBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getInlistBoxBackgroundColor(), 5));
        // The radii come from the search-activity settings, with 10 passed as the default value
        // before the dp-to-pixel conversion.
        holder.binding.card.setRadius(AppUtil.dpToPx(AppUtil.toIntOrDefault(10, appConfig.getSearchActivityBoxCornerRadius())));
        holder.binding.cardImg.setRadius(AppUtil.dpToPx(AppUtil.toIntOrDefault(10, appConfig.getSearchActivityImgCornerRadius())));

        // The whole price layout is delegated to AppUtil.bindPriceViews, which receives an empty
        // string as its last argument. When the flag is anything other than "1", the price row is
        // hidden instead.
        if (appConfig.getSearchActivityShowPrice().equals("1")) {
            AppUtil.bindPriceViews(context, data_list.get(position), fontHolder, appConfig, appText,
                    holder.binding.pricesRow, holder.binding.price, holder.binding.priceOld,
                    holder.binding.outOfStock, holder.binding.discount, holder.binding.currencySymbol, isDark, "");
        } else {
            holder.binding.pricesRow.setVisibility(View.GONE);
        }


        // The counters row is hidden if all three global flags are "0".
        if (appConfig.getShowDateOfPost().equals("0") && appConfig.getShowLikesOfPost().equals("0") && appConfig.getShowViewsOfPost().equals("0")) {
            holder.binding.viewsLikesDateRow.setVisibility(View.GONE);
        }
        // The row is also hidden if all three search-activity flags are "0", even when the global
        // flags allow them.
        if (appConfig.getSearchActivityShowDates().equals("0") && appConfig.getSearchActivityShowLikes().equals("0") && appConfig.getSearchActivityShowPostViews().equals("0")) {
            holder.binding.viewsLikesDateRow.setVisibility(View.GONE);
        }


        // Each counter needs both its global flag and its search-activity flag set to "1". For
        // example, a global date flag of "1" with a search date flag of "0" hides the date.
        if (appConfig.getShowDateOfPost().equals("1") && appConfig.getSearchActivityShowDates().equals("1")) {
            holder.binding.dateText.setVisibility(View.VISIBLE);
            holder.binding.dateText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            holder.binding.dateText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistDateColor(), 3));
            holder.binding.dateText.setText(AppUtil.formatDate(appConfig, data_list.get(position).getDate()));
        } else {
            holder.binding.dateText.setVisibility(View.GONE);
        }
        if (appConfig.getShowLikesOfPost().equals("1") && appConfig.getSearchActivityShowLikes().equals("1")) {
            holder.binding.likesIcon.setVisibility(View.VISIBLE);
            holder.binding.likesText.setVisibility(View.VISIBLE);
            holder.binding.likesIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getLikeCounterIconColor(), 2), PorterDuff.Mode.SRC_IN);
            holder.binding.likesText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistLikeCounterColor(), 3));
            holder.binding.likesText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            holder.binding.likesText.setText(AppUtil.formatCounter(appConfig, data_list.get(position).getLikeCounter()));
        } else {
            holder.binding.likesIcon.setVisibility(View.GONE);
            holder.binding.likesText.setVisibility(View.GONE);
        }
        if (appConfig.getShowViewsOfPost().equals("1") && appConfig.getSearchActivityShowPostViews().equals("1")) {
            holder.binding.viewsIcon.setVisibility(View.VISIBLE);
            holder.binding.viewsText.setVisibility(View.VISIBLE);
            holder.binding.viewsIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getViewCounterIconColor(), 2), PorterDuff.Mode.SRC_IN);
            holder.binding.viewsText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistViewCounterColor(), 3));
            holder.binding.viewsText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            holder.binding.viewsText.setText(AppUtil.formatCounter(appConfig, data_list.get(position).getViewCounter()));
        } else {
            holder.binding.viewsIcon.setVisibility(View.GONE);
            holder.binding.viewsText.setVisibility(View.GONE);
        }


        // An image string shorter than two characters, such as "" or a single character, counts as
        // no image and hides the view.
        String img = data_list.get(position).getImage();
        if (img.length() < 2) {
            holder.binding.img.setVisibility(View.GONE);
        } else {
            holder.binding.img.setVisibility(View.VISIBLE);
            AppUtil.loadImage(context, img, holder.binding.img, appConfig, isDark);
        }

        // The same margin, default 10 dp, is applied to the start, top and bottom of the image
        // card but not to its end. The height defaults to 60 dp.
        int margin = AppUtil.dpToPx(AppUtil.toIntOrDefault(10, appConfig.getSearchActivityImgMargin()));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.binding.cardImg.getLayoutParams();
        lp.setMarginStart(margin);
        lp.topMargin = margin;
        lp.bottomMargin = margin;
        lp.height = AppUtil.dpToPx(AppUtil.toIntOrDefault(60, appConfig.getSearchActivityListImgHeight()));
        holder.binding.cardImg.setLayoutParams(lp);

        // Padding is applied only when the box margin is above 1. Horizontal padding is the full
        // pixel value and vertical padding is half of it with integer division. For example, a
        // value of 8 pads dpToPx(8) at the sides and dpToPx(8)/2 at the top and bottom.
        if (AppUtil.toInt(appConfig.getSearchActivityBoxMargin()) > 1) {
            int margin0 = AppUtil.dpToPx(AppUtil.toInt(appConfig.getSearchActivityBoxMargin()));
            int margin1 = margin0 / 2;
            holder.binding.root.setPadding(margin0, margin1, margin0, margin1);
        }
        holder.binding.title.setText(data_list.get(position).getTitle());
        holder.binding.title.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistTitleTextColor(), 5));
        holder.binding.title.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        // The title defaults to one line when the setting gives no usable number.
        holder.binding.title.setMaxLines(AppUtil.toIntOrDefault(1, appConfig.getInlistTitleMaxLines()));
        String desc = data_list.get(position).getSummary();
        // Summaries under two characters hide the description, the same threshold used for the
        // image.
        if (desc.length() < 2) {
            holder.binding.description.setVisibility(View.GONE);
        } else {
            holder.binding.description.setVisibility(View.VISIBLE);
            holder.binding.description.setText(desc);
            holder.binding.description.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistDescTextColor(), 3));
            holder.binding.description.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            holder.binding.description.setMaxLines(AppUtil.toIntOrDefault(1, appConfig.getInlistDescriptionMaxLine()));
        }

        // The divider is skipped on the last row, and hidden again on a recycled holder.
        if (appConfig.getListsAndGridsDivider().equals("1") && (position + 1) < getItemCount()) {
            // For example, with five posts, positions 0 to 3 show the divider and position 4 does
            // not.
            holder.binding.dividerVertical.setVisibility(View.VISIBLE);
        } else {
            holder.binding.dividerVertical.setVisibility(View.GONE);
        }

        // A new task is built on each bind and captures the position as it was at bind time.
        holder.binding.card.setOnClickListener(new FavoriteItemClickTask(holder, position));
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Static accessor for the private listener. It returns null until setClickCallBack has been
     * called.
     */
    public static ItemClickListener getClickCallBack(FavoritePostsAdapter adapter) {
        return adapter.clickCallBack;
    }

    /**
     * Keeps the binding so each bind can reach the row's views without looking them up.
     */
    public final class PostViewHolder extends RecyclerView.ViewHolder {
        public final IntegratedPostItemBinding binding;

        public PostViewHolder(IntegratedPostItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


    }
}
