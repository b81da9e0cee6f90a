/*
 * Feeds a RecyclerView with a mixed list of categories and posts, where every row is inflated from
 * the same item layout. getItemViewType returns each item's own type: type 0 builds a
 * CategoryViewHolder and any other value builds a PostViewHolder, and onBindViewHolder unwraps the
 * matching wrapper. Each holder styles its row once when it is created, using AppConfig and the
 * parent CategoriesItem (image shape, ratio, size, padding, fonts, colors). Its bind method then
 * fills in per-item text, image, prices, tags and a countdown. Clicks go through the ClickCallback
 * set with setClickCallBack: post rows forward the post, and category rows open a new
 * CatAndPostListFragment.
 */
package ir.almelix.mpapp.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.CategoriesActivity;
import ir.almelix.mpapp.databinding.IntegratedPostItemPreformanceBinding;
import ir.almelix.mpapp.fragments.CatAndPostListFragment;
import ir.almelix.mpapp.fragments.PostClickHandler;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.mixedcatposts.CategoryItemWrapper;
import ir.almelix.mpapp.models.mixedcatposts.MixedItem;
import ir.almelix.mpapp.models.mixedcatposts.PostItemWrapper;
import ir.tapsell.plus.FontHolder;
import com.mikepenz.iconics.IconicsDrawable;
import ir.tapsell.plus.BaseAction;

import java.util.List;

/**
 * The holders are inner classes, so they read the adapter's config, parent, theme flag and
 * callback directly. All of these are fixed in the constructor except the callback, which is set
 * later.
 */
public class MixedContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Positions index straight into this list, both for the view type and for binding, so it must
     * not change without the adapter being notified.
     */
    private List<MixedItem> items;
    private Context context;
    private MixedContentAdapter.ClickCallback clickCallBack;
    private AppConfig appConfig;
    private AppText appText;
    private FontHolder fontHolder;
    /**
     * Chooses dark-theme colors in every getThemedColor and resolveColor call, and picks between
     * the dark and light amazing discount colors.
     */
    private boolean isDark;
    /**
     * Category whose layout settings (list or grid, image ratio and heights, margins, corner
     * radii, which counters show) apply to every row, posts and categories alike.
     */
    private CategoriesItem parent;
    private int numOfColumns;
    /**
     * Compared with each post's subscribe ids to choose between the available and the locked pro
     * tag.
     */
    List<SubscribeOrderItem> subscribeOrderItemList;

    /**
     * Keeps the references it is given. The click callback is not part of the constructor, and
     * rows clicked before setClickCallBack runs do nothing because both click handlers check for
     * null.
     */
    public MixedContentAdapter(List<MixedItem> items, Context context, AppText appText, AppConfig appConfig, FontHolder fontHolder
            , boolean isDark, CategoriesItem parent, int numOfColumns,List<SubscribeOrderItem> subscribeOrderItemList) {

        this.items = items;
        this.context = context;
        this.isDark = isDark;
        this.appConfig = appConfig;
        this.appText = appText;
        this.parent = parent;
        this.fontHolder = fontHolder;
        this.numOfColumns = numOfColumns;
        this.subscribeOrderItemList = subscribeOrderItemList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type drives onCreateViewHolder: 0 gives a category row and anything else
        // gives a post row.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MixedItem mixedItem = items.get(position);
        // Dispatch goes by holder class. The casts require every type 0 item to be a
        // CategoryItemWrapper and every other item to be a PostItemWrapper; otherwise binding
        // throws ClassCastException.
        if (holder instanceof CategoryViewHolder)
            ((CategoryViewHolder) holder).bind(((CategoryItemWrapper) mixedItem).getCategory(), position);
        else
            ((PostViewHolder) holder).bind(((PostItemWrapper) mixedItem).getPost(), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches inflate the same binding, with attachToRoot false so RecyclerView attaches
        // the row itself. The visible differences between the row kinds come only from each
        // holder's oneTimeInit and bind.
        if (viewType == 0) {
            IntegratedPostItemPreformanceBinding binding = IntegratedPostItemPreformanceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CategoryViewHolder(binding);
        } else {
            IntegratedPostItemPreformanceBinding binding = IntegratedPostItemPreformanceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PostViewHolder(binding);
        }
    }


    /**
     * The callback is read when a row is clicked, not when it is bound, so setting it late still
     * applies to rows already on screen.
     */
    public void setClickCallBack(MixedContentAdapter.ClickCallback clickCallBack) {
        this.clickCallBack = clickCallBack;
    }
    /**
     * Only post rows pass data through this callback. Category rows use it only to reach the
     * hosting fragment through a PostClickHandler cast.
     */
    public interface ClickCallback {
        void onPostClick(Post post);
    }


    /**
     * Shows a category in the post row layout by hiding the post-only parts and leaving the image,
     * title, summary and optional arrow visible.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        IntegratedPostItemPreformanceBinding bind;

        public CategoryViewHolder(IntegratedPostItemPreformanceBinding bind) {
            super(bind.getRoot());
            // oneTimeInit runs before the field is assigned, so it works on the parameter. All of
            // its styling depends only on config and parent, which is why it is done once per
            // holder rather than on every bind.
            oneTimeInit(bind);
            this.bind = bind;
        }

        private void oneTimeInit(IntegratedPostItemPreformanceBinding bind){
            // Hides the pro tag, labels, counters, date and prices once; bind never shows them
            // again for this holder.
            bind.proTagBackground.setVisibility(View.GONE);
            bind.labelRow.setVisibility(View.GONE);
            bind.viewsIcon.setVisibility(View.GONE);
            bind.viewsText.setVisibility(View.GONE);
            bind.likesIcon.setVisibility(View.GONE);
            bind.likesText.setVisibility(View.GONE);
            bind.dateText.setVisibility(View.GONE);
            bind.pricesRow.setVisibility(View.GONE);

            // A divider flag of "1" gives the whole row a boxed background resource.
            if (appConfig.getListsAndGridsDivider().equals("1")) {
                bind.root.setBackgroundResource(R.drawable.box_item_background);
            }

            // A non-empty box color replaces linearRoot's background with a rounded
            // MaterialShapeDrawable. The corner radius is converted from dp, so for example 12
            // becomes 12 times the screen density in pixels.
            if (!parent.getBoxBackgroundColor().equals("")) {

                float cornerRadiusPx = AppUtil.dpToPx(parent.getBoxCornerRadius());
                ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel()
                        .toBuilder()
                        .setAllCornerSizes(cornerRadiusPx)
                        .build();

                MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);

                materialShapeDrawable.setFillColor(ColorStateList.valueOf(AppUtil.resolveColor(
                        appConfig,
                        context,
                        isDark,
                        parent.getBoxBackgroundColor(),
                        5
                )));

                ViewCompat.setBackground(bind.linearRoot, materialShapeDrawable);
            }

            // The arrow appears only when the flag is "1". SRC_IN tinting keeps the icon's shape
            // and replaces its color with the themed arrow color.
            if (appConfig.getInlistCategoryArrowActive().equals("1")) {

                bind.arrowIcon.setVisibility(View.VISIBLE);
                bind.arrowIcon.setIcon(AppUtil.getIcon(appConfig.getInlistCategoryArrowIconCode()));
                bind.arrowIcon.setColorFilter(AppUtil.getThemedColor(
                                context,
                                isDark,
                                appConfig.getInlistCategoryArrowColor(),
                                4)
                        , PorterDuff.Mode.SRC_IN);

            } else {
                bind.arrowIcon.setVisibility(View.GONE);
            }

            //radius
            ShapeableImageView shapeableImageView = bind.img;
            // Rebuilds the image's existing shape model with new corner sizes, so its other shape
            // settings are kept.
            ShapeAppearanceModel shapeAppearanceModel = shapeableImageView.getShapeAppearanceModel().toBuilder().setAllCornerSizes(AppUtil.dpToPx(parent.getImgCornerRadius())).build();
            shapeableImageView.setShapeAppearanceModel(shapeAppearanceModel);

            //height & margins
            int margin = AppUtil.dpToPx(parent.getImageMargin());
            // These casts assume img sits in a ConstraintLayout and imgConstraint in a
            // LinearLayout; any other parent would throw ClassCastException.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bind.img.getLayoutParams();
            LinearLayout.LayoutParams constraintLayoutParams = (LinearLayout.LayoutParams) bind.imgConstraint.getLayoutParams();

            String ratioString = parent.getImageRatio();
            // An empty ratio falls back to a square image.
            if (ratioString.equals(""))
                ratioString = "1:1";
            layoutParams.dimensionRatio = ratioString;

            // List type 2 (grid) stacks the image above the text with margins at start, end and
            // top. Every other type lays out side by side with margins at start, top and bottom.
            if (parent.getListType() == 2) {
                //Grid
                bind.linearRoot.setOrientation(LinearLayout.VERTICAL);

                layoutParams.setMarginEnd(margin);
                layoutParams.setMarginStart(margin);
                layoutParams.topMargin = margin;
            } else {

                //List
                bind.linearRoot.setOrientation(LinearLayout.HORIZONTAL);
                layoutParams.setMarginStart(margin);
                layoutParams.topMargin = margin;
                layoutParams.bottomMargin = margin;
            }
            // Only list type exactly 1 gets a fixed image height. Grid and any other type take the
            // else branch.
            if (parent.getListType() == 1) {

                //List
                int height = parent.getListImgHeightMobile();
                // Height fallback chain: mobile height, then general height, then 65. For example,
                // mobile 0 and general 80 gives 80dp, and both 0 gives 65dp, before conversion to
                // pixels.
                if (height == 0)
                    height = parent.getListImgHeight();
                if (height == 0)
                    height = 65;
                height = AppUtil.dpToPx(height);
                layoutParams.height = height;
                // A width of 0 lets ConstraintLayout derive the width from the height and
                // dimensionRatio. For example, "2:1" with a 65dp height gives a 130dp wide image.
                layoutParams.width = 0;
                constraintLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                // Full width with height 0 makes the height follow from the width and ratio; for
                // example, "1:1" gives a square as wide as the cell.
                layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;

                constraintLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = 0;
                constraintLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            }
            // The params were changed in place, and setting them again makes the views pick up the
            // new sizes.
            bind.img.setLayoutParams(layoutParams);
            bind.imgConstraint.setLayoutParams(constraintLayoutParams);

            //margin
            if (parent.getBoxMargin() > 1) {
                // Applies only when the box margin is above 1dp. For example, 10dp at density 2
                // gives margin2 = 20px and margin1 = 10px. A grid pads 10px on all sides; a list
                // pads 20px left and right and 10px top and bottom.
                int margin2 = AppUtil.dpToPx(parent.getBoxMargin());
                int margin1 = margin2 / 2;
                if (parent.getListType() == 2) {
                    bind.root.setPadding(margin1, margin1, margin1, margin1);
                } else {
                    bind.root.setPadding(margin2, margin1, margin2, margin1);
                }
            }


            bind.title.setTextColor(AppUtil.getThemedColor(
                    context,
                    isDark,
                    appConfig.getInlistTitleTextColor(),
                    5)
            );

            bind.title.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
            bind.title.setMaxLines(AppUtil.atLeast(1, appConfig.getInlistTitleMaxLines()));

            //summary
            bind.description.setTextColor(AppUtil.getThemedColor(
                    context,
                    isDark,
                    appConfig.getInlistDescTextColor(),
                    3)
            );

            bind.description.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));

            bind.description.setMaxLines(AppUtil.atLeast(1, appConfig.getInlistDescriptionMaxLine()));





        }

        /**
         * Fills the per-category content. Because every call sets visibility explicitly, a
         * recycled holder never keeps a previous category's hidden or shown state.
         */
        public void bind(CategoriesItem item, int position) {
            //image
            String image = item.getImage();
            // An image string shorter than 2 characters, including an empty one, hides the image;
            // a null string would throw here.
            if (image.length() < 2) {
                bind.img.setVisibility(View.GONE);
            } else {
                bind.img.setVisibility(View.VISIBLE);
                AppUtil.loadImage(context, image, bind.img, appConfig, isDark);
            }

            //title
            bind.title.setText(item.getTitle());

            //summary
            String des = item.getSummary();
            if (des.length() < 2) {
                bind.description.setVisibility(View.GONE);
            } else {
                bind.description.setVisibility(View.VISIBLE);
                bind.description.setText(des);
            }

            // The listener is replaced on each bind so that it captures the current item. The
            // click logic lives in the a override and runs only once a callback is set.
            bind.root.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    if (clickCallBack != null) {
                        // Creates the fragment and calls newInstance on it with the category id.
                        // The current callback must be a PostClickHandler, whose callback.fragment
                        // supplies the config and activity for loadNewFragmentAndHidePrev under
                        // the tag "catfrag".
                        CatAndPostListFragment fragment = new CatAndPostListFragment();
                        fragment.newInstance(item.getId());

                        CategoriesActivity.loadNewFragmentAndHidePrev(
                                CatAndPostListFragment.getAppConfigOf(((PostClickHandler) clickCallBack).callback.fragment),
                                CatAndPostListFragment.getActivityOf(((PostClickHandler) clickCallBack).callback.fragment),
                                fragment,
                                "catfrag");

                    }
                }
            });

        }
    }


    /**
     * Shows a post row. Its fields hold the running countdown and the pro tag icons, colors and
     * shapes, which are built once and reused on every bind.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        IntegratedPostItemPreformanceBinding bind;
        /**
         * There is one timer per holder, kept so it can be cancelled when the holder is rebound to
         * another post.
         */
        CountDownTimer amazingDiscountTimer;
        /**
         * Icon, color and shape for posts the user is subscribed to; the three fields after it are
         * the same set for posts that are not.
         */
        IconicsDrawable proTagIconDrawableAvailable;
        int proTagIconDrawableAvailableColor;
        GradientDrawable proTagAvailableShape;
        IconicsDrawable proTagIconDrawable;
        int proTagIconDrawableColor;
        GradientDrawable proTagShape;

        public PostViewHolder(IntegratedPostItemPreformanceBinding bind) {
            super(bind.getRoot());
            oneTimeInit(bind);
            this.bind = bind;
        }

        private void oneTimeInit(IntegratedPostItemPreformanceBinding bind){
            // Built once per holder. The fallback icon codes are used when config gives none, and
            // both tag shapes share the card radius, parsed from a config string with toInt and
            // then converted from dp.
            proTagIconDrawableAvailable = AppUtil.getIconOrDefault(appConfig.getInlistProTagAvailableIconCode(), "pho-check-circle-fill");
            proTagIconDrawableAvailableColor = AppUtil.parseColor(appConfig.getInlistProTagAvailableIconColor());

            proTagAvailableShape=new GradientDrawable();
            proTagAvailableShape.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
            proTagAvailableShape.setColor(AppUtil.parseColor(appConfig.getInlistProTagAvailableBackgroundColor()));

            proTagIconDrawable = AppUtil.getIconOrDefault(appConfig.getInlistProTagIconCode(), "pho-star-fill");
            proTagIconDrawableColor = AppUtil.parseColor(appConfig.getInlistProTagIconColor());

            proTagShape=new GradientDrawable();
            proTagShape.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
            proTagShape.setColor(AppUtil.parseColor(appConfig.getInlistProTagBackgroundColor()));

            //radius
            ShapeableImageView shapeableImageView = bind.img;
            // Uses the same image shape, ratio, sizing and margin rules as CategoryViewHolder, so
            // both row kinds line up in a mixed list.
            ShapeAppearanceModel shapeAppearanceModel = shapeableImageView.getShapeAppearanceModel().toBuilder().setAllCornerSizes(AppUtil.dpToPx(parent.getImgCornerRadius())).build();
            shapeableImageView.setShapeAppearanceModel(shapeAppearanceModel);

            //height & margins
            int margin = AppUtil.dpToPx(parent.getImageMargin());
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bind.img.getLayoutParams();
            LinearLayout.LayoutParams constraintLayoutParams = (LinearLayout.LayoutParams) bind.imgConstraint.getLayoutParams();

            String ratioString = parent.getImageRatio();
            if (ratioString.equals(""))
                ratioString = "1:1";
            layoutParams.dimensionRatio = ratioString;

            if (parent.getListType() == 2) {
                //Grid
                bind.linearRoot.setOrientation(LinearLayout.VERTICAL);

                layoutParams.setMarginEnd(margin);
                layoutParams.setMarginStart(margin);
                layoutParams.topMargin = margin;
            } else {

                //List
                bind.linearRoot.setOrientation(LinearLayout.HORIZONTAL);
                layoutParams.setMarginStart(margin);
                layoutParams.topMargin = margin;
                layoutParams.bottomMargin = margin;
            }
            if (parent.getListType() == 1) {

                //List
                int height = parent.getListImgHeightMobile();
                if (height == 0)
                    height = parent.getListImgHeight();
                if (height == 0)
                    height = 65;
                height = AppUtil.dpToPx(height);
                layoutParams.height = height;
                layoutParams.width = 0;
                constraintLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;

                constraintLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = 0;
                constraintLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            }
            bind.img.setLayoutParams(layoutParams);
            bind.imgConstraint.setLayoutParams(constraintLayoutParams);


            //margin
            int margin2 = AppUtil.dpToPx(parent.getBoxMargin());
            // Unlike the category holder, which tests the dp value, this check runs on the
            // converted pixel value.
            if (margin2 > 1) {
                int margin1 = margin2 / 2;
                if (parent.getListType() == 2) {
                    bind.root.setPadding(margin1, margin1, margin1, margin1);
                } else {
                    bind.root.setPadding(margin2, margin1, margin2, margin1);
                }
            }

            bind.title.setTextColor(AppUtil.getThemedColor(
                    context,
                    isDark,
                    appConfig.getInlistTitleTextColor(),
                    5)
            );

            bind.title.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
            bind.title.setMaxLines(AppUtil.atLeast(1, appConfig.getInlistTitleMaxLines()));

            //summary
            bind.description.setTextColor(AppUtil.getThemedColor(
                    context,
                    isDark,
                    appConfig.getInlistDescTextColor(),
                    3)
            );

            bind.description.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));

            bind.description.setMaxLines(AppUtil.atLeast(1, appConfig.getInlistDescriptionMaxLine()));


            // The whole views, likes and date row is hidden when all three app-level flags are
            // "0", or when the three category-level flags are all 0. The individual items are
            // handled below and in bind.
            if (appConfig.getShowDateOfPost().equals("0") && appConfig.getShowLikesOfPost().equals("0") && appConfig.getShowViewsOfPost().equals("0")) {
                bind.viewsLikesDateRow.setVisibility(View.GONE);
            }

            if (parent.getShowDates() == 0 && parent.getShowLikes() == 0 && parent.getShowPostviews() == 0) {
                bind.viewsLikesDateRow.setVisibility(View.GONE);
            }



            if (appConfig.getListsAndGridsDivider().equals("1")) {
                bind.root.setBackgroundResource(R.drawable.box_item_background);
            }

            if (!parent.getBoxBackgroundColor().equals("")) {

                float cornerRadiusPx = AppUtil.dpToPx(parent.getBoxCornerRadius());
                ShapeAppearanceModel shapeAppearanceModel2 = new ShapeAppearanceModel()
                        .toBuilder()
                        .setAllCornerSizes(cornerRadiusPx)
                        .build();

                MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel2);

                materialShapeDrawable.setFillColor(ColorStateList.valueOf(AppUtil.resolveColor(
                        appConfig,
                        context,
                        isDark,
                        parent.getBoxBackgroundColor(),
                        5
                )));

                ViewCompat.setBackground(bind.linearRoot, materialShapeDrawable);
            }

            // Likes appear only when the app flag is "1" and the category flag is 1. The count
            // text itself is set in bind.
            if (appConfig.getShowLikesOfPost().equals("1") && parent.getShowLikes() == 1) {
                bind.likesIcon.setVisibility(View.VISIBLE);
                bind.likesText.setVisibility(View.VISIBLE);

                bind.likesIcon.setColorFilter(AppUtil.getThemedColor(
                                context,
                                isDark,
                                appConfig.getLikeCounterIconColor(),
                                2)
                        , PorterDuff.Mode.SRC_IN);

                bind.likesText.setTextColor(AppUtil.getThemedColor(
                        context,
                        isDark,
                        appConfig.getInlistLikeCounterColor(),
                        3)
                );

                bind.likesText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));

            } else {
                bind.likesIcon.setVisibility(View.GONE);
                bind.likesText.setVisibility(View.GONE);

            }


            // Views follow the same two-flag rule as likes, with their own icon and text colors.
            if (appConfig.getShowViewsOfPost().equals("1") && parent.getShowPostviews() == 1) {
                bind.viewsIcon.setVisibility(View.VISIBLE);
                bind.viewsText.setVisibility(View.VISIBLE);

                bind.viewsIcon.setColorFilter(AppUtil.getThemedColor(
                        context,
                        isDark,
                        appConfig.getViewCounterIconColor(),
                        2)
                        , PorterDuff.Mode.SRC_IN);

                bind.viewsText.setTextColor(AppUtil.getThemedColor(
                        context,
                        isDark,
                        appConfig.getInlistViewCounterColor(),
                        3)
                );

                bind.viewsText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));

            } else {
                bind.viewsIcon.setVisibility(View.GONE);
                bind.viewsText.setVisibility(View.GONE);
            }

            // Styles the discount label once. AmazingDiscountHandler later decides, for each post,
            // whether the label and timer show.
            bind.amazingDiscountLabel.setVisibility(View.VISIBLE);

            bind.amazingDiscountText.setText(appText.getAmazingDiscount());

            bind.amazingDiscountText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
            bind.amazingDiscountTime.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));

            bind.amazingDiscountIcon.setIcon(AppUtil.getIcon(appConfig.getAmazingDiscountIconCode()));

            // The label text, icon tint and timer text all share one color, taken from the dark or
            // light config value depending on the theme.
            if (isDark) {
                bind.amazingDiscountText.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColorDark()));
                bind.amazingDiscountIcon.setColorFilter(AppUtil.parseColor(appConfig.getAmazingDiscountTextColorDark()), PorterDuff.Mode.SRC_IN);
                bind.amazingDiscountTime.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColorDark()));

            } else {
                bind.amazingDiscountText.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColor()));
                bind.amazingDiscountIcon.setColorFilter(AppUtil.parseColor(appConfig.getAmazingDiscountTextColor()), PorterDuff.Mode.SRC_IN);
                bind.amazingDiscountTime.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColor()));

            }


        }

        /**
         * Handles the discount state of a post: 0 hides the label and timer, 1 shows the label
         * without a timer, and 2 shows the label with a live countdown to the deadline.
         */
        private void AmazingDiscountHandler(Post item) {
            if (item.getPpIsAmazingDiscount() == 0) {
                bind.amazingDiscountLabel.setVisibility(View.GONE);
                bind.amazingDiscountTimerRoot.setVisibility(View.GONE);
                return;
            }

            // Because holders are recycled, a timer started for the previous post would keep
            // writing into this row; cancelling it first stops that.
            if (amazingDiscountTimer != null) {
                amazingDiscountTimer.cancel();
            }

            bind.amazingDiscountLabel.setVisibility(View.VISIBLE);

            if (item.getPpIsAmazingDiscount() == 1) {
                bind.amazingDiscountTimerRoot.setVisibility(View.GONE);
            } else if (item.getPpIsAmazingDiscount() == 2) {

                bind.amazingDiscountTimerRoot.setVisibility(View.VISIBLE);


                // The remaining milliseconds come from the deadline. The text is set at once so
                // the row shows the right value before the first tick.
                long countDown = AppUtil.getRemainingTime(item.getPpAmazingDiscountDeadline());
                bind.amazingDiscountTime.setText(AppUtil.formatRemainingTime(appConfig, countDown));

                // Ticks every 1000 ms; l is the number of milliseconds left. For example,
                // 3,723,000 ms is 1 hour, 2 minutes and 3 seconds.
                amazingDiscountTimer = new CountDownTimer(countDown, 1000) {
                    @Override
                    public void onTick(long l) {
                        // Any failure while updating the text is swallowed, so a tick never
                        // crashes the app.
                        try {
                            bind.amazingDiscountTime.setText(AppUtil.formatRemainingTime(appConfig, l));
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onFinish() {
                        try {
                            // When time runs out, the timer shows zeros passed through
                            // localizeDigits so they match the app's digit style.
                            bind.amazingDiscountTime.setText(AppUtil.localizeDigits(appConfig, "00 : 00 : 00"));
                            amazingDiscountTimer.cancel();
                        } catch (Exception ignore) {
                        }
                    }
                };

                amazingDiscountTimer.start();


            }
        }

        /**
         * Sets the pro tag, discount state, prices, date, counters, image, title, summary and
         * click listener, resetting each part so that nothing carries over from the previous post.
         */
        public void bind(Post item, int position) {

            // A pro tag appears only for posts with subscribe ids. Its look then depends on
            // whether subscribeOrderItemList covers those ids.
            if (AppUtil.hasSubscribeIds(item.getSubscribeIds())) {
                bind.proTagBackground.setVisibility(View.VISIBLE);
                bind.proTagIcon.setVisibility(View.VISIBLE);
                if (AppUtil.isSubscribed(item.getSubscribeIds(), subscribeOrderItemList)) {
                    bind.proTagIcon.setIcon(proTagIconDrawableAvailable);
                    bind.proTagIcon.setColorFilter(proTagIconDrawableAvailableColor, PorterDuff.Mode.SRC_IN);
                    bind.proTagBackground.setBackground(proTagAvailableShape);
                } else {
                    bind.proTagIcon.setIcon(proTagIconDrawable);
                    bind.proTagIcon.setColorFilter(proTagIconDrawableColor, PorterDuff.Mode.SRC_IN);
                    bind.proTagBackground.setBackground(proTagShape);
                }
            } else {
                bind.proTagBackground.setVisibility(View.GONE);
            }

            // The shared layout contains the category arrow and label row, so they are hidden on
            // every post bind.
            bind.arrowIcon.setVisibility(View.GONE);
            bind.labelRow.setVisibility(View.GONE);

            AmazingDiscountHandler(item);


            // Price, old price, out-of-stock, discount and currency views are filled by
            // bindPriceViews.
            AppUtil.bindPriceViews(context,item,fontHolder,appConfig,appText,
                    bind.pricesRow,bind.price,bind.priceOld,bind.outOfStock,
                    bind.discount,bind.currencySymbol,isDark,"");

            // The date shows only when the app flag is "1" and the category flag is 1, and it is
            // formatted through config.
            if (appConfig.getShowDateOfPost().equals("1") && parent.getShowDates() == 1) {
                bind.dateText.setVisibility(View.VISIBLE);


                bind.dateText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));

                bind.dateText.setTextColor(AppUtil.getThemedColor(
                        context,
                        isDark,
                        appConfig.getInlistDateColor(),
                        3)
                );

                bind.dateText.setText(AppUtil.formatDate(appConfig, item.getDate()));
            } else {
                bind.dateText.setVisibility(View.GONE);

            }


            // The counter texts are set even when their views are hidden.
            bind.likesText.setText(AppUtil.formatCounter(appConfig, item.getLikeCounter()));
            bind.viewsText.setText(AppUtil.formatCounter(appConfig, item.getViewCounter()));


            //image
            String image = item.getImage();
            if (image.length() < 2) {
                bind.img.setVisibility(View.GONE);
            } else {
                bind.img.setVisibility(View.VISIBLE);
                AppUtil.loadImage(context, image, bind.img, appConfig, isDark);
            }

            //title
            bind.title.setText(item.getTitle());

            //summary
            String des = item.getSummary();
            if (des.length() < 2) {
                bind.description.setVisibility(View.GONE);
            } else {
                bind.description.setVisibility(View.VISIBLE);
                bind.description.setText(des);
            }


            // Forwards the clicked post through the PostClickHandler cast, and only when a
            // callback has been set.
            bind.root.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    if (clickCallBack != null) {
                        ((PostClickHandler) clickCallBack).onPostClick(item);
                    }
                }
            });

        }
    }

    /**
     * These static accessors read the private state of the adapter instance passed in.
     */
    public static Context getContext(MixedContentAdapter classObject) {
        return classObject.context;
    }

    public static ClickCallback getClickCallBack(MixedContentAdapter classObject) {
        return classObject.clickCallBack;
    }

    public static AppConfig getAppConfig(MixedContentAdapter classObject) {
        return classObject.appConfig;
    }

    public static AppText getAppText(MixedContentAdapter classObject) {
        return classObject.appText;
    }

    public static FontHolder getFontHolder(MixedContentAdapter classObject) {
        return classObject.fontHolder;
    }

    public static boolean isDark(MixedContentAdapter classObject) {
        return classObject.isDark;
    }

    public static CategoriesItem getParent(MixedContentAdapter classObject) {
        return classObject.parent;
    }
}
