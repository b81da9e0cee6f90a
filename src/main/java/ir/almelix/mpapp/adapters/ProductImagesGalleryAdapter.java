/*
 * Shows a product's gallery images in a RecyclerView, loading each URL with Glide into its item
 * while a loading indicator is displayed. The constructor reads the root config from the offline
 * store, then takes the app and text settings from it. Each bind attaches a
 * GalleryImageLoadListener built with the holder and a ProductImageClickListener built with the
 * holder and position. A callback set through setClickCallBack takes a position in onImageClick.
 */
package ir.almelix.mpapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Preconditions;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.databinding.ProductGalleryItemBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.physicalproducts.PpGalleryItem;
import com.bumptech.glide.RequestManager;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.LoadingStyler;

import java.util.List;

public class ProductImagesGalleryAdapter extends RecyclerView.Adapter<ProductImagesGalleryAdapter.ImageViewHolder> {
    private List<PpGalleryItem> images;
    private ViewGroup root;
    private FontHolder fontHolder;
    private OfflineDAO offlineDAO;
    private AppCompatActivity activity;
    private AppConfig appConfig;
    private boolean isDark;
    private AppText appText;
    private RootConfig rootConfig;
    /**
     * Stays null until setClickCallBack is called.
     */
    private OnImageClickListener clickCallBack;

    public interface OnImageClickListener {

        void onImageClick(int pos);
    }

    public ProductImagesGalleryAdapter(OfflineDAO offlineDAO, ViewGroup root, List<PpGalleryItem> images, FontHolder fontHolder, AppCompatActivity activity, boolean isDark ) {
        this.images=images;
        this.root=root;
        this.fontHolder=fontHolder;
        this.isDark=isDark;
        this.offlineDAO=offlineDAO;
        this.activity=activity;
        // offlineDAO must not be null and must return a non-null root config, since both are
        // dereferenced here.
        this.rootConfig= offlineDAO.getRootConfig();
        this.appConfig=rootConfig.getAppConfig();
        this.appText=rootConfig.getAppText();

    }
    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProductGalleryItemBinding productGalleryItemBinding = ProductGalleryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ImageViewHolder(productGalleryItemBinding);


    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        
        PpGalleryItem ppGalleryItem=images.get(position);
        // The indicator style and color are set, and it is made visible, before the load starts on
        // every bind, so a recycled holder shows it again for the new image.
        holder.binding.loading.setIndicator(appConfig.getLoadingModel());
        LoadingStyler.applyIndicatorColor(appConfig, (AVLoadingIndicatorView) holder.binding.loading);
        holder.binding.loading.setVisibility(View.VISIBLE);
        // Throws a NullPointerException with this message if activity is null, before Glide is
        // touched.
        Preconditions.checkNotNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Taking the request manager for the activity ties these loads to the activity's lifecycle
        // in Glide.
        RequestManager requests = Glide.get(activity).getRequestManagerRetriever().get(activity);
        // Default options, including the caching setting from app config, are applied to the
        // request manager again on every bind.
        requests.applyDefaultRequestOptions(AppUtil.getImageRequestOptions(activity,this.appConfig.getImageCaching()));
        // Calling into() on the same ImageView replaces any load still pending for an earlier item
        // bound to that holder.
        requests.load(ppGalleryItem.getUrl()).listener(new GalleryImageLoadListener(holder))
        .into(holder.binding.image);
        // The listener gets the position at bind time along with the holder.
        holder.binding.image.setOnClickListener(new ProductImageClickListener(holder,position));



    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setClickCallBack(OnImageClickListener clickCallBack) {
        this.clickCallBack=clickCallBack;
    }

    public OnImageClickListener getClickCallBack() {
        return clickCallBack;
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
                 public final ProductGalleryItemBinding binding;
        /**
         * Reference to the enclosing adapter, so code given only a holder can reach the adapter
         * and its image callback.
         */
        public final ProductImagesGalleryAdapter adapter = ProductImagesGalleryAdapter.this;
        
        public ImageViewHolder(ProductGalleryItemBinding binding) {
            super(binding.getRoot());
            this.binding=binding;

        }
    }

}
