/*
 * Binds a strip of post cards for a RecyclerView, optionally preceded by one image-only card taken
 * from the block settings. Styling that depends only on the block and the app config is applied
 * once per holder in oneTimeInit, which the PostViewHolder constructor calls. Per-post content is
 * set on each bind in onBindViewHolder: pro tag, discount label and timer, price, counters, image,
 * text, spacing, width and click listener. When the image card is present, adapter positions are
 * shifted by one, so realPosition indexes data_list. Theme "0" gives portrait cards of fixed
 * width, and "1" gives full-width landscape rows.
 */
package ir.almelix.mpapp.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.IntegratedPostItemPreformanceBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.postitems.subitems.CommonLinePostVal;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.FontHolder;

import java.util.List;

/**
 * Every holder this adapter creates is styled from the block values held at creation time, so
 * oneTimeInit's choices stay with that holder for as long as it is recycled.
 */
public class LinePostsAdapter extends RecyclerView.Adapter<LinePostsAdapter.PostViewHolder> {

    private final CommonLinePostVal commonLinePostVal;
    /**
     * Font weight as a string; oneTimeInit compares its integer value with 499 to pick the flag
     * used for the title.
     */
    private final String bold;
    private final AppConfig appConfig;
    private final FontHolder fontHolder;
    private final AppText appText;
    private Context context;
    private List<Post> data_list;
    private boolean isDark;
    private ClickCallback clickCallBack;
    /**
     * Item count including the image card, set only in the constructor; onBindViewHolder compares
     * positions with countItems - 1 to find the last card for spacing and width.
     */
    private int countItems = 0;
    /**
     * Ratio string handed to the image's dimensionRatio in oneTimeInit, so it also decides which
     * image size ConstraintLayout derives.
     */
    final String aspectRatio;
    /**
     * Orders checked by AppUtil.isSubscribed to choose between the two pro tag styles.
     */
    List<SubscribeOrderItem> subscribeOrderItemList;

    public LinePostsAdapter(String bold, List<Post> data_list, Context context, AppText appText, AppConfig appConfig, CommonLinePostVal commonLinePostVal, FontHolder fontHolder, boolean isDark, List<SubscribeOrderItem> subscribeOrderItemList) {
        this.data_list = data_list;
        this.context = context;
        this.isDark = isDark;
        this.appConfig = appConfig;
        this.appText = appText;
        this.fontHolder = fontHolder;
        this.commonLinePostVal = commonLinePostVal;
        this.bold = bold;
        this.subscribeOrderItemList = subscribeOrderItemList;
        countItems = data_list.size();
        // A non-empty first-item image adds one leading card, e.g. 5 posts give a count of 6.
        if (!commonLinePostVal.getLinePostFirstItemAsImage().equals("")) countItems = data_list.size() + 1;

        // A null or empty ratio falls back to square. The value goes to ConstraintLayout's
        // dimensionRatio, so it must be in a form that accepts, such as "16:9".
        aspectRatio = (commonLinePostVal.getAspectRatio() == null || commonLinePostVal.getAspectRatio().equals("")) ? "1:1" : commonLinePostVal.getAspectRatio();

    }

    /**
     * Computes the same count as countItems, but from data_list's size at the time of each call.
     */
    @Override
    public int getItemCount() {
        if (!commonLinePostVal.getLinePostFirstItemAsImage().equals("")) {
            return data_list.size() + 1;
        }
        return data_list.size();
    }

    public void setClickCallBack(ClickCallback clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public ClickCallback getClickCallBack() {
        return clickCallBack;
    }

    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the root layout params generated by
        // the parent, which oneTimeInit writes to straight away, while RecyclerView attaches the
        // view itself.
        IntegratedPostItemPreformanceBinding binding = IntegratedPostItemPreformanceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PostViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Passing to the base class routes to the two-argument overload, so payloads are ignored
        // and each bind redraws the whole card.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
        // With a first-item image, position 0 maps to -1 (the image card) and position 3 maps to
        // post index 2; without one the two values are equal.
        int realPosition = position;
        if (!commonLinePostVal.getLinePostFirstItemAsImage().equals("")) {
            realPosition = position - 1;
        }
        IntegratedPostItemPreformanceBinding itemBinding = holder.binding;

        if (realPosition == -1) {
            //Image only card
            itemBinding.linearRoot.setVisibility(View.GONE);
            itemBinding.imageAlterForFirstItem.setVisibility(View.VISIBLE);
            // The text layout is hidden and only the alternate image is shown, loaded with the
            // same config and dark flag as post images.
            AppUtil.loadImage(context, commonLinePostVal.getLinePostFirstItemAsImage(), itemBinding.imageAlterForFirstItem, appConfig, isDark);

            String gridWidth = commonLinePostVal.getGridWidth();
            // The mobile width replaces the grid width only on non-tablet devices, and only when
            // it is non-null, non-empty and not "0".
            if (commonLinePostVal.getGridWidthMobile() != null && !AppUtil.isTablet(context) && !commonLinePostVal.getGridWidthMobile().equals("") && !commonLinePostVal.getGridWidthMobile().equals("0"))
                gridWidth = commonLinePostVal.getGridWidthMobile();
            // Portrait gives the image card the same fixed column width as the post cards;
            // otherwise it stretches to the parent's width.
            if (commonLinePostVal.getTheme().equals("0")) {//Portrait
                ViewGroup.LayoutParams params = itemBinding.root.getLayoutParams();
                params.width = AppUtil.dpStringToPx(gridWidth);
                itemBinding.root.setLayoutParams(params);

            } else {//Landscape
                ViewGroup.LayoutParams params = itemBinding.root.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemBinding.root.setLayoutParams(params);

            }

            // The image card gets its own listener on the alternate image, while post cards get
            // theirs on root.
            itemBinding.imageAlterForFirstItem.setOnClickListener(new LinePostsRetryListener(holder));
        } else {
            // a recycled holder may have been used for the image only card
            itemBinding.linearRoot.setVisibility(View.VISIBLE);
            itemBinding.imageAlterForFirstItem.setVisibility(View.GONE);
            // Here realPosition lies between 0 and data_list.size() - 1.
            Post post = data_list.get(realPosition);

            // draw pro bar
            if (AppUtil.hasSubscribeIds(post.getSubscribeIds())) {
                // Posts carrying subscription ids show a tag. When isSubscribed matches an order,
                // the icon, icon color and rounded background come from the available set;
                // otherwise they come from the plain set. Each icon name has a built-in default.
                itemBinding.proTagBackground.setVisibility(View.VISIBLE);
                itemBinding.proTagIcon.setVisibility(View.VISIBLE);
                if (AppUtil.isSubscribed(post.getSubscribeIds(), subscribeOrderItemList)) {
                    itemBinding.proTagIcon.setIcon(AppUtil.getIconOrDefault(appConfig.getInlistProTagAvailableIconCode(), "pho-check-circle-fill"));
                    itemBinding.proTagIcon.setColorFilter(AppUtil.parseColor(appConfig.getInlistProTagAvailableIconColor()), android.graphics.PorterDuff.Mode.SRC_IN);

                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(Y1.a(appConfig));
                    gradientDrawable.setColor(AppUtil.parseColor(appConfig.getInlistProTagAvailableBackgroundColor()));
                    itemBinding.proTagBackground.setBackground(gradientDrawable);
                } else {
                    itemBinding.proTagIcon.setIcon(AppUtil.getIconOrDefault(appConfig.getInlistProTagIconCode(), "pho-star-fill"));
                    itemBinding.proTagIcon.setColorFilter(AppUtil.parseColor(appConfig.getInlistProTagIconColor()), android.graphics.PorterDuff.Mode.SRC_IN);

                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(Y1.a(appConfig));
                    gradientDrawable.setColor(AppUtil.parseColor(appConfig.getInlistProTagBackgroundColor()));
                    itemBinding.proTagBackground.setBackground(gradientDrawable);
                }
            } else {
                itemBinding.proTagBackground.setVisibility(View.GONE);
            }
            // draw amazing discount label

            String linePostExtremeCardTxtColor = commonLinePostVal.getLinePostExtremeCardTxtColor();

            // A value of 0 hides the label, 1 shows it without a timer, and 2 also shows a live
            // countdown to the deadline.
            if (post.getPpIsAmazingDiscount() != 0) {
                // Cancelling here stops a timer that an earlier post started on this recycled
                // holder, before a new one may be started below.
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
                itemBinding.amazingDiscountLabel.setVisibility(View.VISIBLE);
                // set color of text and icon
                if (!linePostExtremeCardTxtColor.equals("")) {
                    // The card's own text color, when set, takes precedence over the config's dark
                    // or light discount color for the text, icon and time.
                    itemBinding.amazingDiscountText.setTextColor(AppUtil.parseColor(linePostExtremeCardTxtColor));
                    itemBinding.amazingDiscountIcon.setColorFilter(AppUtil.parseColor(linePostExtremeCardTxtColor), android.graphics.PorterDuff.Mode.SRC_IN);
                    itemBinding.amazingDiscountTime.setTextColor(AppUtil.parseColor(linePostExtremeCardTxtColor));
                } else {
                    if (isDark) {
                        itemBinding.amazingDiscountText.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColorDark()));
                        itemBinding.amazingDiscountIcon.setColorFilter(AppUtil.parseColor(appConfig.getAmazingDiscountTextColorDark()), android.graphics.PorterDuff.Mode.SRC_IN);
                        itemBinding.amazingDiscountTime.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColorDark()));
                    } else {
                        itemBinding.amazingDiscountText.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColor()));
                        itemBinding.amazingDiscountIcon.setColorFilter(AppUtil.parseColor(appConfig.getAmazingDiscountTextColor()), android.graphics.PorterDuff.Mode.SRC_IN);
                        itemBinding.amazingDiscountTime.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColor()));
                    }
                }
                itemBinding.amazingDiscountText.setText(appText.getAmazingDiscount());
                X1.a(appConfig, fontHolder, true, itemBinding.amazingDiscountText);
                itemBinding.amazingDiscountIcon.setIcon(AppUtil.getIcon("mdi-ticket-percent"));
                itemBinding.amazingDiscountTime.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                if (post.getPpIsAmazingDiscount() == 1) {
                    itemBinding.amazingDiscountTimerRoot.setVisibility(View.GONE);
                } else if (post.getPpIsAmazingDiscount() == 2) {
                    itemBinding.amazingDiscountTimerRoot.setVisibility(View.VISIBLE);
                    // The remaining time is shown at once. The timer is then built from the same
                    // millisecond value and started, and the holder keeps it so a later bind can
                    // cancel it.
                    long milliseconds = AppUtil.getRemainingTime(post.getPpAmazingDiscountDeadline());
                    itemBinding.amazingDiscountTime.setText(AppUtil.formatRemainingTime(appConfig, milliseconds));
                    holder.countDownTimer = new DiscountCountDownTimer(holder, milliseconds);
                    holder.countDownTimer.start();
                }
            } else {
                itemBinding.amazingDiscountLabel.setVisibility(View.GONE);
                itemBinding.amazingDiscountTimerRoot.setVisibility(View.GONE);
            }

            // Prices are drawn only when the config value is "1"; the price binding also receives
            // the card text color so it can follow the same precedence.
            if (appConfig.getLinePostsShowPrice().equals("1")) {
                // draw Price view
                AppUtil.bindPriceViews(context, post, fontHolder, appConfig, appText, itemBinding.pricesRow, itemBinding.price, itemBinding.priceOld, itemBinding.outOfStock, itemBinding.discount, itemBinding.currencySymbol, isDark, commonLinePostVal.getLinePostExtremeCardTxtColor());
            } else {
                itemBinding.pricesRow.setVisibility(View.GONE);
            }
            // draw views, likes and date row
            if (appConfig.getShowDateOfPost().equals("0") && appConfig.getShowLikesOfPost().equals("0") && appConfig.getShowViewsOfPost().equals("0")) {
                // The row is hidden when all three global switches are "0", and also by the next
                // check when all three line-post switches are "0".
                itemBinding.viewsLikesDateRow.setVisibility(View.GONE);
            }

            if (appConfig.getLinePostsShowDates().equals("0") && appConfig.getLinePostsShowLikes().equals("0") && appConfig.getLinePostsShowPostViews().equals("0")) {
                itemBinding.viewsLikesDateRow.setVisibility(View.GONE);
            }
            // date
            if (appConfig.getShowDateOfPost().equals("1") && appConfig.getLinePostsShowDates().equals("1")) {
                // Date, likes and views each need both the global switch and the line-post switch
                // set to "1". Their colors use the card text color when it is set, and otherwise a
                // themed config color.
                itemBinding.dateText.setVisibility(View.VISIBLE);
                X1.a(appConfig, fontHolder, false, itemBinding.dateText);
                if (!commonLinePostVal.getLinePostExtremeCardTxtColor().equals("")) {
                    itemBinding.dateText.setTextColor(AppUtil.parseColor(commonLinePostVal.getLinePostExtremeCardTxtColor()));
                } else {
                    itemBinding.dateText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistDateColor(), 3));
                }
                itemBinding.dateText.setText(AppUtil.formatDate(appConfig, post.getDate()));
            } else {
                itemBinding.dateText.setVisibility(View.GONE);
            }

            // likes
            if (appConfig.getShowLikesOfPost().equals("1") && appConfig.getLinePostsShowLikes().equals("1")) {
                itemBinding.likesIcon.setVisibility(View.VISIBLE);
                itemBinding.likesText.setVisibility(View.VISIBLE);
                if (!commonLinePostVal.getLinePostExtremeCardTxtColor().equals("")) {
                    itemBinding.likesIcon.setColorFilter(AppUtil.parseColor(commonLinePostVal.getLinePostExtremeCardTxtColor()), android.graphics.PorterDuff.Mode.SRC_IN);
                    itemBinding.likesText.setTextColor(AppUtil.parseColor(commonLinePostVal.getLinePostExtremeCardTxtColor()));
                } else {
                    itemBinding.likesIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getLikeCounterIconColor(), 2), android.graphics.PorterDuff.Mode.SRC_IN);
                    // likes text
                    itemBinding.likesText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistLikeCounterColor(), 3));
                }
                X1.a(appConfig, fontHolder, false, itemBinding.likesText);
                itemBinding.likesText.setText(AppUtil.formatCounter(appConfig, post.getLikeCounter()));
            } else {
                itemBinding.likesIcon.setVisibility(View.GONE);
                itemBinding.likesText.setVisibility(View.GONE);
            }

            // views
            if (appConfig.getShowViewsOfPost().equals("1") && appConfig.getLinePostsShowPostViews().equals("1")) {
                itemBinding.viewsIcon.setVisibility(View.VISIBLE);
                itemBinding.viewsText.setVisibility(View.VISIBLE);
                if (!commonLinePostVal.getLinePostExtremeCardTxtColor().equals("")) {
                    itemBinding.viewsIcon.setColorFilter(AppUtil.parseColor(commonLinePostVal.getLinePostExtremeCardTxtColor()), android.graphics.PorterDuff.Mode.SRC_IN);
                    itemBinding.viewsText.setTextColor(AppUtil.parseColor(commonLinePostVal.getLinePostExtremeCardTxtColor()));
                } else {
                    itemBinding.viewsIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getViewCounterIconColor(), 2), android.graphics.PorterDuff.Mode.SRC_IN);
                    // views text
                    itemBinding.viewsText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistViewCounterColor(), 3));
                }
                X1.a(appConfig, fontHolder, false, itemBinding.viewsText);
                itemBinding.viewsText.setText(AppUtil.formatCounter(appConfig, post.getViewCounter()));
            } else {
                itemBinding.viewsIcon.setVisibility(View.GONE);
                itemBinding.viewsText.setVisibility(View.GONE);
            }

            // Draw image
            String image = post.getImage();

            // Strings shorter than two characters, including the empty string, count as no image
            // and hide the view.
            if (image.length() < 2) {
                itemBinding.img.setVisibility(View.GONE);
            } else {
                itemBinding.img.setVisibility(View.VISIBLE);
                AppUtil.loadImage(context, image, itemBinding.img, appConfig, isDark);
            }
            // add space between normal items
            if (commonLinePostVal.getTheme().equals("0")) {
                // In portrait, each card gets start, top and bottom padding, and only the last
                // card also gets end padding. One value therefore separates neighbouring cards and
                // both ends are padded. Spacing values of 1 or less leave the padding untouched.
                if (AppUtil.toInt(commonLinePostVal.getSpaceBetween()) > 1) {
                    int value = AppUtil.dpStringToPx(commonLinePostVal.getSpaceBetween());
                    if (position == countItems - 1) itemBinding.root.setPaddingRelative(value, value, value, value);
                    else itemBinding.root.setPaddingRelative(value, value, 0, value);
                }
            } else {
                if (AppUtil.toInt(commonLinePostVal.getSpaceBetween()) > 1) {
                    int value = AppUtil.dpStringToPx(commonLinePostVal.getSpaceBetween());
                    // In landscape, half the value above and below each row adds up to one full
                    // value between rows, e.g. "8" gives 4 plus 4 dp.
                    itemBinding.root.setPaddingRelative(value, value / 2, value, value / 2);
                }
            }

            // set item width
            ViewGroup.LayoutParams params = itemBinding.root.getLayoutParams();
            if (commonLinePostVal.getTheme().equals("0")) {//Portrait
                // Only the last portrait card is widened by the spacing, to hold its extra end
                // padding. With grid width "150" and spacing "8", the last card is
                // dpStringToPx("150") + dpStringToPx("8") wide and the others dpStringToPx("150").
                int spaceBetweenPx = AppUtil.dpStringToPx(commonLinePostVal.getSpaceBetween());
                if (position != countItems - 1) {
                    spaceBetweenPx = 0;
                }
                String gridWidth = commonLinePostVal.getGridWidth();
                if (commonLinePostVal.getGridWidthMobile() != null && !AppUtil.isTablet(context) && !commonLinePostVal.getGridWidthMobile().equals("") && !commonLinePostVal.getGridWidthMobile().equals("0"))
                    gridWidth = commonLinePostVal.getGridWidthMobile();

                params.width = AppUtil.dpStringToPx(gridWidth) + spaceBetweenPx;
            } else {//Landscape
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            itemBinding.root.setLayoutParams(params);
            // draw title
            itemBinding.title.setText(post.getTitle());
            // draw description
            String description = post.getSummary();
            // Same rule as the image: a summary shorter than two characters hides the description.
            if (description.length() < 2) {
                itemBinding.description.setVisibility(View.GONE);
            } else {
                itemBinding.description.setVisibility(View.VISIBLE);
                itemBinding.description.setText(description);
            }

            // The listener receives realPosition, the index into data_list, not the adapter
            // position, which is one higher when the image card is shown.
            itemBinding.root.setOnClickListener(new LinePostClickListener(holder, realPosition));

        }
    }

    public interface ClickCallback {
        void onPostClick(int position);

        void onFirstItemClick();
    }

    public static AppConfig getAppConfig(LinePostsAdapter adapter) {
        return adapter.appConfig;
    }

    public final class PostViewHolder extends RecyclerView.ViewHolder {
        public final IntegratedPostItemPreformanceBinding binding;
        public DiscountCountDownTimer countDownTimer;
        /**
         * Reference to the enclosing adapter, reachable from code that holds only the holder.
         */
        public final LinePostsAdapter adapter = LinePostsAdapter.this;

        public PostViewHolder(IntegratedPostItemPreformanceBinding binding) {
            super(binding.getRoot());
            // oneTimeInit runs before binding is assigned, so it works only through its parameter.
            oneTimeInit(binding);
            this.binding = binding;
        }
    }

    /**
     * Applies styling that is the same for every card of this block, so it runs once per created
     * holder rather than on every bind.
     */
    private void oneTimeInit(IntegratedPostItemPreformanceBinding binding) {
        // Portrait cards fill the strip's height, while landscape rows wrap their content.
        if (commonLinePostVal.getTheme().equals("0")) {//Portrait
            binding.root.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {//Landscape
            binding.root.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The arrow icon and label row of the shared item layout are hidden for every card in this
        // list.
        binding.arrowIcon.setVisibility(View.GONE);
        binding.labelRow.setVisibility(View.GONE);
        int backgroundColor;
        // Background precedence: the card's own background color first, then the block background
        // color, then the config's list box background.
        if (!commonLinePostVal.getLinePostExtremeCardBgColor().equals("")) {
            backgroundColor = AppUtil.parseColor(commonLinePostVal.getLinePostExtremeCardBgColor());
        } else if (!commonLinePostVal.getBackgroundColor().equals("")) {
            backgroundColor = AppUtil.resolveColor(appConfig, context, isDark, commonLinePostVal.getBackgroundColor(), 5);
        } else {
            backgroundColor = AppUtil.resolveColor(appConfig, context, isDark, appConfig.getInlistBoxBackgroundColor(), 5);
        }
        // The corner radius in dp uses 10 as the fallback passed to toIntOrDefault and is
        // converted to pixels.
        int cornerRadius = AppUtil.dpToPx(AppUtil.toIntOrDefault(10, appConfig.getLinePostsBoxCornerRadius()));
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);
        binding.linearRoot.setBackground(background);
        // Clipping to the outline of the rounded background keeps the children inside its corners.
        binding.linearRoot.setClipToOutline(true);
        ShapeableImageView img = binding.img;
        ShapeAppearanceModel.Builder shapeAppearanceModelBuilder = img.getShapeAppearanceModel().toBuilder();
        // The image gets its own corner size from a separate config value, also with a fallback of
        // 10 dp.
        shapeAppearanceModelBuilder.setAllCornerSizes(AppUtil.dpToPx(AppUtil.toIntOrDefault(10, appConfig.getLinePostsImgCornerRadius())));
        img.setShapeAppearanceModel(shapeAppearanceModelBuilder.build());
        int imgMargin = AppUtil.dpToPx(AppUtil.toIntOrDefault(10, appConfig.getLinePostsImgMargin()));

        ConstraintLayout.LayoutParams imgParams = (ConstraintLayout.LayoutParams) binding.img.getLayoutParams();
        LinearLayout.LayoutParams imgCParams = (LinearLayout.LayoutParams) binding.imgConstraint.getLayoutParams();

        // Portrait stacks the image above the text, with margins at start, end and top; landscape
        // puts the image beside the text, with margins at start, top and bottom.
        if (commonLinePostVal.getTheme().equals("0")) {//Portrait
            binding.linearRoot.setOrientation(LinearLayout.VERTICAL);
            imgParams.setMarginEnd(imgMargin);
            imgParams.setMarginStart(imgMargin);
            imgParams.topMargin = imgMargin;
        } else {//Landscape
            binding.linearRoot.setOrientation(LinearLayout.HORIZONTAL);
            imgParams.setMarginStart(imgMargin);
            imgParams.topMargin = imgMargin;
            imgParams.bottomMargin = imgMargin;
        }

        // For theme "1" the image has a fixed height and width 0, so ConstraintLayout derives the
        // width from the ratio: a 100dp height with "16:9" gives about 178dp. Otherwise the width
        // matches the parent and the height is derived, e.g. "1:1" gives a square. A grid width of
        // "0" falls back to a 60dp height.
        if (commonLinePostVal.getTheme().equals("1")) {//Landscape img param
            String gridWidth = commonLinePostVal.getGridWidth();
            if (commonLinePostVal.getGridWidthMobile() != null && !AppUtil.isTablet(context) && !commonLinePostVal.getGridWidthMobile().equals("") && !commonLinePostVal.getGridWidthMobile().equals("0"))
                gridWidth = commonLinePostVal.getGridWidthMobile();
            imgParams.height = AppUtil.dpStringToPx(gridWidth.equals("0") ? "60" : gridWidth);
            imgParams.width = 0;
            imgCParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            imgParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imgCParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imgParams.height = 0;
            imgCParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        imgParams.dimensionRatio = aspectRatio;
        binding.img.setLayoutParams(imgParams);
        binding.imgConstraint.setLayoutParams(imgCParams);

        // draw title
        if (AppUtil.toInt(bold) > 499) {
            // A weight of 500 or more, e.g. "700", passes true for the title; "400" passes false.
            X1.a(appConfig, fontHolder, true, binding.title);
        } else {
            X1.a(appConfig, fontHolder, false, binding.title);
        }
        // use the card text color if set, otherwise the config color
        if (!commonLinePostVal.getLinePostExtremeCardTxtColor().equals("")) {
            // The title color follows the same precedence as the other texts: the card text color
            // when set, otherwise the themed config color.
            binding.title.setTextColor(AppUtil.parseColor(commonLinePostVal.getLinePostExtremeCardTxtColor()));
        } else {
            binding.title.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistTitleTextColor(), 5));
        }
        // Title and description line limits both fall back to 1 through toIntOrDefault.
        binding.title.setMaxLines(AppUtil.toIntOrDefault(1, appConfig.getInlistTitleMaxLines()));


        // Set description color
        if (!commonLinePostVal.getLinePostExtremeCardTxtColor().equals("")) {
            binding.description.setTextColor(AppUtil.parseColor(commonLinePostVal.getLinePostExtremeCardTxtColor()));
        } else {
            binding.description.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistDescTextColor(), 3));
        }
        X1.a(appConfig, fontHolder, false, binding.description);
        binding.description.setMaxLines(AppUtil.toIntOrDefault(1, appConfig.getInlistDescriptionMaxLine()));
        // A divider value of "1" replaces the root's background with the box item drawable, while
        // the rounded card background stays on linearRoot.
        if (commonLinePostVal.getListDivider().equals("1")) {
            binding.root.setBackgroundResource(R.drawable.box_item_background);
        }
    }
}
