/*
 * A compound view for one audio post item, built from the audio item layout. bind styles its
 * caption, time and warning texts, card, play button and seek bar from an AudioVal and the
 * AppConfig. It then hands this view to a click listener and a seek listener, which can read the
 * index and listener fields. This class does no playback itself: showPlayIcon and showPauseIcon
 * only swap the button icon, and index tells callbacks which player is meant.
 */
package ir.almelix.mpapp.libraries;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.databinding.PostItemAudioBinding;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.tapsell.plus.FontHolder;

public class VoicePlayer extends LinearLayout {

    public final Context context;
    public final PostItemAudioBinding binding;

    public VoicePlayer(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaches the inflated layout to this view directly; the same happens in both
        // constructors.
        binding = PostItemAudioBinding.inflate(inflater, this, true);
    }

    public VoicePlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = PostItemAudioBinding.inflate(inflater, this, true);
    }

    public boolean useDarkTheme;
    public FontHolder typefaceProvider;
    public AppConfig appConfig;
    public AppCompatActivity activity;
    public AudioVal audio;
    /**
     * The position passed to the callbacks, so one listener can serve several players.
     */
    public int index;
    public PlayPauseListener playPauseListener;
    public SeekChangeListener seekListener;

    public interface PlayPauseListener {
        void onPlayPause(int index);
    }

    public interface SeekChangeListener {
        void onSeek(int index, int playerSeekBarTo);
    }

    /**
     * The view holds no state that bind depends on before it runs; calling it again restyles the
     * view and replaces both internal listeners.
     */
    public final void bind(AppCompatActivity activity, AudioVal item, boolean useDarkTheme, AppConfig appConfig, FontHolder fontHolder, int index
    ) {
        this.audio = item;
        this.appConfig = appConfig;
        this.typefaceProvider = fontHolder;
        this.useDarkTheme = useDarkTheme;
        this.activity = activity;
        this.index = index;

        PreferenceManager.getDefaultSharedPreferences(context);

        binding.totaltime.setTypeface(this.typefaceProvider.b(appConfig.getFontDefault(), false));
        binding.warn.setTypeface(this.typefaceProvider.b(appConfig.getFontDefault(), false));
        var fontWeight = AppUtil.toInt(audio.getTextWeight());
        // A weight above 499 sets the flag, so "500" gives true and "400" gives false.
        binding.caption.setTypeface(this.typefaceProvider.b(appConfig.getFontDefault(), fontWeight > 499));

        binding.warn.setTextColor(AppUtil.getThemedColor(activity, useDarkTheme, audio.getTextColor(), 5));
        binding.totaltime.setTextColor(AppUtil.getThemedColor(activity, useDarkTheme, audio.getTextColor(), 5));
        binding.caption.setTextColor(AppUtil.getThemedColor(activity, useDarkTheme, audio.getTextColor(), 5));
        binding.loading.setIndicatorColor(AppUtil.parseColor(audio.getColor()));
        binding.loading.setIndicator(appConfig.getLoadingModel());
        // Every bind resets the view to its idle look: play button visible and loading indicator
        // hidden.
        binding.playpause.setVisibility(VISIBLE);
        binding.loading.setVisibility(INVISIBLE);

        binding.card.setRadius(AppUtil.parseRadius(audio.getRadius()));
        String backgroundColor = audio.getBackgroundColor();
        // An empty background value falls back to a fixed light gray before theme resolution.
        if (backgroundColor.equals("")) {
            backgroundColor = "#DFE5E8";
        }
        binding.card.setCardBackgroundColor(AppUtil.resolveColor(
                appConfig, activity, this.useDarkTheme, backgroundColor, 2
        ));

        binding.emphasisLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getAudioEmphasisColor()));

        GradientDrawable bg = new GradientDrawable();
        // An oval drawable, filled with the item color, behind the play icon.
        bg.setShape(GradientDrawable.OVAL);
        bg.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        bg.setColor(AppUtil.parseColor(item.getColor()));
        binding.playpause.setBackground(bg);
        binding.playpause.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);

        binding.voiceseek.setProgressTintList(ColorStateList.valueOf(AppUtil.parseColor(item.getColor())));
        binding.voiceseek.getThumb().setColorFilter(AppUtil.parseColor(item.getColor()), PorterDuff.Mode.SRC_ATOP);

        // A blank title hides the caption completely instead of showing an empty line.
        if (audio.getTitle().trim().equals("")) binding.caption.setVisibility(GONE);
        else {
            binding.caption.setVisibility(VISIBLE);
            binding.caption.setText(audio.getTitle());
        }

        // play pause
        binding.playpause.setIcon(AppUtil.getIcon("play"));
        // The seek bar starts disabled, so the user cannot drag it right after binding.
        binding.voiceseek.setEnabled(false);
        binding.playpause.setOnClickListener(new PlayerClickListener(this));
        binding.voiceseek.setOnSeekBarChangeListener(new VoiceSeekListener(this));
    }

    public final void showPlayIcon() {
        binding.playpause.setIcon(AppUtil.getIcon("play"));
    }
    public final void showPauseIcon() {
        binding.playpause.setIcon(AppUtil.getIcon("pause"));
    }


    public String getCaption() {
        if (audio != null) return audio.getTitle();
        return "";
    }

    // ============ get post data ============
    public PostRowModel getPostRowModel() {
        // Before bind, audio is null, so the model is built with an empty title but still points
        // at the caption view.
        if (audio != null) return new PostRowModel(this, audio.getTitle(), binding.caption, null, null);
        return new PostRowModel(this, "", binding.caption, null, null);
    }

    public void setPlayPauseCallBack(PlayPauseListener listener) {
        this.playPauseListener = listener;
    }
    public void setSeekChangeCallBack(SeekChangeListener listener) {
        this.seekListener = listener;
    }
}
