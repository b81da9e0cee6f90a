/*
 * Binds a list of Post models into cards in a RecyclerView, styling each card from an AppConfig
 * and texts from AppText. onCreateViewHolder inflates one IntegratedPostItemBinding per holder.
 * onBindViewHolder first copies list-page settings into the holder's fields, taking the
 * amazing-discount group when type starts with "amazing_discount" and the other-types group
 * otherwise. It then combines those fields with global AppConfig flags to set visibility, colors,
 * sizes, margins and dividers. Each holder keeps its own countdown timer, which a rebind cancels
 * before starting another, and the card's click goes to a PostByTypeClickListener built from the
 * holder and position.
 */
package ir.almelix.mpapp.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.IntegratedPostItemBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.FontHolder;

import java.util.List;

//list of posts by type adapter

@SuppressWarnings("unused")
public class ListOfPostsByTypeAdapter extends RecyclerView.Adapter<ListOfPostsByTypeAdapter.PostViewHolder> {
    //vars
    private List<Post> data_list;
    /**
     * Used for inflating nothing here; it is passed to the AppUtil color, price and image helpers
     * during binding.
     */
    private Context context;
    /**
     * Chooses between the dark and light color sets for the discount label, and is passed to every
     * themed color lookup.
     */
    private boolean isDark;
    private AppConfig appConfig;
    private AppText appText;
    /**
     * Only its prefix matters: starting with "amazing_discount" selects the amazing-discount
     * list-page settings on every bind.
     */
    private String type;
    private FontHolder fontHolder;
    /**
     * Used only by the grid divider math, where (position + 1) % numOfColumns needs it to be
     * non-zero when list type 2 and dividers are on.
     */
    private int numOfColumns;
    /**
     * Matched against each post's subscribe ids to choose between the available and the locked
     * pro-tag styling.
     */
    private List<SubscribeOrderItem> subscribeOrderItemList;

    //constructor
    public ListOfPostsByTypeAdapter(List<Post> datalist, Context context,
                                    String type, AppText appText, AppConfig appConfig,
                                    FontHolder fontHolder, boolean isDark, int numOfColumns,
                                    List<SubscribeOrderItem> subscribeOrderItemList)
    {
        // The list is kept by reference, so getItemCount and binding always see its current
        // contents.
        this.data_list = datalist;
        this.context = context;
        this.isDark = isDark;
        this.appConfig = appConfig;
        this.appText = appText;
        this.type = type;
        this.fontHolder = fontHolder;
        this.numOfColumns = numOfColumns;
        this.subscribeOrderItemList = subscribeOrderItemList;
    }

    //total item
    @Override
    public int getItemCount() {
        // data_list must be non-null; its size also drives the last-item and last-row divider
        // checks.
        return data_list.size();
    }

    //OnClick Listener interface and methods
    private PostClickCallBack clickCallBack;
    //interface for onclick
    public interface PostClickCallBack {
        }
    /**
     * The callback lives on the adapter; holders reach it through their adapter field.
     */
    public PostClickCallBack getClickCallBack() {
        return clickCallBack;
    }

    /**
     * Replaces any earlier callback; binds made afterwards reach the new one through the holder's
     * adapter.
     */
    public void setClickCallBack(PostClickCallBack callBack){
        //set click method to caller class from adapter binding class using interface
        clickCallBack = callBack;
    }


    /**
     * One binding is inflated per holder and reused for every position that holder is bound to
     * later.
     */
    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the item view itself.
        IntegratedPostItemBinding binding = IntegratedPostItemBinding.inflate
            (LayoutInflater.from(parent.getContext()), parent, false);
        return new PostViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ListOfPostsByTypeAdapter.PostViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView's default forwards this to the two-argument onBindViewHolder, so payload
        // updates still do a full rebind.
        super.onBindViewHolder(holder, position, payloads);
    }

    //my viewHolder
    public static AppConfig getAppConfig(ListOfPostsByTypeAdapter adapter) {
        // Lets code that only has the adapter read the AppConfig it styles cards with.
        return adapter.appConfig;
    }

    /**
     * Holds the binding plus the settings parsed on each bind; the initial values only matter
     * before the first bind.
     */
    public final class PostViewHolder extends RecyclerView.ViewHolder {
        //binding
        public final IntegratedPostItemBinding binding;

        //vars
        public int boxRadius = 0;
        /**
         * All these fields are overwritten at the start of every bind, so a recycled holder never
         * keeps another list type's settings.
         */
        public int imgRadius = 0;
        public int showDates = 0;
        public int showLikes = 0;
        public int showViews = 0;
        public int imageMargin = 0;
        public int boxMargin = 0;
        public int listType = 1;
        public int listImageHeight = 100;
        /**
         * Kept on the holder across binds so the next bind of this recycled holder can cancel the
         * timer it started.
         */
        public AmazingDiscountTimer countDownTimer;
        /**
         * Inner-class reference to the owning adapter, handed to code that only receives the
         * holder.
         */
        public final ListOfPostsByTypeAdapter adapter = ListOfPostsByTypeAdapter.this;

        //constructor
        public PostViewHolder(@NonNull IntegratedPostItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    //viewHolder binding
    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {

        //set raw list design view--------------------------------------------------------------------------------------------
        if(type.startsWith("amazing_discount")){
            // Settings are re-parsed on every bind; the first argument matches each field's
            // initial value, for example 10 for the box radius and 100 for the image height.
            holder.boxRadius = AppUtil.parseIntOrDefault(10, appConfig.getListPageAmazingDiscountBoxRadius());
            holder.imgRadius = AppUtil.parseIntOrDefault(10, appConfig.getListPageAmazingDiscountImgRadius());
            holder.showDates = AppUtil.parseIntOrDefault(0, appConfig.getListPageAmazingDiscountShowDates());
            holder.showLikes = AppUtil.parseIntOrDefault(0, appConfig.getListPageAmazingDiscountShowLikes());
            holder.showViews = AppUtil.parseIntOrDefault(0, appConfig.getListPageAmazingDiscountShowPostViews());
            holder.imageMargin = AppUtil.parseIntOrDefault(10, appConfig.getListPageAmazingDiscountImageMargin());
            holder.boxMargin = AppUtil.parseIntOrDefault(10, appConfig.getListPageAmazingDiscountBoxMargin());
            holder.listType = AppUtil.parseIntOrDefault(1, appConfig.getListPageAmazingDiscountListType());
            holder.listImageHeight = AppUtil.parseIntOrDefault(100, appConfig.getListPageAmazingDiscountListImageHeight());
        }else{
            // Same nine settings as the amazing-discount branch, read from the other-types keys.
            holder.boxRadius = AppUtil.parseIntOrDefault(10, appConfig.getListPageOtherTypesBoxRadius());
            holder.imgRadius = AppUtil.parseIntOrDefault(10, appConfig.getListPageOtherTypesImgRadius());
            holder.showDates = AppUtil.parseIntOrDefault(0, appConfig.getListPageOtherTypesShowDates());
            holder.showLikes = AppUtil.parseIntOrDefault(0, appConfig.getListPageOtherTypesShowLikes());
            holder.showViews = AppUtil.parseIntOrDefault(0, appConfig.getListPageOtherTypesShowPostViews());
            holder.imageMargin = AppUtil.parseIntOrDefault(10, appConfig.getListPageOtherTypesImageMargin());
            holder.boxMargin = AppUtil.parseIntOrDefault(10, appConfig.getListPageOtherTypesBoxMargin());
            holder.listType = AppUtil.parseIntOrDefault(1, appConfig.getListPageOtherTypesListType());
            holder.listImageHeight = AppUtil.parseIntOrDefault(100, appConfig.getListPageOtherTypesListImageHeight());
        }
        //--------------------------------------------------------------------------------------------------------------------

        final Post model = data_list.get(position);  //model data

        //proTag
        boolean isProPost = AppUtil.hasSubscribeIds(model.getSubscribeIds());
        // A post counts as pro when AppUtil finds subscribe ids on it; only then is the tag shown
        // and styled.
        if(isProPost){
            holder.binding.proTagBackground.setVisibility(View.VISIBLE);
            holder.binding.proTagIcon.setVisibility(View.VISIBLE);
            List<SubscribeOrderItem> subscribeOrderItems = subscribeOrderItemList;

                // The available style is used when the user's subscription orders cover this post,
                // otherwise the locked style.
                if (AppUtil.isSubscribed(model.getSubscribeIds(), subscribeOrderItems)) {

                    //available
                    holder.binding.proTagIcon.setIcon(AppUtil.getIconOrDefault(
                            appConfig.getInlistProTagAvailableIconCode(), "pho-check-circle-fill"));
                    // SRC_IN replaces the icon's own color with the configured one while keeping
                    // its shape.
                    holder.binding.proTagIcon.setColorFilter(AppUtil.parseColor(
                            appConfig.getInlistProTagAvailableIconColor()), PorterDuff.Mode.SRC_IN);

                    // A new drawable per bind, so one holder's corner radius and color never leak
                    // to another.
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(Y1.a(appConfig));
                    gradientDrawable.setColor(AppUtil.parseColor(
                            appConfig.getInlistProTagAvailableBackgroundColor()));
                    holder.binding.proTagBackground.setBackground(gradientDrawable);

                } else {

                    //not available
                    holder.binding.proTagIcon.setIcon(AppUtil.getIcon(appConfig.getInlistProTagIconCode()));
                    // Locked style: icon, icon color and background color all come from the
                    // non-available config keys.
                    holder.binding.proTagIcon.setColorFilter(AppUtil.parseColor(
                            appConfig.getInlistProTagIconColor()), PorterDuff.Mode.SRC_IN);

                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(Y1.a(appConfig));
                    gradientDrawable.setColor(AppUtil.parseColor(
                            appConfig.getInlistProTagBackgroundColor()));
                    holder.binding.proTagBackground.setBackground(gradientDrawable);

                }

        }else{
            // Non-pro posts hide only the background view here.
            holder.binding.proTagBackground.setVisibility(View.GONE);
        }

        //hide arrow and label
        holder.binding.arrowIcon.setVisibility(View.GONE);
        // Arrow and label row are always hidden in this list, whatever the layout default is.
        holder.binding.labelRow.setVisibility(View.GONE);

        //boxColor
        holder.binding.card.setCardBackgroundColor(AppUtil.resolveColor(appConfig,
            context, isDark, appConfig.getInlistBoxBackgroundColor(), 5));

        //boxRadius
        holder.binding.card.setRadius(AppUtil.dpToPx(holder.boxRadius));
        // Radii are configured in dp and converted to pixels, for example a box radius of 10
        // becomes dpToPx(10).
        holder.binding.cardImg.setRadius(AppUtil.dpToPx(holder.imgRadius));

        //ampazingDiscountTimer
        if(model.getPpIsAmazingDiscount() != 0){

            //cancel previous timer of this holder
            if(holder.countDownTimer != null){
                // The holder may be recycled from another post, so its old timer is stopped before
                // this post's label is set up.
                holder.countDownTimer.cancel();
            }

            holder.binding.amazingDiscountLabel.setVisibility(View.VISIBLE);

            //text
            holder.binding.amazingDiscountText.setText(appText.getAmazingDiscount());

            //font style
            X1.a(appConfig, fontHolder, false,
                    holder.binding.amazingDiscountTime);
            // The label text is passed true and the time text false, so the two get different font
            // styles from the same helper.
            X1.a(appConfig, fontHolder, true,
                    holder.binding.amazingDiscountText);

            // The icon is set from config for every discounted post, before its color is chosen by
            // theme.
            holder.binding.amazingDiscountIcon.setIcon(AppUtil.getIcon(appConfig.getAmazingDiscountIconCode()));

            // Text, icon and timer share one color per theme: the dark key when isDark, the normal
            // key otherwise.
            if(isDark){

                //DARK THEME--------------------------------------------------------------------------------------------------------------
                //textColor
                holder.binding.amazingDiscountText.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColorDark()));

                //iconColor
                holder.binding.amazingDiscountIcon.setColorFilter(AppUtil.parseColor(appConfig.getAmazingDiscountTextColorDark()), PorterDuff.Mode.SRC_IN);

                //timerText
                holder.binding.amazingDiscountTime.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColorDark()));
                //-----------------------------------------------------------------------------------------------------------------------

            }else{

                //WHITE THEME-------------------------------------------------------------------------------------------------------------
                //textColor
                holder.binding.amazingDiscountText.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColor()));

                //iconColor
                holder.binding.amazingDiscountIcon.setColorFilter(AppUtil.parseColor(appConfig.getAmazingDiscountTextColor()), PorterDuff.Mode.SRC_IN);

                //timerText
                holder.binding.amazingDiscountTime.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColor()));
                //-----------------------------------------------------------------------------------------------------------------------

            }

            // Discount mode 1 shows the label without a timer; mode 2 shows a live countdown to
            // the post's deadline.
            if(model.getPpIsAmazingDiscount() == 1){
                // Hiding the timer root here also clears a timer row left visible by an earlier
                // mode-2 post on this holder.
                holder.binding.amazingDiscountTimerRoot.setVisibility(View.GONE);
            }else if(model.getPpIsAmazingDiscount() == 2){
                // Mode 2 is the only case that makes the timer row visible.
                holder.binding.amazingDiscountTimerRoot.setVisibility(View.VISIBLE);

                // Remaining time is computed from the deadline and shown at once, so the text is
                // right before the timer's first tick.
                long time_millis = AppUtil.getRemainingTime(model.getPpAmazingDiscountDeadline());
                holder.binding.amazingDiscountTime.setText(AppUtil.formatRemainingTime(appConfig, time_millis));

                //timer
                holder.countDownTimer = new AmazingDiscountTimer(holder, time_millis);
                // The new timer replaces the reference to the one cancelled above.
                holder.countDownTimer.start();
            }

        }else{
            // Both label and timer row are hidden for non-discounted posts, so a recycled holder
            // shows no stale discount.
            holder.binding.amazingDiscountLabel.setVisibility(View.GONE);
            // Hiding the timer root covers holders last bound to a mode-2 post.
            holder.binding.amazingDiscountTimerRoot.setVisibility(View.GONE);
        }

        //pricesRow
        AppUtil.bindPriceViews(context, model, fontHolder, appConfig, appText,
            holder.binding.pricesRow, holder.binding.price,
            holder.binding.priceOld, holder.binding.outOfStock,
            holder.binding.discount, holder.binding.currencySymbol,
            isDark, "");

        //viewsLikesDatesRow
        if(appConfig.getShowDateOfPost().equals("0") && appConfig.getShowLikesOfPost().equals("0") &&
            appConfig.getShowViewsOfPost().equals("0"))  //bar saede configi va hich nabayad neshan dade shavad
        {
            // Hidden when all three global flags are "0".
            holder.binding.viewsLikesDateRow.setVisibility(View.GONE);  //hide row
        }
        if(holder.showDates == 0 && holder.showLikes == 0 && holder.showViews == 0){    //for list page config
            // Checked separately from the global flags, so either all-zero set hides the row.
            holder.binding.viewsLikesDateRow.setVisibility(View.GONE);  //hide row
        }

        //date
        if(appConfig.getShowDateOfPost().equals("1") && holder.showDates == 1){
            // A date shows only when both the global flag is "1" and the list-page showDates is 1;
            // for example a global "1" with showDates 0 hides it.
            holder.binding.dateText.setVisibility(View.VISIBLE);

            //font style
            X1.a(appConfig, fontHolder, false, holder.binding.dateText);

            //color
            holder.binding.dateText.setTextColor(AppUtil.
                 getThemedColor(context, isDark, appConfig.getInlistDateColor(), 3));
            // The post's date is formatted through AppUtil with the app config before display.
            holder.binding.dateText.setText(AppUtil.formatDate(appConfig, model.getDate()));
        }else{
            // The else branch hides the date so a recycled holder never keeps another post's date.
            holder.binding.dateText.setVisibility(View.GONE);
        }

        //likes
        if(appConfig.getShowLikesOfPost().equals("1") && holder.showLikes == 1){
            // Likes need both the global flag "1" and the list-page showLikes 1; icon and text are
            // shown or hidden together.
            holder.binding.likesIcon.setVisibility(View.VISIBLE);
            holder.binding.likesText.setVisibility(View.VISIBLE);

            // Icon and text colors come from separate config keys, each resolved for the current
            // theme.
            holder.binding.likesIcon.setColorFilter(AppUtil.
                    getThemedColor(context, isDark, appConfig.getLikeCounterIconColor(), 2),
                    PorterDuff.Mode.SRC_IN);
            holder.binding.likesText.setTextColor(AppUtil.
                    getThemedColor(context, isDark, appConfig.getInlistLikeCounterColor(), 3));

            //font style
            X1.a(appConfig, fontHolder, false,
                holder.binding.likesText);

            // The count is formatted through AppUtil with the app config, not printed raw.
            holder.binding.likesText.setText(AppUtil.formatCounter(appConfig, model.getLikeCounter()));
        }else{
            // Hiding both views keeps a recycled holder from showing another post's like count.
            holder.binding.likesIcon.setVisibility(View.GONE);
            holder.binding.likesText.setVisibility(View.GONE);
        }

        //view
        if(appConfig.getShowViewsOfPost().equals("1") && holder.showViews == 1){
            // Views follow the same rule as likes, using the global views flag and showViews.
            holder.binding.viewsIcon.setVisibility(View.VISIBLE);
            holder.binding.viewsText.setVisibility(View.VISIBLE);

            holder.binding.viewsIcon.setColorFilter(AppUtil.
                    getThemedColor(context, isDark, appConfig.getViewCounterIconColor(), 2),
                    PorterDuff.Mode.SRC_IN);
            holder.binding.viewsText.setTextColor(AppUtil.
                    getThemedColor(context, isDark, appConfig.getInlistViewCounterColor(), 3));


            //font style
            X1.a(appConfig, fontHolder, false,
                holder.binding.viewsText);

            // The view count goes through the same formatter as the like count.
            holder.binding.viewsText.setText(AppUtil.formatCounter(appConfig, model.getViewCounter()));
        }else{
            holder.binding.viewsIcon.setVisibility(View.GONE);
            holder.binding.viewsText.setVisibility(View.GONE);
        }

        //img
        String img = model.getImage();
        // An image string shorter than two characters, such as an empty one, hides both the image
        // and its card.
        if(img.length() < 2){
            // Both the image and its card are hidden, so no empty rounded frame is left in the
            // layout.
            holder.binding.img.setVisibility(View.GONE);
            holder.binding.cardImg.setVisibility(View.GONE);
        } else{
            holder.binding.img.setVisibility(View.VISIBLE);
            holder.binding.cardImg.setVisibility(View.VISIBLE);

            // Loading runs only for a usable image string; the helper also gets the theme flag.
            AppUtil.loadImage(context, img,
                    holder.binding.img, appConfig, isDark);

        }

        //column image
        int imageMarginPx = AppUtil.dpToPx(holder.imageMargin);
        // These casts need the image card inside a LinearLayout and the image container inside a
        // FrameLayout in the item layout.
        LinearLayout.LayoutParams imgCardLayoutParams = (LinearLayout.LayoutParams) holder.binding.cardImg.getLayoutParams();
        FrameLayout.LayoutParams imgConstraintLayoutParams = (FrameLayout.LayoutParams) holder.binding.imgConstraint.getLayoutParams();
        // List type 2 stacks image over text with margins on start, end and top; any other type
        // puts them side by side with margins on start, top and bottom.
        if(holder.listType == 2){   //grid
            holder.binding.linearRoot.setOrientation(LinearLayout.VERTICAL);
            imgCardLayoutParams.setMarginEnd(imageMarginPx);
            imgCardLayoutParams.setMarginStart(imageMarginPx);
            imgCardLayoutParams.topMargin = imageMarginPx;
        }else{ //columns
            holder.binding.linearRoot.setOrientation(LinearLayout.HORIZONTAL);
            imgCardLayoutParams.setMarginStart(imageMarginPx);
            imgCardLayoutParams.topMargin = imageMarginPx;
            imgCardLayoutParams.bottomMargin = imageMarginPx;
        }
        //set layoutParams
        if(holder.listType == 1){
            //fixed height
            if(holder.listImageHeight == 0){
                // Type 1 uses a fixed image height, and 0 falls back to 60 dp; for example a
                // height of 120 becomes dpToPx(120).
                imgCardLayoutParams.height = AppUtil.dpToPx(60);
            }else{
                imgCardLayoutParams.height = AppUtil.dpToPx(holder.listImageHeight);
            }
            // Width follows the image content, so in type 1 the fixed height sets the image's
            // size.
            imgCardLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imgConstraintLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else{
            //auto height
            imgCardLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Other types fill the width and let height follow the image.
            imgConstraintLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imgCardLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            imgConstraintLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The edited params are set back so the views are laid out again with the new sizes.
        holder.binding.cardImg.setLayoutParams(imgCardLayoutParams);
        // The image container's params are set back for the same reason.
        holder.binding.imgConstraint.setLayoutParams(imgConstraintLayoutParams);

        //box margin
        if(holder.boxMargin > 1){
            // Only margins above 1 dp change the padding. For boxMargin 10, marginInt is
            // dpToPx(10) and smallMarginInt half of it.
            int marginInt = AppUtil.dpToPx(holder.boxMargin);
            // Half margins on neighboring cells add up to one full margin between them.
            int smallMarginInt = marginInt/2;
            if(holder.listType == 2){   //grid
                // The grid pads all sides by half, so a gap between two cells is one full margin.
                holder.binding.root.setPadding(smallMarginInt, smallMarginInt,
                        smallMarginInt, smallMarginInt);;
            }else{
                // The list pads the sides by the full margin and top and bottom by half, so
                // stacked rows are one full margin apart.
                holder.binding.root.setPadding(marginInt, smallMarginInt,
                        marginInt, smallMarginInt);
            }
        }

        //title
        holder.binding.title.setText(model.getTitle());

        //font color
        holder.binding.title.setTextColor(AppUtil.getThemedColor(context, isDark,
                appConfig.getInlistTitleTextColor(), 5));

        //font style
        X1.a(appConfig, fontHolder, true,
            holder.binding.title);

        //max lines
        holder.binding.title.setMaxLines(AppUtil.parseIntOrDefault(1, appConfig.getInlistTitleMaxLines()));

        //summary
        String summary = model.getSummary();
        // A summary shorter than two characters hides the description entirely.
        if(summary.length() < 2){
            holder.binding.description.setVisibility(View.GONE);
        } else{
            // The description is made visible again because a recycled holder may have hidden it
            // for a short summary.
            holder.binding.description.setVisibility(View.VISIBLE);
            holder.binding.description.setText(summary);

            //font color
            holder.binding.description.setTextColor(AppUtil.getThemedColor(context, isDark,
                    appConfig.getInlistDescTextColor(), 3));

            //font style
            X1.a(appConfig, fontHolder, false,
                holder.binding.description);

            //max lines
            holder.binding.description.setMaxLines(AppUtil.parseIntOrDefault(1, appConfig.getInlistDescriptionMaxLine()));

        }

        //divider
        if(appConfig.getListsAndGridsDivider().equals("1")){
            // Each divider is shown or hidden for this position, so a recycled holder keeps none
            // from another position.
            if(holder.listType == 1){   //columns
                //vertical
                if(position + 1 < getItemCount()){
                    // In the single-column list every row but the last gets the vertical divider.
                    holder.binding.dividerVertical.setVisibility(View.VISIBLE);
                }else{
                    holder.binding.dividerVertical.setVisibility(View.GONE);
                }
            }else if(holder.listType == 2){ //grid
                //horizontal
                if((position + 1)%numOfColumns != 0){   //not the last item of its row
                    // For 7 items in 3 columns, position 3 gives (3 + 1) % 3 = 1, so the
                    // horizontal divider shows; position 5 gives 6 % 3 = 0, the row's last cell,
                    // so it is hidden.
                    holder.binding.dividerHorizontal.setVisibility(View.VISIBLE);
                }else{
                    holder.binding.dividerHorizontal.setVisibility(View.GONE);
                }
                //vertical
                if(getItemCount() - (position + 1) >= numOfColumns) {  //not in the last row
                    // For 7 items in 3 columns, position 3 gives 7 - 4 = 3 >= 3, so the vertical
                    // divider shows; position 4 gives 2, which is in the last row, so it is
                    // hidden.
                    holder.binding.dividerVertical.setVisibility(View.VISIBLE);
                }else{
                    holder.binding.dividerVertical.setVisibility(View.GONE);
                }
                //hide last divider
                if(getItemCount() == position + 1){ //last item hide horizontal divider
                    // The final item can sit mid-row, as position 6 of 7 in 3 columns does, so its
                    // horizontal divider is hidden here after the checks above.
                    holder.binding.dividerHorizontal.setVisibility(View.GONE);
                }
            }
        }

        //binds click
        holder.binding.card.setOnClickListener(new PostByTypeClickListener(holder, position));

    }

}
