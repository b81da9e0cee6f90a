/*
 * Supplies ViewPager pages from a list of image URL strings. instantiateItem inflates a container
 * layout, adds a BigImageView for the URL at that position, and returns the page view itself as
 * its key object; destroyItem removes that same view. The click callback is read at tap time, so
 * it may be set before or after pages exist.
 */
package ir.almelix.mpapp.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.piasy.biv.view.BigImageView;

import ir.almelix.mpapp.databinding.GalleryPagerItemBinding;
import ir.tapsell.plus.BaseAction;

import java.util.List;

/**
 * Pager of the full-screen gallery (GalleryShowActivity): one zoomable image per page, loaded
 * from its url. A tap on a page goes to the click callback, which toggles full screen.
 */
public class GalleryViewPagerAdapter extends PagerAdapter {

    /** Told when a page's image is tapped. */
    public interface ClickCallback {
        void onClick();
    }

    private final Context context;
    private final List<String> urls;
    /**
     * Not final and may stay null, in which case taps are ignored.
     */
    private ClickCallback clickCallBack;

    public GalleryViewPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void setClickCallBack(ClickCallback clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks for a position in it.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is its own key, since instantiateItem returns the inflated root.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching to the parent, because the page is added to the container
        // explicitly below.
        GalleryPagerItemBinding binding = GalleryPagerItemBinding.inflate(LayoutInflater.from(context), container, false);
        LinearLayout page = binding.getRoot();
        // Forces the page to fill the pager whatever the layout's own parameters are.
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        BigImageView image = new BigImageView(context);
        image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Each page builds its own image view and starts loading as soon as it is instantiated, so
        // the neighbouring pages the pager keeps alive load in advance.
        image.showImage(Uri.parse(urls.get(position)));
        image.setOnClickListener(new BaseAction() {
            @Override
            public void a() {
                if (clickCallBack != null) {
                    clickCallBack.onClick();
                }
            }
        });
        page.addView(image);

        // The pager expects the view to be added to the container here, and the returned object is
        // what destroyItem later receives.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because every key is the page view returned by instantiateItem.
        container.removeView((View) object);
    }
}
