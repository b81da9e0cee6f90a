/*
 * Shows a filterable list of plain strings in a RecyclerView. The constructor uses the caller's
 * list as the live data and copies it into itemsCopy. filter and removeFilter rebuild the live
 * list from that copy and switch the display between the list and a not-found label. Each bound
 * row gets the app font, the theme text color and a SpinnerItemClickListener that carries its
 * holder and position.
 */
package ir.almelix.mpapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.ItemSpinnerRowBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.FontHolder;

import java.util.ArrayList;
import java.util.List;

public class SpinnerItemsAdapter extends RecyclerView.Adapter<SpinnerItemsAdapter.SpinnerViewHolder> {
    /**
     * Marker interface with no methods; setClickCallBack stores any implementation and the static
     * getter exposes it, null until set.
     */
    public interface SpinnerItemClickCallBack {}

    /**
     * This is the same list object the caller passed in, so filter and removeFilter also change
     * the caller's list.
     */
    private List<String> items;
    /**
     * Snapshot taken in the constructor; later changes to the caller's list are not seen here, so
     * filtering always works from the original entries.
     */
    private final List<String> itemsCopy;
    private final RootConfig rootConfig;
    private final AppConfig appConfig;
    private final FontHolder fontHolder;
    private final AppText appText;
    private final AppCompatActivity activity;
    private boolean isDark;
    private TextView notFound;
    private RecyclerView recyclerview;
    private OfflineDAO offlineDAO;
    private ViewGroup root;
    private SpinnerItemClickCallBack clickCallBack;

    public SpinnerItemsAdapter(OfflineDAO offlineDAO, ViewGroup root, List<String> items, RootConfig rootConfig, FontHolder fontHolder, AppCompatActivity activity, boolean isDark, TextView notFound, RecyclerView recyclerview) {
        this.items = items;
        this.rootConfig = rootConfig;
        this.appConfig = rootConfig.getAppConfig();
        this.appText = rootConfig.getAppText();
        this.fontHolder = fontHolder;
        this.activity = activity;
        this.isDark = isDark;
        this.notFound = notFound;
        this.recyclerview = recyclerview;
        this.root = root;
        this.offlineDAO = offlineDAO;
        itemsCopy = new ArrayList<>();
        itemsCopy.addAll(items);
    }

    /**
     * The static accessor lets classes that hold only an adapter reference read its config.
     */
    public static AppConfig getAppConfig(SpinnerItemsAdapter adapter) {
        return adapter.appConfig;
    }

    public static SpinnerItemClickCallBack getClickCallBack(SpinnerItemsAdapter adapter) {
        return adapter.clickCallBack;
    }

    public void setClickCallBack(SpinnerItemClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rebuilds items from the snapshot. An empty query restores every entry; otherwise an entry is
     * kept when its lower-cased text contains the lower-cased query, so "HRA" matches "Tehran" as
     * "hra". Afterwards it shows the not-found label with AppText's message if nothing matched, or
     * the list if something did, and redraws all rows.
     */
    public void filter(String text) {
        // The list is cleared and refilled from itemsCopy rather than narrowed in place, so one
        // filter does not compound on the one before it.
        items.clear();
        if(text.isEmpty()){
            items.addAll(itemsCopy);
        } else{
            text = text.toLowerCase();
            for(String item: itemsCopy){
                if(item.toLowerCase().contains(text) || item.toLowerCase().contains(text)){
                    items.add(item);
                }
            }
        }

        if (items.size()>0) {
            notFound.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        } else {
            notFound.setText(appText.getNoItemFound());
            notFound.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        }

        notifyDataSetChanged();
    }

    /**
     * Restores every snapshot entry and always shows the list, even when the snapshot is empty,
     * unlike filter("").
     */
    public void removeFilter(){
        items.clear();
        items.addAll(itemsCopy);
        notFound.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);
        notifyDataSetChanged();
    }

    public final class SpinnerViewHolder extends RecyclerView.ViewHolder {
        public final ItemSpinnerRowBinding binding;
        public final SpinnerItemsAdapter adapter = SpinnerItemsAdapter.this;

        public SpinnerViewHolder(ItemSpinnerRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    @NonNull
    public SpinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSpinnerRowBinding binding = ItemSpinnerRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SpinnerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SpinnerViewHolder holder, int position) {
        // With recycling turned off, RecyclerView does not reuse this row's view for another
        // position.
        holder.setIsRecyclable(false);
        // Reads the item by the holder's adapter position, not the position argument; the same
        // value is captured for the click listener.
        String item = items.get(holder.getAdapterPosition());
        int adapterPosition = holder.getAdapterPosition();
        ItemSpinnerRowBinding binding = holder.binding;

        /*Font and Size*/
        binding.title.setTypeface(fontHolder.getTypeface(getAppConfig(this).getFontOfAppEnvironment(), false));

        /*Color*/
        binding.title.setTextColor(AppUtil.getTextColor(activity, isDark, getAppConfig(this).getAppEnvironmentTextColor(), 5));

        binding.title.setText(item);
        binding.title.setOnClickListener(new SpinnerItemClickListener(holder, adapterPosition));
    }
}
