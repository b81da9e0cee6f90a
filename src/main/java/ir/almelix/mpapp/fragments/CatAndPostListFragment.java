/*
 * Shows one category in the host CategoriesActivity: it works out which category to show from a
 * stored id, adds a breadcrumb entry and an action-bar icon to the activity, and then asks the
 * server for the category's mixed list of subcategories and posts. The fields are filled in a
 * fixed order: `newInstance` stores the id before the fragment is added, `onCreate` loads the
 * stored config, and `onCreateView` builds the views and starts the `OnlineDAO`. Only the
 * `OnlineDAO`'s completion callback starts the list request. That request is handed a
 * `ListLoadCallback`, which reads and replaces this fragment's state through the static accessors
 * at the end of the class and may call back into `showCatBoxView`. Tapping a subcategory box opens
 * a new instance of this fragment for that subcategory, so the activity holds a stack of these
 * fragments with one breadcrumb entry each.
 */
package ir.almelix.mpapp.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.CategoriesActivity;
import ir.almelix.mpapp.adapters.MixedContentAdapter;
import ir.almelix.mpapp.databinding.CategoryFragmentBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.ToastHelper;
import ir.tapsell.plus.LoadingStyler;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.rz;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.TextColorStyler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CatAndPostListFragment extends Fragment {
    /**
     * Package-visible so that `ListLoadCallback` and `PostClickHandler` can reach the views
     * directly; it stays null until `onCreateView` runs.
     */
    CategoryFragmentBinding bind;
    /**
     * Assigned only in the `OnlineDAO` completion callback, just before the list request is sent,
     * so it is set by the time `ListLoadCallback.handleResult` reads it.
     */
    NativeStringParser stringParser;
    private CategoriesActivity activity;
    private Context context;
    private OfflineDAO offlineDAO;
    private PrefManager sharedPrefDAO;

    private RootConfig rootConfig;
    private AppConfig appConfig;
    private AppText appTexts;
    private List<CategoriesItem> filtered_cats;
    /**
     * The category this fragment shows; it stays null only when the root config has no categories,
     * and later steps check for that null.
     */
    private CategoriesItem parent = null;
    private OnlineDAO onlineDAO;
    private FontHolder fontHolder;
    private boolean isDark;
    /**
     * Zero on entry is replaced by the id of the first visible top-level category; the final value
     * is sent to the server as `cat_id`.
     */
    private int parent_id;
    private LayoutInflater inflater;
    /**
     * This field and `layoutManager` are set by `ListLoadCallback` through the static setters once
     * a result arrives, and are null until then.
     */
    private MixedContentAdapter mixedContentAdapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * This is not a factory: it sets the id on an instance already created, and it must be called
     * before the fragment is added. The id is kept in the arguments, so a fragment that the system
     * recreates shows the same category. An id of 0 means "use the first visible top-level
     * category".
     */
    public void newInstance(int parent_id) {
        this.parent_id = parent_id;
        Bundle args = new Bundle();
        args.putInt("parent_id", parent_id);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id back from the arguments, so a fragment the system recreates without
        // `newInstance` still shows the same category.
        if (getArguments() != null) this.parent_id = getArguments().getInt("parent_id");
        // The cast throws `ClassCastException` if the host is any other activity, because the
        // fragment writes into that activity's binding and `allOpenedCat` map.
        this.activity = (CategoriesActivity) getActivity();
        this.context = getActivity();
        this.offlineDAO = new OfflineDAO(this.context);
        this.sharedPrefDAO = new PrefManager(this.context);
        this.fontHolder = new FontHolder(this.context);
        this.inflater = this.activity.getLayoutInflater();
        this.rootConfig = this.offlineDAO.getRootConfig();
        this.appConfig = this.rootConfig.getAppConfig();
        this.appTexts = this.rootConfig.getAppText();
        // The theme flag is read only once, so every colour this fragment resolves uses the value
        // it had when the fragment was created.
        this.isDark = this.sharedPrefDAO.g();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        bind = CategoryFragmentBinding.inflate(inflater, container, false);
        // Both overlays start hidden; the loading view appears only when the request begins.
        bind.loadingView.setVisibility(View.GONE);
        bind.nothingFoundView.setVisibility(View.GONE);


        // Has to run first, because `parent`, which every later step uses, is chosen here.
        GetFilteredCategoriesListAndParentObject();
        AddToBreadCrumb(parent);
        // Records each opened category once per id; if the id is already there, the first stored
        // item is kept.
        if (parent != null && !this.activity.allOpenedCat.containsKey(parent.getId()))
            this.activity.allOpenedCat.put(parent.getId(), parent);
        SetActionBarIconAndIntent(parent);
        HandleLoadingAnd404ViewFontsAndBackground();
        // The list request needs `onlineDAO.apiService` and `engineKey`, so it waits for
        // `onComplete` rather than running straight after construction.
        onlineDAO = new OnlineDAO(appTexts, appConfig, this.context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                stringParser = new NativeStringParser(activity, onlineDAO);
                // With no categories there is nothing to request, and the loading view stays
                // hidden.
                if (parent == null) return;
                CatAndPostListFragment.this.HandleShowListOfCatsAndPostsHybrid();
            }


            @Override
            public void onError(String errorMessage) {
                // A setup failure only shows a toast: the loading view was never shown, and the
                // list stays empty.
                ToastHelper.show("Error: ", errorMessage, context);
            }
        });

        return bind.getRoot();
    }

    /**
     * Sets the action-bar title and appends one breadcrumb card for the category to the activity's
     * breadcrumb container, so the trail grows by one entry for each fragment opened.
     */
    private void AddToBreadCrumb(CategoriesItem category) {
        if (category == null) return;
        activity.bind.actionbarTitle.setText(category.getTitle());

        View catBreadCrumb = this.inflater.inflate(R.layout.category_breadcrumb_item, null);
        CardView cardHolder = catBreadCrumb.findViewById(R.id.card);
        IconicsImageView icon = catBreadCrumb.findViewById(R.id.icon);
        TextView text = catBreadCrumb.findViewById(R.id.text);

        // style the item
        X1.a(this.appConfig, fontHolder, false, text);
        text.setTextColor(AppUtil
                .getThemedColor(context, isDark, appConfig
                        .getBreadcrumbTextColor(), 5));
        cardHolder.setCardBackgroundColor(AppUtil
                .resolveColor(appConfig, context, isDark, appConfig.getBreadcrumbBackgroundColor(),5));
        icon.setIcon(AppUtil.getIcon(this.appConfig.getBreadcrumbIconCode()));
        icon.setColorFilter(AppUtil
                .getThemedColor(context, isDark, this.appConfig.getBreadcrumbIconColor(),2), PorterDuff.Mode.SRC_IN);

        // If reading the child count fails, the count stays 1, so the icon is not hidden for that
        // reason.
        int num_children = 1;
        try {
            num_children = this.activity.bind.breadcrumb.getChildCount();
        } catch (Exception e) {
        }
        // The icon is hidden on the first crumb and for category id 0; for example, the first
        // fragment sees 0 children and hides it, and the second sees 1 and shows it.
        if (category.getId() == 0 || num_children == 0)
            icon.setVisibility(View.GONE);
        text.setText(category.getTitle());
        TextView idView = catBreadCrumb.findViewById(R.id.id);
        idView.setVisibility(View.GONE); // just store the ID but hide it
        idView.setText(String.valueOf(category.getId()));
        this.activity.bind.breadcrumb.addView(catBreadCrumb);
    }

    /**
     * Falls back to the first category, resolves an id of 0 to the first category that has parent
     * id -1 and is visible in the list, and then scans for the category with that id. The scan
     * does not break, so if ids repeat, the last match wins. If no id matches, `parent` stays the
     * first category.
     */
    private void GetFilteredCategoriesListAndParentObject() {
        // before getting users to select categories, make sure there is at least some categories
        List<CategoriesItem> categories = this.rootConfig.getCategories();
        // On an empty list this returns with `parent` still null, and `onCreateView` and the
        // completion callback both check for that.
        if (categories.size() == 0) {
            AppUtil.showToast(context, "Categories Are Empty! please create at least One.");
            return;
        }
        parent = categories.get(0); // at least default to some category
        if (parent_id == 0) {
            for (CategoriesItem item : categories) {
                if (item.getParentId() == -1 && item.getVisibleInList() == 1) {
                    parent_id = item.getId();
                    break;
                }
            }
        }
        filtered_cats = new ArrayList<>();

        for (CategoriesItem item : categories) {
            if (item.getId() == parent_id) {
                parent = item;
            }
        }
    }


    /**
     * Styles the nothing-found and loading overlays once, so that `ListLoadCallback` only has to
     * toggle their visibility.
     */
    private void HandleLoadingAnd404ViewFontsAndBackground() {
        bind.nothingFoundIcon.setIcon(AppUtil.getIcon(this.appConfig.getNothingFoundIconCode()));
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedColor(context, isDark, this.appConfig.getNothingFoundIconColor(),1), PorterDuff.Mode.SRC_IN);
        bind.nothingFoundText.setText(this.appTexts.getNothingFound());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedColor(context, isDark, this.appConfig.getNothingFoundTextColor(),2));
        X1.a(this.appConfig, this.fontHolder, false, bind.nothingFoundText);
        bind.loadingView.setBackgroundColor(AppUtil
                .resolveColor(appConfig, context, isDark, appConfig.getLoadingViewBackgroundColor(), 4));
        bind.nothingFoundView.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, this.appConfig.getNothingFoundBackgroundColor(),4));
        bind.loading.setIndicator(this.appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(this.appConfig, bind.loading);

    }

    /**
     * Shows the loading view and then takes one of two paths. With no network, it hides the
     * loading view again and shows a dialog whose OK button leaves this category. Otherwise it
     * sends the list request, and the loading view stays up until `ListLoadCallback` hides it.
     */
    private void HandleShowListOfCatsAndPostsHybrid() {
        bind.loadingView.setVisibility(View.VISIBLE);
        if (!AppUtil.isNetworkAvailable(context)) {
            bind.loadingView.setVisibility(View.GONE);
            AppDialogs dia = new AppDialogs(bind.root, activity, this.rootConfig, this.offlineDAO);
            dia.showCustomDialog(false, this.appTexts.getError(), this.appTexts.getErrorNoInternet(), this.appTexts.getOk(), "", "", new AppDialogs.DialogCallback() {
                @Override
                public void onOk() {
                    // Going back pops this fragment, so the user returns to the previous category.
                    activity.onBackPressed();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onNeutral() {

                }
            });
        } else {
            // request the mixed list of subcategories and posts of the current category
            HashMap map = U1.a("packagename", "YOUR_PACKAGE_NAME", "cat_id", String.valueOf(parent_id));
            map.put("limit", null);
            map.put("order_by", parent.getSubitemsOrder());
            MajorRequestJson json = new MajorRequestJson(onlineDAO.engineKey, "Post", "get_list_by_cat_integrated", map);
            // Whatever the request returns is passed to a `ListLoadCallback` bound to this
            // fragment.
            onlineDAO.apiService.sendRequest(json).enqueue(new rz(onlineDAO, new ListLoadCallback(this)));
        }

    }

    /**
     * The action-bar icon is shared by every fragment in the activity, so each call either sets it
     * up for this category or hides it. This keeps an icon from an earlier category from
     * lingering.
     */
    private void SetActionBarIconAndIntent(CategoriesItem category) {
        if (category == null) {
            activity.bind.actionbarIcon.setVisibility(View.INVISIBLE);
            return;
        }
        // Codes shorter than two characters, including the empty string, hide the icon.
        if (category.getActionbarIconCode().length() > 1) {
            activity.bind.actionbarIcon.setVisibility(View.VISIBLE);
            activity.bind.actionbarIcon.setIcon(AppUtil.getIcon(category.getActionbarIconCode()));
            activity.bind.actionbarIcon.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    ActionRouter r = new ActionRouter(bind.root, activity, rootConfig, offlineDAO);
                    // When tapped, the icon runs the category's own action type and data through
                    // `ActionRouter`.
                    r.runAction(category.getActionbarIconIntentType(), category.getActionbarIconIntentData());
                }
            });
        } else {
            activity.bind.actionbarIcon.setVisibility(View.INVISIBLE);
        }
    }

    // category is the one whose children (langs) are rendered
    // as boxes in a horizontal or vertical view
    private void showCatBoxView(final CategoriesItem category, List<CategoriesItem> langs) {

        // An empty ratio falls back to "1:1". The height falls back from the mobile value to the
        // general value and then to 65 dp; for example, mobile 0 and general 80 give 80 dp. The
        // height is converted to pixels once for all boxes.
        String ratio = category.getImageRatio();
        if (ratio.equals("")) ratio = "1:1";
        int mob_height = category.getSubcatBoxedImgHeightMobile();
        if (mob_height == 0) mob_height = category.getSubcatBoxedImgHeight();
        if (mob_height == 0) mob_height = 65;
        int img_height = AppUtil.dpToPx(mob_height);
        // Builds one boxed view per subcategory and appends each one to `boxedViewRoot` in list
        // order.
        for (final CategoriesItem sub_item : langs) {
            final View catItem = inflater.inflate(R.layout.cat_item_boxed, null);
            LinearLayout boxRoot = catItem.findViewById(R.id.root);
            LinearLayout boxInnerRoot = catItem.findViewById(R.id.inner_root);
            LinearLayout boxInnerItemRoot = catItem.findViewById(R.id.item_wrapper);
            ShapeableImageView imageView = catItem.findViewById(R.id.img);
            ConstraintLayout constraint = catItem.findViewById(R.id.img_constraint);

            TextView textView = catItem.findViewById(R.id.title);
            X1.a(appConfig, fontHolder, true, textView);
            TextColorStyler.apply(appConfig, context, isDark, 5, textView);
            textView.setText(sub_item.getTitle());
            // Only when a box background colour is set is a rounded fill drawn behind the item,
            // using `parent`'s corner radius and colour.
            if (!category.getBoxBackgroundColor().equals("")) {
                float radius = AppUtil.dpToPx(parent.getBoxCornerRadius());
                ShapeAppearanceModel.Builder shapeBuilder = new ShapeAppearanceModel().toBuilder();
                shapeBuilder.setAllCornerSizes(radius);
                ShapeAppearanceModel s = shapeBuilder.build();
                MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(s);
                int color = AppUtil
                        .resolveColor(appConfig, context, isDark, parent.getBoxBackgroundColor(),5);
                materialShapeDrawable.setFillColor(ColorStateList.valueOf(color));
                ViewCompat.setBackground(boxInnerItemRoot, materialShapeDrawable);
            }
            // Margins of 1 dp or less leave the layout's own padding. Otherwise the inner root
            // gets half the margin on the left and right and the full margin on the top and
            // bottom; for example, if `dpToPx` gives 16 px, the padding is 8 px on the sides and
            // 16 px above and below.
            if (category.getBoxMargin() > 1) {
                int boxMarginPx = AppUtil.dpToPx(category.getBoxMargin());
                int boxMarginPxHalf = boxMarginPx / 2;
                boxInnerRoot.setPadding(
                        boxMarginPxHalf,
                        boxMarginPx,
                        boxMarginPxHalf,
                        boxMarginPx
                );
            }
            // In "boxed_scroll" mode the image and title sit side by side; every other mode stacks
            // them.
            if (category.getSubcatsWithPostsDisplayMode().equals("boxed_scroll")) {
                boxInnerItemRoot.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                boxInnerItemRoot.setOrientation(LinearLayout.VERTICAL);
            }

            String img = sub_item.getImage();
            // Image strings shorter than two characters remove the image view, so the box shows
            // only the title.
            if (img.length() < 2) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                AppUtil.loadImage(context, img, imageView, appConfig, isDark);
            }

            ShapeAppearanceModel.Builder imageShapeBuilder = imageView.getShapeAppearanceModel().toBuilder();
            imageShapeBuilder.setAllCornerSizes(AppUtil
                    .dpToPx(category.getImgCornerRadius()));
            imageView.setShapeAppearanceModel(imageShapeBuilder.build());
            // A width of 0 together with `dimensionRatio` lets `ConstraintLayout` derive the width
            // from the fixed height; for example, a ratio of "16:9" at 90 px tall gives 160 px
            // wide.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) constraint.getLayoutParams();
            params.dimensionRatio = ratio;
            params.height = img_height;
            params.width = 0;
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(params);
            constraint.setLayoutParams(layoutParams);

            // Tapping a box pushes a new fragment for that subcategory. `newInstance` is called
            // before the fragment is handed over for adding, which is the order that method
            // requires.
            boxInnerItemRoot.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    CatAndPostListFragment catFrag = new CatAndPostListFragment();
                    catFrag.newInstance(sub_item.getId());
                    CategoriesActivity.loadNewFragmentAndHidePrev(
                            appConfig, activity, catFrag, "catfrag");
                }
            });
            bind.boxedViewRoot.addView(catItem);
        }
        // The scroll waits 100 ms so that the boxes just added have been laid out. It then moves
        // to the start side, which is the right in RTL layouts and the left otherwise.
        bind.boxedHsViewRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                int layoutDirection = ViewCompat.getLayoutDirection(bind.boxedHsViewRoot);
                if (layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    //Scroll all the way to the right
                    bind.boxedHsViewRoot.fullScroll(View.FOCUS_RIGHT);
                } else {
                    bind.boxedHsViewRoot.fullScroll(View.FOCUS_LEFT);
                }
            }
        }, 100);
    }

    // static accessors used by the list loading callbacks
    public static CategoriesActivity getActivityOf(CatAndPostListFragment fragment) {
        return fragment.activity;
    }

    public static AppConfig getAppConfigOf(CatAndPostListFragment fragment) {
        return fragment.appConfig;
    }

    public static AppText getAppTextsOf(CatAndPostListFragment fragment) {
        return fragment.appTexts;
    }

    public static Context getContextOf(CatAndPostListFragment fragment) {
        return fragment.context;
    }

    public static FontHolder getFontHolderOf(CatAndPostListFragment fragment) {
        return fragment.fontHolder;
    }

    public static boolean isDarkOf(CatAndPostListFragment fragment) {
        return fragment.isDark;
    }

    public static RecyclerView.LayoutManager getLayoutManagerOf(CatAndPostListFragment fragment) {
        return fragment.layoutManager;
    }

    public static MixedContentAdapter getMixedContentAdapterOf(CatAndPostListFragment fragment) {
        return fragment.mixedContentAdapter;
    }

    public static OfflineDAO getOfflineDAOOf(CatAndPostListFragment fragment) {
        return fragment.offlineDAO;
    }

    public static OnlineDAO getOnlineDAOOf(CatAndPostListFragment fragment) {
        return fragment.onlineDAO;
    }

    public static CategoriesItem getParentOf(CatAndPostListFragment fragment) {
        return fragment.parent;
    }

    public static RootConfig getRootConfigOf(CatAndPostListFragment fragment) {
        return fragment.rootConfig;
    }

    /**
     * Called by `ListLoadCallback` before `getLayoutManagerOf` is read, so the recycler view gets
     * the manager that was just chosen.
     */
    public static void setLayoutManagerOf(CatAndPostListFragment fragment, LinearLayoutManager layoutManager) {
        fragment.layoutManager = layoutManager;
    }

    public static void setMixedContentAdapterOf(CatAndPostListFragment fragment, MixedContentAdapter mixedContentAdapter) {
        fragment.mixedContentAdapter = mixedContentAdapter;
    }

    /**
     * Runs the whole request path again, including the loading view and the network check.
     */
    public static void handleShowListOf(CatAndPostListFragment fragment) {
        fragment.HandleShowListOfCatsAndPostsHybrid();
    }

    public static void showCatBoxViewOf(CatAndPostListFragment fragment, CategoriesItem category, List langs) {
        fragment.showCatBoxView(category, langs);
    }
}
