/*
 * Shows search results as one RecyclerView list with all posts first and all categories after
 * them, and both kinds use the same item layout binding. getItemViewType splits adapter positions
 * at posts.size(). onCreateViewHolder wraps the inflated binding in a post or category holder
 * according to that type. onBindViewHolder then sends each holder to the matching Generate method,
 * and for category rows it first subtracts posts.size() from the position so it indexes the cats
 * list. Both Generate methods style the card from the shared AppConfig, dark flag, FontHolder and
 * AppText, highlight the searched text in the title, and attach a click listener built from the
 * holder and a list-local index.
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
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.tapsell.plus.Ry;
import ir.tapsell.plus.FontHolder;

import java.util.List;

public class SearchPostsAndCatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value makes onCreateViewHolder throw.
     */
    private final static int TYPE_ITEM_POSTS = 2;
    private final static int TYPE_ITEM_CATS = 3;
    private List<Post> posts;
    private List<CategoriesItem> cats;
    private Context context;
    private boolean isDark;
    private AppConfig appConfig;
    private AppText appText;
    private ItemClickCallback itemClickCallBack;
    private FontHolder fontHolder;
    /**
     * Raw query used for title highlighting. It goes through String.contains and split, so it must
     * be non-null whenever a row binds.
     */
    private String searched_text;
    /**
     * Handed to AppUtil.isSubscribed to choose between the two pro tag variants of a post.
     */
    private List<SubscribeOrderItem> subscribeOrderItemList;

    public SearchPostsAndCatsAdapter(List<Post> posts, List<CategoriesItem> cats, Context context, AppText appText, AppConfig appConfig, FontHolder fontHolder, boolean isDark, String searchedText, List<SubscribeOrderItem> subscribeOrderItemList) {
        this.context = context;
        this.isDark = isDark;
        this.appConfig = appConfig;
        this.appText = appText;
        this.posts = posts;
        this.cats = cats;
        this.fontHolder = fontHolder;
        this.searched_text = searchedText;
        this.subscribeOrderItemList = subscribeOrderItemList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than by view type. The category index is the adapter
        // position minus posts.size(), so with 3 posts, adapter position 5 binds cats.get(2).
        if (holder instanceof PostViewHolder) {
            GenerateItemPost((PostViewHolder) holder, position);
        } else if (holder instanceof CatViewHolder) {
            GenerateItemCat((CatViewHolder) holder, (position - posts.size()));
        }
    }

    /**
     * Binds one category row; position is already an index into cats. The post-only widgets of the
     * shared layout (pro tag, prices, counters, date) are hidden because a category has nothing to
     * fill them with.
     */
    private void GenerateItemCat(CatViewHolder holder, int position) {
        IntegratedPostItemBinding binding = holder.binding;
        binding.proTagBackground.setVisibility(View.GONE);
        binding.card.setCardBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getInlistBoxBackgroundColor(), 5));
        binding.card.setRadius(AppUtil.dpToPx(AppUtil.toIntOrDefault(10, appConfig.getSearchActivityBoxCornerRadius())));
        binding.cardImg.setRadius(AppUtil.dpToPx(AppUtil.toIntOrDefault(10, appConfig.getSearchActivityImgCornerRadius())));

        binding.pricesRow.setVisibility(View.GONE);
        binding.viewsIcon.setVisibility(View.GONE);
        binding.viewsText.setVisibility(View.GONE);
        binding.likesIcon.setVisibility(View.GONE);
        binding.likesText.setVisibility(View.GONE);
        binding.dateText.setVisibility(View.GONE);

        // The arrow appears only when the flag is exactly "1"; any other value, "0" included,
        // hides it.
        if (appConfig.getInlistCategoryArrowActive().equals("1")) {
            binding.arrowIcon.setVisibility(View.VISIBLE);
            binding.arrowIcon.setIcon(AppUtil.getIcon(appConfig.getInlistCategoryArrowIconCode()));
            binding.arrowIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getInlistCategoryArrowColor(), 4), PorterDuff.Mode.SRC_IN);
        } else {
            binding.arrowIcon.setVisibility(View.GONE);
        }

        // Pill behind the label text. Its corner radius is the environment card radius converted
        // from dp, resolveColor receives the literal "#eeeeee" for its colour, and the text is
        // always the category caption from AppText.
        GradientDrawable slide_drawable_expire = new GradientDrawable();
        slide_drawable_expire.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        slide_drawable_expire.setColor(AppUtil.resolveColor(appConfig, context, isDark, "#eeeeee", 1));
        binding.label.setBackground(slide_drawable_expire);
        binding.label.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        binding.label.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistDescTextColor(), 4));
        binding.label.setText(appText.getCategory());

        //  IMAGE HANDLING
        String img = cats.get(position).getImage();
        // A string shorter than 2 characters, including an empty one, counts as no image and
        // collapses the view.
        if (img.length() < 2) {
            binding.img.setVisibility(View.GONE);
        } else {
            binding.img.setVisibility(View.VISIBLE);
            AppUtil.loadImage(context,img ,binding.img ,appConfig ,isDark);
        }
        // The image margin here uses toInt with no default, while the post row passes 10 as the
        // default; in both rows the height default is 60 dp.
        int boxPadding = AppUtil.dpToPx(AppUtil.toInt(appConfig.getSearchActivityImgMargin()));
        // The cast requires cardImg to sit inside a LinearLayout. The setLayoutParams call below
        // is what applies the changed margins and height.
        LinearLayout.LayoutParams cardImg_lp = (LinearLayout.LayoutParams) binding.cardImg.getLayoutParams();
        cardImg_lp.setMarginStart(boxPadding);
        cardImg_lp.topMargin = boxPadding;
        cardImg_lp.bottomMargin = boxPadding;
        cardImg_lp.height = AppUtil.dpToPx(AppUtil.toIntOrDefault(60, appConfig.getSearchActivityListImgHeight()));
        binding.cardImg.setLayoutParams(cardImg_lp);

        //  MARGIN OF BOX
        if (AppUtil.toInt(appConfig.getSearchActivityBoxMargin()) > 1) {
            int boxMargin = AppUtil.dpToPx(AppUtil.toInt(appConfig.getSearchActivityBoxMargin()));
            binding.root.setPadding(boxMargin, boxMargin / 2, boxMargin, boxMargin / 2);
        }

        // TITLE
        String inputText = cats.get(position).getTitle();
        binding.title.setText(inputText);
        binding.title.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistTitleTextColor(), 5));
        binding.title.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        binding.title.setMaxLines(AppUtil.toIntOrDefault(1, appConfig.getInlistTitleMaxLines()));
        // When the whole query occurs in the title, it is highlighted as one piece. Otherwise a
        // query with spaces is split on single spaces and each word of 2 or more characters is
        // highlighted on its own, so "red shoe" against the title "shoe red" highlights both
        // words. A one-word query that is not found highlights nothing, and the match is
        // case-sensitive.
        if (inputText.contains(searched_text)) {
            AppUtil.highlightText(appConfig.getSearchActivityHighlightColor(), binding.title, searched_text);
        } else if (searched_text.contains(" ")) {
            String[] words = searched_text.split(" ");
            for (int i = 0; i < words.length; i++) {
                if (words[i].length() > 1) {
                    AppUtil.highlightText(appConfig.getSearchActivityHighlightColor(), binding.title, words[i]);
                }
            }
        }

        //  DESCRIPTION
        String desc = cats.get(position).getSummary();
        // The summary follows the same rule as the image: fewer than 2 characters collapses the
        // description, otherwise it is styled and capped at the configured number of lines
        // (default 1).
        if (desc.length() < 2) {
            binding.description.setVisibility(View.GONE);
        } else {
            binding.description.setVisibility(View.VISIBLE);
            binding.description.setText(desc);
            binding.description.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistDescTextColor(), 3));
            binding.description.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            binding.description.setMaxLines(AppUtil.toIntOrDefault(1, appConfig.getInlistDescriptionMaxLine()));
        }

        //  SETTING INTERVAL VERTICAL LINE
        if (appConfig.getListsAndGridsDivider().equals("1")) {
            // getItemCount covers posts and cats together, but here position is the category
            // index.
            if (position + 1 < getItemCount()) {
                binding.dividerVertical.setVisibility(View.VISIBLE);
            } else {
                binding.dividerVertical.setVisibility(View.GONE);
            }
        }

        // The listener is built with the category-local index, not the adapter position.
        binding.card.setOnClickListener(new SearchPostsAndCatsCatClickListener(holder, position));
    }

    /**
     * Static accessors that read private fields from the adapter passed in. The post binding below
     * reaches posts, appConfig and appText through them.
     */
    public static AppConfig getAppConfig(SearchPostsAndCatsAdapter searchPostsAndCatsAdapter) {
        return searchPostsAndCatsAdapter.appConfig;
    }

    /**
     * Returns a raw List, so callers must cast elements themselves, as GenerateItemPost does with
     * (Post).
     */
    public static List getCats(SearchPostsAndCatsAdapter searchPostsAndCatsAdapter) {
        return searchPostsAndCatsAdapter.cats;
    }

    public static Context getContext(SearchPostsAndCatsAdapter searchPostsAndCatsAdapter) {
        return searchPostsAndCatsAdapter.context;
    }

    public static String getSearchedText(SearchPostsAndCatsAdapter searchPostsAndCatsAdapter) {
        return searchPostsAndCatsAdapter.searched_text;
    }

    public static boolean isDark(SearchPostsAndCatsAdapter searchPostsAndCatsAdapter) {
        return searchPostsAndCatsAdapter.isDark;
    }

    public static FontHolder getFontHolder(SearchPostsAndCatsAdapter searchPostsAndCatsAdapter) {
        return searchPostsAndCatsAdapter.fontHolder;
    }

    public static AppText getAppText(SearchPostsAndCatsAdapter searchPostsAndCatsAdapter) {
        return searchPostsAndCatsAdapter.appText;
    }

    public static List getPosts(SearchPostsAndCatsAdapter searchPostsAndCatsAdapter) {
        return searchPostsAndCatsAdapter.posts;
    }

    /**
     * The instance form and the static form below return the same field, which stays null until
     * setClickCallBack is called.
     */
    public ItemClickCallback getItemClickCallBack() {
        return itemClickCallBack;
    }

    public static ItemClickCallback getItemClickCallBack(SearchPostsAndCatsAdapter searchPostsAndCatsAdapter) {
        return searchPostsAndCatsAdapter.itemClickCallBack;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below posts.size() are posts and the rest are categories. For example, 2 posts
        // and 3 categories give the types 2, 2, 3, 3, 3.
        if (position < posts.size()) {
            return TYPE_ITEM_POSTS;
        } else {
            return TYPE_ITEM_CATS;
        }
    }

    /**
     * Binds one post row. Because posts come first, position is both the adapter position and the
     * index into posts.
     */
    private void GenerateItemPost(PostViewHolder holder, int position) {
        IntegratedPostItemBinding binding = holder.binding;
        // The pro tag shows only when the post carries subscribe ids. Its icon, colour and
        // background then depend on whether subscribeOrderItemList covers those ids.
        boolean canShowProTag = AppUtil.hasSubscribeIds(((Post) getPosts(SearchPostsAndCatsAdapter.this).get(position)).getSubscribeIds());
        if (canShowProTag) {
            binding.proTagBackground.setVisibility(View.VISIBLE);
            binding.proTagIcon.setVisibility(View.VISIBLE);
            boolean isUserCanSeePro = AppUtil.isSubscribed(((Post) getPosts(SearchPostsAndCatsAdapter.this).get(position)).getSubscribeIds(), subscribeOrderItemList);
            if (isUserCanSeePro) {
                // The available variant passes "pho-check-circle-fill" as the default icon code,
                // while the locked variant below uses getIcon with no default.
                binding.proTagIcon.setIcon(AppUtil.getIconOrDefault(getAppConfig(SearchPostsAndCatsAdapter.this).getInlistProTagAvailableIconCode(), "pho-check-circle-fill"));
                binding.proTagIcon.setColorFilter(AppUtil.parseColor(getAppConfig(SearchPostsAndCatsAdapter.this).getInlistProTagAvailableIconColor()), PorterDuff.Mode.SRC_IN);
                GradientDrawable proTagBgDrawable = new GradientDrawable();
                proTagBgDrawable.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(getAppConfig(SearchPostsAndCatsAdapter.this).getAppEnvironmentCardRadius())));
                proTagBgDrawable.setColor(AppUtil.parseColor(getAppConfig(SearchPostsAndCatsAdapter.this).getInlistProTagAvailableBackgroundColor()));
                binding.proTagBackground.setBackground(proTagBgDrawable);
            } else {
                binding.proTagIcon.setIcon(AppUtil.getIcon(getAppConfig(SearchPostsAndCatsAdapter.this).getInlistProTagIconCode()));
                binding.proTagIcon.setColorFilter(AppUtil.parseColor(getAppConfig(SearchPostsAndCatsAdapter.this).getInlistProTagIconColor()), PorterDuff.Mode.SRC_IN);
                GradientDrawable proTagBgDrawable = new GradientDrawable();
                proTagBgDrawable.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(getAppConfig(SearchPostsAndCatsAdapter.this).getAppEnvironmentCardRadius())));
                proTagBgDrawable.setColor(AppUtil.parseColor(getAppConfig(SearchPostsAndCatsAdapter.this).getInlistProTagBackgroundColor()));
                binding.proTagBackground.setBackground(proTagBgDrawable);
            }
        } else {
            binding.proTagBackground.setVisibility(View.GONE);
        }
        // Post rows never show the category arrow.
        binding.arrowIcon.setVisibility(View.GONE);

        GradientDrawable slide_drawable_expire = new GradientDrawable();
        slide_drawable_expire.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        slide_drawable_expire.setColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getSearchLabelBgColor(), 1));
        binding.label.setBackground(slide_drawable_expire);
        binding.label.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        binding.label.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getSearchLabelTxtColor(), 4));

        // Label precedence: the intent-opener label comes first. Next, singleBuy 0 gives the page
        // label when catId is -1 and the post label otherwise, and singleBuy 1 gives the digital
        // product label. Any other singleBuy value picks by ppType: "object", then "duty", else
        // virtual. Example: intentOpener 0, singleBuy 2 and ppType "duty" give the service label.
        // ppType is read only in that last branch.
        Post post = (Post) getPosts(SearchPostsAndCatsAdapter.this).get(position);
        int intentOpener = post.getIntentOpenerOnly();
        int singleBuy = post.getSingleBuy();
        int catId = post.getCatId();
        String ppType = post.getPpType();

        //  LABEL HANDLING
        if (intentOpener == 1) {
            binding.label.setText(getAppText(SearchPostsAndCatsAdapter.this).getLabelIntentOpener());
        } else {
            if (singleBuy == 0) {
                if (catId == -1) {
                    binding.label.setText(getAppText(SearchPostsAndCatsAdapter.this).getLabelPage());
                } else {
                    binding.label.setText(getAppText(SearchPostsAndCatsAdapter.this).getLabelPost());
                }
            } else if (singleBuy == 1) {
                binding.label.setText(getAppText(SearchPostsAndCatsAdapter.this).getLabelProductDigital());
            } else {
                if (ppType.equals("object")) {
                    binding.label.setText(getAppText(SearchPostsAndCatsAdapter.this).getLabelProduct());
                } else if (ppType.equals("duty")) {
                    binding.label.setText(getAppText(SearchPostsAndCatsAdapter.this).getLabelProductService());
                } else {
                    binding.label.setText(getAppText(SearchPostsAndCatsAdapter.this).getLabelProductVirtual());
                }
            }
        }

        binding.card.setCardBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getInlistBoxBackgroundColor(), 5));
        binding.card.setRadius(AppUtil.dpToPx(AppUtil.toIntOrDefault(10, appConfig.getSearchActivityBoxCornerRadius())));
        binding.cardImg.setRadius(AppUtil.dpToPx(AppUtil.toIntOrDefault(10, appConfig.getSearchActivityImgCornerRadius())));

        // Prices appear only for the flag "1"; bindPriceViews fills the whole price row from the
        // post.
        if (appConfig.getSearchActivityShowPrice().equals("1")) {
            AppUtil.bindPriceViews(context, (Post) getPosts(SearchPostsAndCatsAdapter.this).get(position), fontHolder, appConfig, appText, binding.pricesRow, binding.price, binding.priceOld, binding.outOfStock, binding.discount, binding.currencySymbol, isDark, "");
        } else {
            binding.pricesRow.setVisibility(View.GONE);
        }

        // The counters row is hidden when all three global flags are "0" or all three
        // search-screen flags are "0". Neither block sets the row visible again.
        if (appConfig.getShowDateOfPost().equals("0") &&
                appConfig.getShowLikesOfPost().equals("0") &&
                appConfig.getShowViewsOfPost().equals("0")) {
            binding.viewsLikesDateRow.setVisibility(View.GONE);
        }

        if (appConfig.getSearchActivityShowDates().equals("0") &&
                appConfig.getSearchActivityShowLikes().equals("0") &&
                appConfig.getSearchActivityShowPostViews().equals("0")) {
            binding.viewsLikesDateRow.setVisibility(View.GONE);
        }

        //DATE
        if (appConfig.getShowDateOfPost().equals("1") && appConfig.getSearchActivityShowDates().equals("1")) {
            binding.dateText.setVisibility(View.VISIBLE);
            binding.dateText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            binding.dateText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistDateColor(), 3));
            binding.dateText.setText(AppUtil.formatDate(appConfig, ((Post) getPosts(SearchPostsAndCatsAdapter.this).get(position)).getDate()));
        } else {
            binding.dateText.setVisibility(View.GONE);
        }

        //  LIKE
        if (appConfig.getShowLikesOfPost().equals("1") && appConfig.getSearchActivityShowLikes().equals("1")) {
            binding.likesIcon.setVisibility(View.VISIBLE);
            binding.likesText.setVisibility(View.VISIBLE);
            binding.likesIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getLikeCounterIconColor(), 2), PorterDuff.Mode.SRC_IN);
            binding.likesText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistLikeCounterColor(), 3));
            binding.likesText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            binding.likesText.setText(AppUtil.formatCounter(appConfig, ((Post) getPosts(SearchPostsAndCatsAdapter.this).get(position)).getLikeCounter()));
        } else {
            binding.likesIcon.setVisibility(View.GONE);
            binding.likesText.setVisibility(View.GONE);
        }
        //   VIEW
        if (appConfig.getShowViewsOfPost().equals("1") && appConfig.getSearchActivityShowPostViews().equals("1")) {
            binding.viewsIcon.setVisibility(View.VISIBLE);
            binding.viewsText.setVisibility(View.VISIBLE);
            binding.viewsIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getViewCounterIconColor(), 2), PorterDuff.Mode.SRC_IN);
            binding.viewsText.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistViewCounterColor(), 3));
            binding.viewsText.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            binding.viewsText.setText(AppUtil.formatCounter(appConfig, ((Post) getPosts(SearchPostsAndCatsAdapter.this).get(position)).getViewCounter()));
        } else {
            binding.viewsIcon.setVisibility(View.GONE);
            binding.viewsText.setVisibility(View.GONE);
        }
        //  IMAGE HANDLING
        String imgSrc = ((Post) getPosts(SearchPostsAndCatsAdapter.this).get(position)).getImage();
        if (imgSrc.length() < 2) {
            binding.img.setVisibility(View.GONE);
        } else {
            binding.img.setVisibility(View.VISIBLE);
            AppUtil.loadImage(context,imgSrc ,binding.img ,appConfig ,isDark);
        }
        // Unlike the category row, the image margin passes 10 as its default here.
        int boxPadding = AppUtil.dpToPx(AppUtil.toIntOrDefault(10, appConfig.getSearchActivityImgMargin()));
        LinearLayout.LayoutParams cardImg_lp = (LinearLayout.LayoutParams) binding.cardImg.getLayoutParams();
        cardImg_lp.setMarginStart(boxPadding);
        cardImg_lp.topMargin = boxPadding;
        cardImg_lp.bottomMargin = boxPadding;
        cardImg_lp.height = AppUtil.dpToPx(AppUtil.toIntOrDefault(60, appConfig.getSearchActivityListImgHeight()));
        binding.cardImg.setLayoutParams(cardImg_lp);

        //  MARGIN OF BOX
        if (AppUtil.toInt(appConfig.getSearchActivityBoxMargin()) > 1) {
            int boxMargin = AppUtil.dpToPx(AppUtil.toInt(appConfig.getSearchActivityBoxMargin()));
            binding.root.setPadding(boxMargin, boxMargin / 2, boxMargin, boxMargin / 2);
        }

        // TITLE
        String inputText = ((Post) getPosts(SearchPostsAndCatsAdapter.this).get(position)).getTitle();
        binding.title.setText(inputText);
        binding.title.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistTitleTextColor(), 5));
        binding.title.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        binding.title.setMaxLines(AppUtil.toIntOrDefault(1, appConfig.getInlistTitleMaxLines()));
        if (inputText.contains(searched_text)) {
            AppUtil.highlightText(appConfig.getSearchActivityHighlightColor(), binding.title, searched_text);
        } else if (searched_text.contains(" ")) {
            String[] words = searched_text.split(" ");
            for (int i = 0; i < words.length; i++) {
                if (words[i].length() > 1) {
                    AppUtil.highlightText(appConfig.getSearchActivityHighlightColor(), binding.title, words[i]);
                }
            }
        }

        //  DESCRIPTION
        String desc = ((Post) getPosts(SearchPostsAndCatsAdapter.this).get(position)).getSummary();
        if (desc.length() < 2) {
            binding.description.setVisibility(View.GONE);
        } else {
            binding.description.setVisibility(View.VISIBLE);
            binding.description.setText(desc);
            binding.description.setTextColor(AppUtil.getThemedColor(context, isDark, appConfig.getInlistDescTextColor(), 3));
            binding.description.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            binding.description.setMaxLines(AppUtil.toIntOrDefault(1, appConfig.getInlistDescriptionMaxLine()));
        }

        //  SETTING INTERVAL VERTICAL LINE
        if (appConfig.getListsAndGridsDivider().equals("1")) {
            // Because categories follow the posts, every post keeps its divider when any category
            // exists. With 3 posts and 2 categories, post 2 gives 3 < 5 and shows the divider;
            // with no categories, 3 < 3 fails and the last post hides it. If the divider flag is
            // not "1", visibility is left as the layout or an earlier bind set it.
            if (position + 1 < getItemCount()) {
                binding.dividerVertical.setVisibility(View.VISIBLE);
            } else {
                binding.dividerVertical.setVisibility(View.GONE);
            }
        }

        // Here the adapter position and the post index are the same number.
        binding.card.setOnClickListener(new SearchPostsAndCatsPostClickListener(holder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        IntegratedPostItemBinding binding;
        binding = IntegratedPostItemBinding.inflate(inflater, parent, false);

        switch (viewType) {
            case TYPE_ITEM_POSTS:
                return new PostViewHolder(binding);
            case TYPE_ITEM_CATS:
                return new CatViewHolder(binding);
            default:
                // Any view type other than the two constants fails immediately with a
                // RuntimeException.
                throw new RuntimeException(Ry.b(viewType, "there is no type that matches the type ",
                        " + make sure your using types correctly"));
        }
    }

    @Override
    public int getItemCount() {
        // The total is posts plus categories. Both lists must be non-null, and the index
        // arithmetic in onBindViewHolder depends on posts coming first.
        return posts.size() + cats.size();
    }

    public void setClickCallBack(ItemClickCallback itemClickCallback) {
        this.itemClickCallBack = itemClickCallback;
    }

    /**
     * One callback per row kind, each taking an int position.
     */
    public interface ItemClickCallback {
        void onCategoryClick(int position);

        void onPostClick(int position);
    }

    public final class PostViewHolder extends RecyclerView.ViewHolder {
        public final IntegratedPostItemBinding binding;
        /**
         * Explicit handle to the enclosing adapter, the same object this inner class already
         * captures.
         */
        public final SearchPostsAndCatsAdapter adapter = SearchPostsAndCatsAdapter.this;

        /**
         * Instantiates a new post view holder.
         *
         * @param binding the binding
         */
        public PostViewHolder(IntegratedPostItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final class CatViewHolder extends RecyclerView.ViewHolder {
        public final IntegratedPostItemBinding binding;
        /**
         * Explicit handle to the enclosing adapter, as in PostViewHolder.
         */
        public final SearchPostsAndCatsAdapter adapter = SearchPostsAndCatsAdapter.this;

        /**
         * Instantiates a new View cat holder.
         *
         * @param binding the binding
         */

        public CatViewHolder(IntegratedPostItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
