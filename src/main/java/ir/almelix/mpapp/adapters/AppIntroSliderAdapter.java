/*
 * Renders intro slides in a RecyclerView, one page per IntroItemsItem in the list. The constructor
 * reads the root config from OfflineDAO once, and every bind uses the resulting appConfig and
 * appText. Each bind sets the slide's background and title and description text, and loads its
 * image with Glide. A config flag picks either the full-screen or the regular image view, and a
 * loading indicator stays visible until Glide reports success or failure. On the last slide, when
 * another flag allows it, an enter button is styled and wired to FinishActivityTask.
 */
package ir.almelix.mpapp.adapters;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ir.almelix.mpapp.databinding.ActivityIntroSliderItemBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.IntroItemsItem;
import ir.almelix.mpapp.models.RootConfig;
import com.bumptech.glide.RequestManager;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.FontHolder;

import java.util.List;

public class AppIntroSliderAdapter extends RecyclerView.Adapter<AppIntroSliderAdapter.SlideViewHolder> {

    /**
     * Positions map straight onto this list, and its last index decides where the enter button may
     * appear.
     */
    private List<IntroItemsItem> slides;
    private FontHolder fontHolder;
    private boolean isDark;
    private AppCompatActivity activity;
    private AppConfig appConfig;
    private RootConfig rootConfig;
    private AppText appText;
    private ViewGroup root;
    private OfflineDAO offlineDAO;

    public AppIntroSliderAdapter(OfflineDAO offlineDAO, ViewGroup root, List<IntroItemsItem> slides, FontHolder fontHolder, AppCompatActivity activity, boolean isDark) {
        this.slides = slides;
        this.root = root;
        this.fontHolder = fontHolder;
        this.activity = activity;
        this.isDark = isDark;
        this.offlineDAO=offlineDAO;
        // If getRootConfig returns null, the next line throws, so the DAO must already hold a
        // config when the adapter is built.
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
    }

    @NonNull
    @Override
    public SlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToParent is false because RecyclerView attaches item views itself.
        ActivityIntroSliderItemBinding bind = ActivityIntroSliderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SlideViewHolder(bind);
    }

    @Override
    public void onBindViewHolder(@NonNull SlideViewHolder holder, final int position) {
        IntroItemsItem slide = slides.get(position);

        holder.binding.sliderRoot.setBackgroundColor(AppUtil.parseColor(slide.getBackgroundColor()));

        // Text shorter than two characters, such as "" or "x", counts as absent. Visibility is set
        // in both branches because holders are recycled, so a title hidden for one slide must be
        // shown again for the next.
        if (slide.getText().length() < 2) {
            holder.binding.title.setVisibility(View.GONE);
        } else {
            holder.binding.title.setVisibility(View.VISIBLE);

            X1.a(appConfig, fontHolder, true, holder.binding.title);
            holder.binding.title.setText(slide.getText());
            holder.binding.title.setTextColor(AppUtil.parseColor(slide.getTextColor()));
        }

        // Same rule as the title. The description also uses the slide's text color, not a separate
        // one.
        if (slide.getDescription().length() < 2) {
            holder.binding.desc.setVisibility(View.GONE);
        } else {
            holder.binding.desc.setVisibility(View.VISIBLE);

            X1.a(appConfig, fontHolder, false, holder.binding.desc);
            holder.binding.desc.setText(slide.getDescription());
            holder.binding.desc.setTextColor(AppUtil.parseColor(slide.getTextColor()));
        }

        //set slide image
        holder.binding.loading.setIndicator(appConfig.getLoadingModel());
        // The indicator takes the slide's text color, like the title and description.
        holder.binding.loading.setIndicatorColor(AppUtil.parseColor(slide.getTextColor()));
        // Shown on every bind, because a recycled holder may have hidden it after an earlier load.
        // Only the listener below hides it again.
        holder.binding.loading.setVisibility(View.VISIBLE);

        // Only the exact value "1", after trimming, selects imgFull. Any other value, such as "0"
        // or "", falls through to img.
        if (appConfig.getAppIntroFullscreenImage().trim().equals("1")) {

            RequestManager requests = Glide.with(activity);
            // The caching options from config become the manager's defaults before load(), so they
            // apply to this request.
            requests.applyDefaultRequestOptions(AppUtil.getImageRequestOptions(activity, appConfig.getImageCaching()));
            requests.load(slide.getImg())
                    .listener(new RequestListener<Drawable>()
                    {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                        {
                            holder.binding.loading.setVisibility(View.GONE);
                            // Returning false leaves failure handling to Glide, which still
                            // notifies the target. The listener only hides the indicator.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                        {
                            holder.binding.loading.setVisibility(View.GONE);
                            // Returning false lets Glide place the drawable into the target
                            // itself.
                            return false;
                        }
                    })
                    .into(holder.binding.imgFull);
        } else {
            RequestManager requests = Glide.with(activity);
            requests.applyDefaultRequestOptions(AppUtil.getImageRequestOptions(activity, appConfig.getImageCaching()));
            requests.load(slide.getImg())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.binding.loading.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.binding.loading.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.binding.img);
        }

        // Hidden first so that a holder recycled from the last slide does not carry the button
        // onto other slides.
        holder.binding.enterBtn.setVisibility(View.GONE);
        // With four slides, only position 3 gets the button, and only when the flag is "1". With
        // the flag off, no slide shows it.
        if (appConfig.getAppIntroActiveEnterBtnOnEnd().trim().equals("1") && position == slides.size() - 1) {
            holder.binding.enterBtn.setVisibility(View.VISIBLE);

            X1.a(appConfig, fontHolder, true, holder.binding.enterBtn);
            holder.binding.enterBtn.setText(appText.getEnterToApp());
            holder.binding.enterBtn.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
            // A fresh drawable is built on each bind, combining the rounded corners and the
            // configured button color as its background.
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setCornerRadius(Y1.a(appConfig));
            myGrad.setColor(AppUtil.parseColor(appConfig.getAppIntroEnterBtnColor()));
            holder.binding.enterBtn.setBackground(myGrad);


            // The click handler receives this holder; what the click does is decided in
            // FinishActivityTask.
            holder.binding.enterBtn.setOnClickListener(new FinishActivityTask(holder));
        }

    }//end onBindViewHolder

    @Override
    public int getItemCount() {
        return slides.size();
    }


    /**
     * Static access to the activity the adapter was built with.
     */
    public static AppCompatActivity getActivity(AppIntroSliderAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Keeps the generated binding so bind code reaches the slide's views directly.
     */
    public final class SlideViewHolder extends RecyclerView.ViewHolder {
        public final ActivityIntroSliderItemBinding binding;

        public SlideViewHolder(ActivityIntroSliderItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

}
