/*
 * Receives the result of one fragment's category-list request and lays it out. On an error it
 * shows either the nothing-found view or a dialog with the server's message. On success it chooses
 * a linear or grid layout and decides whether subcategories go into the mixed list or into the
 * separate box strip, and whether posts go into the mixed list at all. It then installs a
 * `MixedContentAdapter` and a `PostClickHandler` on the fragment's recycler view. Both entry
 * points do nothing once the activity is destroyed, and every piece of fragment state they use
 * goes through the fragment's static accessors.
 */
package ir.almelix.mpapp.fragments;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.almelix.mpapp.adapters.MixedContentAdapter;
import ir.almelix.mpapp.libraries.AppDialogs;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.mixedcatposts.CategoryItemWrapper;
import ir.almelix.mpapp.models.mixedcatposts.MixedItem;
import ir.almelix.mpapp.models.mixedcatposts.PostItemWrapper;

import java.util.ArrayList;
import java.util.List;

public final class ListLoadCallback {
    public final CatAndPostListFragment fragment;

    public ListLoadCallback(CatAndPostListFragment fragment) {
        this.fragment = fragment;
    }

    public void handleError(SimpleError error) {
        // Stops here if the activity was destroyed while the request was in flight, so nothing
        // touches views that belong to it.
        if (fragment.getActivityOf(fragment).isDestroyed()) return;
        // Error code 26404 shows the nothing-found view; any other code shows a dialog with the
        // server's error message.
        if (error.getErrorCode() == 26404) {
            fragment.bind.loadingView.setVisibility(View.GONE);
            fragment.bind.nothingFoundView.setVisibility(View.VISIBLE);
        } else {
            fragment.bind.loadingView.setVisibility(View.GONE);

            AppDialogs dia = new AppDialogs(fragment.bind.root, fragment.getActivityOf(fragment), fragment.getRootConfigOf(fragment), fragment.getOfflineDAOOf(fragment));
            dia.showCustomDialog(false, fragment.getAppTextsOf(fragment).getError(), error.getErrorMessage(), fragment.getAppTextsOf(fragment).getOk(), "", "", new ErrorDialogCallback(this));
        }
    }

    public void handleResult(CategoriesItem category, List<CategoriesItem> langs, final List<Post> posts) {
        if (fragment.getActivityOf(fragment).isDestroyed()) return;

        // The nothing-found view appears only when both lists are empty; one non-empty list is
        // enough to build the screen.
        if (posts.size() == 0 && langs.size() == 0) {
            fragment.bind.nothingFoundView.setVisibility(View.VISIBLE);
            fragment.bind.loadingView.setVisibility(View.GONE);
        } else {
            fragment.bind.loadingView.setVisibility(View.GONE);
            // Stays 0 for the linear layout and is passed to the adapter in that state.
            int column_count = 0;

            // List type 1 gives a vertical list. Any other type gives a grid whose span count
            // comes from the mobile grid width, or from the general width when that is 0, with
            // padding of half the box margin on every side.
            if (category.getListType() == 1) {
                fragment.setLayoutManagerOf(fragment, new LinearLayoutManager(fragment.getContextOf(fragment)));
                fragment.bind.recyclerview.setClipToPadding(false);
            } else {
                int mobGridWidth = category.getGridWidthMobile();
                if (mobGridWidth == 0) mobGridWidth = category.getGridWidth();
                column_count = AppUtil.calculateSpanCount(mobGridWidth, fragment.getContextOf(fragment));
                fragment.setLayoutManagerOf(fragment, new GridLayoutManager(fragment.getContextOf(fragment), column_count));
                fragment.bind.recyclerview.setClipToPadding(false);
                int padding = AppUtil.dpToPx(category.getBoxMargin()) / 2;
                fragment.bind.recyclerview.setPadding(padding, padding, padding, padding);
            }
            // choose between mixed posts & subcats list or separate sections
            boolean hasCatsAndPosts = langs.size() > 0 &&
                    posts.size() > 0;

            boolean combine_posts_into_mix = !(hasCatsAndPosts && category.getShowMixedPosts() == 0);
            String display_mode = category.getSubcatsWithPostsDisplayMode();

            boolean combine_cats_into_mix = !(hasCatsAndPosts &&
                    (display_mode.equals("boxed_scroll") || display_mode.equals("normal_scroll")));

            ArrayList<MixedItem> mixedItems = new ArrayList<>();

            if (combine_cats_into_mix) {
                fragment.bind.boxedView.setVisibility(View.GONE);
                for (CategoriesItem sub_item : langs) {
                    mixedItems.add(new CategoryItemWrapper(sub_item));
                }
            } else {
                fragment.bind.boxedView.setVisibility(View.VISIBLE);
                fragment.showCatBoxViewOf(fragment, category, langs);
            }

            if (combine_posts_into_mix) {
                for (Post post : posts) {
                    mixedItems.add(new PostItemWrapper(post));
                }
            }

            // An empty background colour leaves the root's existing background unchanged.
            if (!category.getBackgroundColor().equals("")) {
                fragment.bind.root.setBackgroundColor(AppUtil
                        .resolveColor(fragment.getAppConfigOf(fragment),
                                fragment.getContextOf(fragment),
                                fragment.isDarkOf(fragment),
                                category.getBackgroundColor(),
                                4));
            }

            // `stringParser` was created in the `OnlineDAO` completion callback before the request
            // was sent, so it is set by the time a result arrives here.
            List subscribe_list = AppUtil.parseSubscribeOrders(fragment.stringParser,
                    fragment.getRootConfigOf(fragment).getSubscribeOrders());

            // The adapter is stored on the fragment before it is installed, so the getter calls
            // below return this instance.
            fragment.setMixedContentAdapterOf(fragment, new MixedContentAdapter(
                    mixedItems,
                    fragment.getContextOf(fragment),
                    fragment.getAppTextsOf(fragment),
                    fragment.getAppConfigOf(fragment),
                    fragment.getFontHolderOf(fragment),
                    fragment.isDarkOf(fragment),
                    category,
                    column_count,
                    subscribe_list));
            fragment.bind.recyclerview.setItemViewCacheSize(20);
            fragment.bind.recyclerview.setLayoutManager(fragment.getLayoutManagerOf(fragment));
            fragment.bind.recyclerview.setVisibility(View.VISIBLE);
            fragment.bind.recyclerview.setItemAnimator(new DefaultItemAnimator());
            fragment.bind.recyclerview.setAdapter(fragment.getMixedContentAdapterOf(fragment));
            // The click handler receives the full post list, including posts that were left out of
            // the mixed list.
            fragment.getMixedContentAdapterOf(fragment).setClickCallBack(new PostClickHandler(this, posts));
        }
    }
}
