/*
 * Shows a list of image URLs in a grid. Each cell loads its image with Glide at a reduced
 * thumbnail size first, and a tap reports the cell's position to an optional listener. The
 * ViewHolder does the binding through bindItem, which reads the adapter's urls, context and
 * clickCallBack.
 */
package ir.almelix.mpapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.almelix.mpapp.databinding.GalleryGridItemBinding;
import ir.tapsell.plus.BaseAction;

import java.util.ArrayList;
import java.util.List;

public class GalleryGridAdapter extends RecyclerView.Adapter<GalleryGridAdapter.ViewHolder> {
    private Context context;
    /**
     * The empty list is replaced by the constructor argument. A null argument would make
     * getItemCount throw.
     */
    private ArrayList<String> urls = new ArrayList<>();
    private GalleryItemClickListener clickCallBack;


    public GalleryGridAdapter(ArrayList<String> imageList, Context context) {
        this.urls = imageList;
        this.context = context;
    }

    public void setClickCallBack(GalleryItemClickListener itemClickListener) {
        this.clickCallBack = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        GalleryGridItemBinding bind;

        private ViewHolder(GalleryGridItemBinding bind) {
            super(bind.getRoot());
            this.bind = bind;
        }

        public void bindItem(int position) {

            // thumbnail(0.1F) asks Glide to show a version at one tenth of the size while the full
            // image loads.
            Glide.with(context).load(urls.get(position)).thumbnail(0.1F).into(bind.image);
            bind.image.setOnClickListener(new BaseAction() {
                @Override
                public final void a() {
                    // Taps before setClickCallBack are ignored. The reported position is the one
                    // captured when the cell was bound.
                    if (clickCallBack != null)
                        clickCallBack.onItemClick(position);
                }
            });
        }

    }





    @Override
    public GalleryGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GalleryGridItemBinding bind = GalleryGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(bind);
    }

    @Override
    public void onBindViewHolder(GalleryGridAdapter.ViewHolder holder, final int position) {

        holder.bindItem(position);
    }

    /**
     * The RecyclerView base implementation forwards to the two-argument bind, so payloads trigger
     * a full rebind.
     */
    @Override
    public void onBindViewHolder(GalleryGridAdapter.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }



    @Override
    public int getItemCount() {
        return urls.size();
    }

    public interface GalleryItemClickListener {

        public void onItemClick(int position);
    }
}
