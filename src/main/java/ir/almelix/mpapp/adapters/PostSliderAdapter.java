/*
 * Feeds an image slider: each slide becomes a card with a loaded image and an optional caption,
 * sized and spaced from the slider settings. The constructor keeps the slider settings, the
 * caption size and the app config read from rootConfig. onBindViewHolder lays out and styles each
 * card and attaches a SlideClickListener built with the holder and slide. Getters expose the root
 * view, activity, root config and offline store to code that holds the adapter.
 */
package ir.almelix.mpapp.adapters;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.HomeItemSliderItemBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.ImageSliderVal;
import ir.almelix.mpapp.models.postitems.subitems.Slide;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.FontHolder;

import java.util.List;

public class PostSliderAdapter extends RecyclerView.Adapter<PostSliderAdapter.SlideViewHolder> {
    private List<Slide> slides;
    private ViewGroup root;
    private AppConfig appConfig;
    private FontHolder fontHolder;
    private boolean isDark;
    private AppCompatActivity activity;
    /**
     * Caption size, applied in dp units through COMPLEX_UNIT_DIP.
     */
    private int text_size;
    private ImageSliderVal sliderVal;
    private OfflineDAO offlineDAO;
    private RootConfig rootConfig;


    public PostSliderAdapter(OfflineDAO offlineDAO,RootConfig rootConfig, ViewGroup root, int text_size, List<Slide> slides, ImageSliderVal sliderVal, FontHolder fontHolder, AppCompatActivity activity, boolean isDark){
        this.slides=slides;
        this.root=root;
        this.sliderVal=sliderVal;
        this.fontHolder=fontHolder;
        this.activity=activity;
        this.isDark=isDark;
        this.text_size=text_size;
        this.offlineDAO=offlineDAO;
        this.rootConfig=rootConfig;
        this.appConfig=rootConfig.getAppConfig();

    }
    @NonNull
    @Override
    public SlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeItemSliderItemBinding homeItemSliderItemBinding = HomeItemSliderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SlideViewHolder(homeItemSliderItemBinding);
    }



    @Override
    public void onBindViewHolder(@NonNull SlideViewHolder holder, int position) {
        Slide slide=slides.get(position);
        // Texts shorter than two characters, including empty ones, hide the caption. Longer texts
        // show it again, so a recycled holder does not keep it hidden.
        if (slide.getText().length()<2){
            holder.binding.text.setVisibility(View.GONE);
        }else{
            holder.binding.text.setVisibility(View.VISIBLE);
            // Font, colors, background and size are set only when the caption is shown; hidden
            // captions skip all styling.
            holder.binding.text.setTypeface(fontHolder.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            holder.binding.text.setText(slide.getText());
            holder.binding.text.setTextColor(AppUtil.parseColor(sliderVal.getTextColor()));
            holder.binding.text.setBackgroundColor(AppUtil.parseColor(sliderVal.getTextBackgroundColor()));
            holder.binding.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,text_size);
        }

        AppUtil.loadImage(activity,slide.getImg(),holder.binding.img,appConfig,isDark);
        holder.binding.card.setRadius(AppUtil.parseRadius(sliderVal.getRadius()));
        // The cast requires the card's parent to be a LinearLayout; with any other parent the
        // params are a different class and the cast throws ClassCastException.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) holder.binding.card.getLayoutParams();
        // responsiveHeight chooses between the mobile and default slider heights for this
        // activity, and the result in dp is converted to pixels.
        layoutParams.height= AppUtil.dpToPx( AppUtil.responsiveHeight(activity,sliderVal.getHeightMobile(),sliderVal.getHeight()));
        // The left and right margins get the same value, derived by correctMargin from the slider
        // margin and the post padding.
        layoutParams.rightMargin=layoutParams.leftMargin= AppUtil.correctMargin(sliderVal.getMargin(),appConfig.getPostPadding());
        holder.binding.card.setLayoutParams(layoutParams);




        // An intent type of "" or "0" removes the card's foreground; the click listener below is
        // still attached to every slide.
        if (slide.getIntentType().equals("")||slide.getIntentType().equals("0")){
            holder.binding.card.setForeground(null);
        }

        holder.binding.card.setOnClickListener(new SlideClickListener(holder,slide));



    }

    @Override
    public int getItemCount() {
        // Counts the slide list held by reference from the constructor.
        return this.slides.size();
    }


    public ViewGroup getRoot() {
        return root;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public RootConfig getRootConfig() {
        return rootConfig;
    }

    public OfflineDAO getOfflineDAO() {
        return offlineDAO;
    }

    public final class SlideViewHolder extends RecyclerView.ViewHolder{
        public final HomeItemSliderItemBinding binding;
        /**
         * Reference to the enclosing adapter, letting code that holds only a holder reach its
         * getters.
         */
        public final PostSliderAdapter adapter = PostSliderAdapter.this;

        public SlideViewHolder(HomeItemSliderItemBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }
}
