/*
 * Shows one question of a finished quiz for review: its counter, text, image, an optional voice
 * clip, the answer options colored against the answer key and the user's recorded answer, and any
 * descriptive answer texts and images. onCreate takes config, texts and theme from the host
 * QuizDescriptiveAnswersActivity. onCreateView then runs a fixed chain of setup steps that fill
 * the binding and also change shared activity state: the bottom navigation, where_is_user,
 * showingImageZoom and the activity's single MediaPlayer. Options are inflated into three parallel
 * view lists that share indices with the sorted option items, and the coloring step walks those
 * lists. Audio is reset, given the question's URL and prepared, then played or paused from one
 * button while a one-second handler loop moves the seek bar.
 */
package ir.almelix.mpapp.fragments.quiz.descriptive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;
import ir.almelix.mpapp.databinding.FragmentQuizSingleQuestionDescAnswersBinding;
import ir.almelix.mpapp.libraries.ActionRouter;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.QuizDescAnswerModel;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.quizitems.DescAnswerItem;
import ir.almelix.mpapp.models.quizitems.OptionsItem;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.O;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.FontApplier;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.TextColorStyler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SingleQuestionDescFragment extends Fragment {
    private Context context;
    private AppConfig appConfig;
    private AppText appTexts;
    private RootConfig rootConfig;
    /**
     * Set in onCreateView; every step that touches views runs after that and assumes it is
     * non-null.
     */
    FragmentQuizSingleQuestionDescAnswersBinding bind;
    /**
     * Index into activity.questions, set through newInstance; it stays 0 if that call is never
     * made.
     */
    int questionPos;
    /**
     * Read once in onCreate and passed to every color helper, so a theme change only shows after
     * the fragment is created again.
     */
    private boolean isDark;
    private PrefManager sharedPrefDAO;
    private FontHolder fontHolder;
    private LayoutInflater inflater;
    private QuizDescriptiveAnswersActivity activity;
    /**
     * Holds the option number last passed to SetSelectedOptionGraphicsForDescriptiveAnswers, with
     * -1 meaning the question was left unanswered.
     */
    int currentSelectedAnsNum = -1;
    /**
     * Filled in the same order as optionsItems after sorting, so index l in these three lists and
     * in optionsItems always refers to the same option.
     */
    List<TextView> optionsTextViews = new ArrayList<>();
    List<IconicsImageView> optionsCheckBoxes = new ArrayList<>();
    List<CardView> optionsCardView = new ArrayList<>();
    List<OptionsItem> optionsItems;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * fragment; the seek bar refresh loop reposts itself through it every 1000 ms.
     */
    private Handler mHandler = new Handler();
    /**
     * Becomes true only in the onPrepared listener and is cleared during view setup; start() does
     * nothing while it is false.
     */
    private boolean isPlayerPrepared;
    /**
     * A new Thread is built for each setDataSourceToPlayer call, because a Java Thread can only be
     * started once.
     */
    private Thread prepare;
    private StringParser stringParser;
    /**
     * Clip length as minutes:seconds, empty until the player is prepared; the seek listener
     * appends it after the current position.
     */
    String total_time_of_voice = "";
    /**
     * Trimmed voice path of the question, kept so a play click can prepare it again when no
     * prepare has finished yet.
     */
    String voiceurl = "";
    /**
     * Descriptive answer entry picked by handleShowDescriptiveAnswers; the answer button's click
     * lambda reads it when clicked.
     */
    QuizDescAnswerModel quizDescAnswerModel;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public SingleQuestionDescFragment() {
    }

    /**
     * Does not build a fragment; it only stores the question index on this instance and must run
     * before onCreateView reads questionPos.
     */
    public void newInstance(int q_pos) {
        this.questionPos = q_pos;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        // Every later step depends on this host's fields.
        activity = (QuizDescriptiveAnswersActivity) getActivity();
        context = getActivity();
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        // The activity's inflater is kept for InitOptions and handleShowDescriptiveAnswers; the
        // inflater parameter of onCreateView hides this field only inside that method.
        inflater = activity.getLayoutInflater();
        // Config comes from the activity's offlineDAO, and appConfig and appTexts are both taken
        // from this single RootConfig.
        rootConfig = activity.offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        isDark = sharedPrefDAO.g();
        stringParser = new StringParser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        bind = FragmentQuizSingleQuestionDescAnswersBinding.inflate(inflater, container, false);

        // The fragment writes host state directly: it shows the bottom bar and sets where_is_user
        // to 2. showingImageZoom goes back to false here, and the zoom click handlers set it to
        // true.
        activity.bind.quizBottomNavigation.setVisibility(View.VISIBLE);
        activity.where_is_user = 2;

        activity.showingImageZoom = false;

        // The order matters. The player is reset before ColorsAndBackgroundsHandler gives it a new
        // data source. InitOptions fills the view lists that HandleMultiOptionCheckBoxesAnswers
        // then colors. handleShowDescriptiveAnswers runs after the step that hides the answer
        // button, so it can show the button again.
        CheckForQuestionPosToDecideForBottomButtons();
        // MediaPlayer.setDataSource only works from the Idle state, and reset returns the shared
        // player there, whatever the previous question left it doing.
        ReleaseVoicePlayerIfNotNull();
        ColorsAndBackgroundsHandler();
        InitOptions();
        HandleMultiOptionCheckBoxesAnswers();
        handleShowDescriptiveAnswers();

        return bind.getRoot();
    }

    /**
     * Tells the activity where this question sits. Example with 3 questions: position 1 calls
     * onNormalQuestionSelectedHappened, position 0 calls onFirst and position 2 calls onLast. With
     * 1 question, position 0 calls onFirst and then onLast. With 2 questions, onNormal is never
     * called.
     */
    private void CheckForQuestionPosToDecideForBottomButtons() {
        if (activity.questions.size() > 2) {
            // means more than 2 questions
            if (questionPos == 0) {
                // first
            } else if (questionPos >= (activity.questions.size() - 1)) {
                // last
            } else {
                activity.onNormalQuestionSelectedHappened();
            }
        }
        if (questionPos == 0) {
            activity.onFirstQuestionSelectedHappened();
        }
        if (questionPos == activity.questions.size() - 1) {
            activity.onLastQuestionSelectedHappened();
        }
    }

    /**
     * Besides colors and fonts, this fills the pager counter, question text and image, and fully
     * sets up the audio box, including the shared player's data source and listeners.
     */
    private void ColorsAndBackgroundsHandler() {
        bind.root.setBackgroundColor(
                AppUtil.resolveColor(appConfig, context, isDark,
                        appConfig.getQuizActivityQuizHostingBackgroundColor(), 3));

        X1.a(appConfig, fontHolder, true, bind.pagerCurrent);
        X1.a(appConfig, fontHolder, true, bind.pagerTotal);
        X1.a(appConfig, fontHolder, false, bind.pagerDivider);

        TextColorStyler.apply(appConfig, context, isDark, 5, bind.pagerCurrent);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.pagerTotal);
        TextColorStyler.apply(appConfig, context, isDark, 1, bind.pagerDivider);

        // The current number shows the question's own QNum, not questionPos + 1, while the total
        // is the list size. Out-of-order numbering can therefore show something like 7 of 5.
        bind.pagerCurrent.setText(AppUtil.formatNumber(appConfig, activity.questions.get(questionPos).getQNum()));
        bind.pagerTotal.setText(AppUtil.formatNumber(appConfig, activity.questions.size()));
        // The trimmed direction must equal "rtl" exactly, case included, to get a backslash
        // divider; any other value gives a forward slash.
        if (appConfig.getAppLayoutsDirection().trim().equals("rtl")) {
            bind.pagerDivider.setText("\\");
        } else {
            bind.pagerDivider.setText("/");
        }

        X1.a(appConfig, fontHolder, true, bind.descriptiveTitle);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.descriptiveTitle);
        bind.descriptiveTitle.setText(appTexts.getDescriptiveAnswer());

        X1.a(appConfig, fontHolder, false, bind.yourAnswerStatus);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.yourAnswerStatus);

        X1.a(appConfig, fontHolder, false, bind.descriptiveAnswerButton);
        bind.descriptiveAnswerButton.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        GradientDrawable gd_Action_button = new GradientDrawable();
        gd_Action_button.setCornerRadius(Y1.a(appConfig));
        FontApplier.applyButtonColor(appConfig, gd_Action_button);
        bind.descriptiveAnswerButton.setBackground(gd_Action_button);
        bind.descriptiveAnswerButton.setVisibility(View.GONE);

        // Two drawables with the same color are built so that each counter view owns its own
        // background instance.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(AppUtil.dpToPx(40));
        gd.setColor(
                AppUtil.resolveColor(appConfig, activity, isDark,
                        appConfig.getQuizPagerCounterBackgroundColor(), 2));

        GradientDrawable gd1 = new GradientDrawable();
        gd1.setCornerRadius(AppUtil.dpToPx(40));
        gd1.setColor(
                AppUtil.resolveColor(appConfig, activity, isDark,
                        appConfig.getQuizPagerCounterBackgroundColor(), 2));

        bind.pagerCurrent.setBackground(gd);
        bind.pagerTotal.setBackground(gd1);

        // 0 hides the counter, 1 shows current, divider and total, and any other value shows only
        // the current number.
        if (activity.questionNumberPager == 0) {
            // none
            bind.pagerView.setVisibility(View.GONE);
        } else if (activity.questionNumberPager == 1) {
            // over
            bind.pagerView.setVisibility(View.VISIBLE);
        } else {
            // inside
            bind.pagerView.setVisibility(View.VISIBLE);
            bind.pagerDivider.setVisibility(View.GONE);
            bind.pagerTotal.setVisibility(View.GONE);
        }

        X1.a(appConfig, fontHolder, false, bind.questionTitle);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.questionTitle);
        // Blank or whitespace-only question text hides the title view; getQuestion must not return
        // null, or trim throws.
        if (activity.questions.get(questionPos).getQuestion().trim().equals("")) {
            bind.questionTitle.setVisibility(View.GONE);
        } else {
            bind.questionTitle.setVisibility(View.VISIBLE);
            bind.questionTitle.setText(activity.questions.get(questionPos).getQuestion());
        }

        String image = activity.questions.get(questionPos).getImg().trim();
        if (image.equals("")) {
            bind.questionImage.setVisibility(View.GONE);
        } else {
            bind.questionImage.setVisibility(View.VISIBLE);

            // changing height of image when tablet mode happened //
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bind.questionImage.getLayoutParams();
            lp.height = AppUtil.dpToPx(AppUtil.adjustSizeForTablet(activity, activity.imageHeightOnQuestion));
            bind.questionImage.setLayoutParams(lp);

            AppUtil.loadImage(context,
                    image,
                    bind.questionImage,
                    appConfig, isDark);
            HandleImageZoom(bind.questionImage, image.trim());
        }

        // An empty voice path hides the whole audio box, and the player gets no data source, so it
        // stays in the reset state.
        voiceurl = activity.questions.get(questionPos).getVoice().trim();
        if (voiceurl.equals("")) {
            bind.audioBoxCard.setVisibility(View.GONE);
        } else {
            bind.audioBoxCard.setVisibility(View.VISIBLE);
            bind.totaltime.setTypeface(fontHolder.b(appConfig.getFontDefault(), false));
            bind.totaltime.setTextColor(AppUtil.getThemedColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5));
            bind.warn.setTypeface(fontHolder.b(appConfig.getFontDefault(), false));
            bind.warn.setTextColor(AppUtil.getThemedColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5));

            bind.loading.setIndicatorColor(AppUtil.parseColor(appConfig.getQuizActivityVoiceMainColor()));
            bind.loading.setIndicator(appConfig.getLoadingModel());

            bind.playpause.setVisibility(View.VISIBLE);
            bind.loading.setVisibility(View.INVISIBLE);

            // 10 is the fallback value passed to parseIntOrDefault together with the configured
            // card radius.
            bind.audioBoxCard.setRadius(AppUtil.dpToPx(
                    AppUtil.parseIntOrDefault(10, appConfig.getAppEnvironmentCardRadius())
            ));
            bind.audioBoxCard.setCardBackgroundColor(
                    AppUtil.resolveColor(appConfig, activity, isDark,
                            appConfig.getQuizAudioBoxBackgroundColor(), 2));

            GradientDrawable gd_cir_accent = new GradientDrawable();
            gd_cir_accent.setShape(GradientDrawable.OVAL);
            float R = 0f;
            gd_cir_accent.setCornerRadii(new float[]{R, R, R, R, R, R, R, R});
            gd_cir_accent.setColor(AppUtil.parseColor(appConfig.getQuizActivityVoiceMainColor()));
            bind.playpause.setBackground(gd_cir_accent);

            bind.voiceseek.setProgressTintList(ColorStateList.valueOf(AppUtil.parseColor(appConfig.getQuizActivityVoiceMainColor())));
            bind.voiceseek.getThumb().setColorFilter(AppUtil.parseColor(appConfig.getQuizActivityVoiceMainColor()),
                    PorterDuff.Mode.SRC_ATOP);

            // Starting state until onPrepared runs: play icon, seek bar disabled, prepared flag
            // false.
            bind.playpause.setIcon(AppUtil.getIcon("play"));
            bind.voiceseek.setEnabled(false);
            isPlayerPrepared = false;

            // Preparing starts as soon as the view is built, but with auto_start false, so
            // playback waits for a click.
            setDataSourceToPlayer(voiceurl, false);

            bind.playpause.setOnClickListener(v -> HandlePlayPauseIconClick());

            // These listeners go on the activity's shared player and capture this fragment's
            // binding; the next fragment that sets up a voice replaces them.
            activity.mPlayer.setOnCompletionListener(mp -> bind.playpause.setIcon(AppUtil.getIcon("play")));

            // The warning text is picked first from what, then from extra, so a matching extra
            // overwrites the text set from what. Codes that match neither leave the text as it
            // was. Returning true marks the error as handled, so MediaPlayer does not also call
            // the completion listener.
            activity.mPlayer.setOnErrorListener((mp, what, extra) -> {
                switch (what) {
                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                        // ErrorUnknown
                        bind.warn.setText(appTexts.getErrorUnknown());
                        break;
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                        // server or internet down
                        bind.warn.setText(appTexts.getErrorServerOrInternetDown());
                        break;
                }
                switch (extra) {
                    case MediaPlayer.MEDIA_ERROR_IO:
                        // io error
                        bind.warn.setText(appTexts.getIoError());
                        break;
                    case MediaPlayer.MEDIA_ERROR_MALFORMED:
                        // file is malformed
                        bind.warn.setText(appTexts.getErrorFileIsMalformed());
                        break;
                    case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                        // format not supported
                        bind.warn.setText(appTexts.getErrorFormatIsNotSupported());
                        break;
                    case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                        // timeout
                        bind.warn.setText(appTexts.getErrorTimeoutError());
                        break;
                }
                return true;
            });

            activity.mPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });

            // Progress is in seconds, because onPrepared sets the max to the duration divided by
            // 1000.
            bind.voiceseek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress_number, boolean b) {
                    // A user drag both relabels and seeks. Example: progress 125 passes minutes 2
                    // and seconds 5 to twoDigits, then calls seekTo(125000) in milliseconds.
                    if (activity.mPlayer != null && b) {
                        int minutes = progress_number / 60;
                        int seconds = progress_number % 60;
                        String miniute = AppUtil.twoDigits(minutes);
                        String se = AppUtil.twoDigits(seconds);
                        bind.totaltime.setText(miniute + ":" + se + "    " + total_time_of_voice);
                        activity.mPlayer.seekTo(progress_number * 1000);
                    }

                    // Changes made by code, from the refresh loop, only relabel, and position 0 is
                    // skipped, so the label keeps the plain total until playback moves past the
                    // first second.
                    if (!b && activity.mPlayer != null) {
                        if (progress_number != 0) {
                            int minutes = progress_number / 60;
                            int seconds = progress_number % 60;
                            String miniute = AppUtil.twoDigits(minutes);
                            String se = AppUtil.twoDigits(seconds);
                            bind.totaltime.setText(miniute + ":" + se + "    " + total_time_of_voice);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

        }
    }

    /**
     * Zoom type 1 always opens the plain overlay image view. Type 2 opens the big-image view
     * unless the URL ends in ".gif", a case-sensitive check, which goes to the plain view. Any
     * other type attaches no click listener. Each branch sets showingImageZoom, which onCreateView
     * clears again.
     */
    private void HandleImageZoom(ImageView img, String imgurl) {
        if (activity.imagesZoomType == 1) {
            img.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    activity.showingImageZoom = true;
                    activity.bind.imageZoomBigimageview.setVisibility(View.GONE);
                    activity.bind.imageZoomImageview.setVisibility(View.VISIBLE);
                    activity.bind.imageZoomRoot.setVisibility(View.VISIBLE);
                    AppUtil.loadImage(context,
                            imgurl,
                            activity.bind.imageZoomImageview,
                            appConfig, isDark);
                }
            });
        } else if (activity.imagesZoomType == 2) {
            img.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    activity.showingImageZoom = true;
                    if (imgurl.endsWith(".gif")) {
                        activity.bind.imageZoomBigimageview.setVisibility(View.GONE);
                        activity.bind.imageZoomImageview.setVisibility(View.VISIBLE);
                        activity.bind.imageZoomRoot.setVisibility(View.VISIBLE);
                        AppUtil.loadImage(context,
                                imgurl,
                                activity.bind.imageZoomImageview,
                                appConfig, isDark);
                    } else {
                        activity.bind.imageZoomBigimageview.setVisibility(View.VISIBLE);
                        activity.bind.imageZoomImageview.setVisibility(View.GONE);
                        activity.bind.imageZoomRoot.setVisibility(View.VISIBLE);

                        // The theme-matched placeholder color becomes the big-image view's failure
                        // image, so a load that fails still shows a neutral block.
                        ColorDrawable dr_ColorForPreView;
                        if (isDark) {
                            dr_ColorForPreView = new ColorDrawable(
                                    ContextCompat.getColor(activity, R.color.img_placeholder_for_dark_theme));
                        } else {
                            dr_ColorForPreView = new ColorDrawable(
                                    ContextCompat.getColor(activity, R.color.img_placeholder_for_light_theme));
                        }
                        activity.bind.imageZoomBigimageview.setFailureImage(dr_ColorForPreView);

                        activity.bind.imageZoomBigimageview.showImage(Uri.parse(imgurl));
                    }
                }
            });
        }
    }

    private void InitOptions() {
        // With null or empty options the method returns before inflating anything. The three view
        // lists stay empty, so the coloring loop draws nothing and never sets the answer status
        // text.
        optionsItems = activity.questions.get(questionPos).getOptions();
        if (optionsItems == null) {
            // The warning is posted to the root view, not shown at once, because during
            // onCreateView the root is not yet attached; View.post queues the runnable until it
            // is.
            bind.root.post(() -> showNullOptionsWarning());
            return;
        }
        if (optionsItems.size() <= 0) {
            bind.root.post(() -> showZeroOptionsWarning());
            return;
        }

        // sort options by their number
        Collections.sort(optionsItems, new Comparator<OptionsItem>() {
            @Override
            public int compare(OptionsItem first, OptionsItem second) {
                return first.getANum().compareTo(second.getANum());
            }
        });

        // Custom labels are separated by underscores. For example "a_b_c" gives three labels, and
        // a fourth option falls back to its numeric label.
        String[] custom_numbering_labels_array = appTexts.getQuizCustomNumbering().split("_");

        for (int i = 0; i < optionsItems.size(); i++) {

            OptionsItem item = optionsItems.get(i);

            // Options are expected to be numbered 1, 2, 3 and so on after sorting. Example:
            // numbers 1,2,4,5 mismatch at i=2 (expects 3, has 4) and at i=3 (expects 4, has 5),
            // posting warnings for 3 and 4. Each mismatched index gets its own warning.
            int right_index = (i + 1);
            if (right_index != item.getANum()) {
                // 1|2|           | 4  <== 3 is missing!!! //
                bind.root.post(() -> showMissingOptionWarning(right_index));
            }

            // Inflated with no parent, so addView at the end of the loop decides the option's
            // layout params inside optionContainer.
            @SuppressLint("ResourceType") View option = inflater.inflate(R.layout.quiz_item_option, null);

            CardView option_card = option.findViewById(R.id.card);
            TextView option_number = option.findViewById(R.id.option_number_tag);
            TextView option_text = option.findViewById(R.id.option_text);
            IconicsImageView checkbox_radio_ico = option.findViewById(R.id.checkbox_icon);
            ImageView option_image_floatstart = option.findViewById(R.id.option_img1);
            ImageView option_image_hiddenbuttomcontent = option.findViewById(R.id.option_img2);

            option_card.setCardBackgroundColor(
                    AppUtil.resolveColor(appConfig, context, isDark,
                            appConfig.getQuizOptionNormalBackgroundColor(), 2));
            option_card.setRadius(Y1.a(appConfig));

            TextColorStyler.apply(appConfig, context, isDark, 2, option_number);
            TextColorStyler.apply(appConfig, context, isDark, 5, option_text);

            // Each option starts with the normal look: theme card color, themed icon tint and a
            // blank circle. The coloring step changes only the options that stand out.
            checkbox_radio_ico.setColorFilter(AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 1), PorterDuff.Mode.SRC_IN);
            checkbox_radio_ico.setIcon(AppUtil.getIcon("mdi-checkbox-blank-circle-outline"));

            // 0 hides the number, 1 shows the expected index right_index, not the item's own
            // number, and any other value uses the custom labels by position.
            if (activity.optionNumberingType == 0) {
                // none
                option_number.setVisibility(View.GONE);
            } else if (activity.optionNumberingType == 1) {
                // original
                option_number.setText(AppUtil.formatNumber(appConfig, right_index));
                option_number.setVisibility(View.VISIBLE);
            } else {
                // custom

                if (i < custom_numbering_labels_array.length) {
                    option_number.setText(custom_numbering_labels_array[i]);
                } else {
                    option_number.setText(AppUtil.formatNumber(appConfig, right_index));
                }

                option_number.setVisibility(View.VISIBLE);
            }

            option_number.setTypeface(
                    fontHolder.b(appConfig.getFontOfAppEnvironment(), false));
            option_text.setTypeface(
                    fontHolder.b(appConfig.getFontOfAppEnvironment(), false));

            option_text.setText(item.getTitle());

            // Both image slots start hidden. A non-blank image shows in the start-side slot when
            // imageOptionFloatStart is 1, and in the lower slot otherwise.
            option_image_floatstart.setVisibility(View.GONE);
            option_image_hiddenbuttomcontent.setVisibility(View.GONE);
            if (!item.getImg().trim().equals("")) {

                if (activity.imageOptionFloatStart == 1) {
                    option_image_floatstart.setVisibility(View.VISIBLE);

                    // changing height of image when tablet mode happened //
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) option_image_floatstart.getLayoutParams();
                    lp.height = AppUtil.dpToPx(AppUtil.adjustSizeForTablet(activity, activity.imageHeightOnOptions));
                    option_image_floatstart.setLayoutParams(lp);

                    AppUtil.loadImage(context,
                            item.getImg().trim(),
                            option_image_floatstart,
                            appConfig, isDark);
                    HandleImageZoom(option_image_floatstart, item.getImg().trim());
                } else {
                    option_image_hiddenbuttomcontent.setVisibility(View.VISIBLE);

                    // changing height of image when tablet mode happened //
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) option_image_hiddenbuttomcontent.getLayoutParams();
                    lp.height = AppUtil.dpToPx(AppUtil.adjustSizeForTablet(activity, activity.imageHeightOnOptions));
                    option_image_hiddenbuttomcontent.setLayoutParams(lp);

                    AppUtil.loadImage(context,
                            item.getImg().trim(),
                            option_image_hiddenbuttomcontent,
                            appConfig,
                            isDark);
                    HandleImageZoom(option_image_hiddenbuttomcontent, item.getImg().trim());
                }
            }

            // Appending all three in one place keeps the parallel lists the same length and in the
            // same order as optionsItems.
            optionsTextViews.add(option_text);
            optionsCheckBoxes.add(checkbox_radio_ico);
            optionsCardView.add(option_card);
            bind.optionContainer.addView(option);

        }
    }

    /**
     * Only reset is called, not release, so the same player object stays usable for the next data
     * source.
     */
    private void ReleaseVoicePlayerIfNotNull() {
        if (activity.mPlayer != null) {
            activity.mPlayer.reset();
        }
    }

    /**
     * Looks for the user's answer to this question by QNum. If isQuestionAnswered is true but no
     * entry matches in the loop, -1 is passed and the question is shown as unanswered.
     */
    private void HandleMultiOptionCheckBoxesAnswers() {
        List<QuizKeyModel> answers = activity.lastUserAnswer;
        if (AppUtil.isQuestionAnswered(activity.questions.get(questionPos).getQNum(), answers)) {
            int q_id_of_current_question = activity.questions.get(questionPos).getQNum();
            int right_answer_right_here = -1;
            for (int i = 0; i < activity.lastUserAnswer.size(); i++) {
                // The first matching entry wins because of the break; later entries for the same
                // question are ignored.
                if (activity.lastUserAnswer.get(i).getQ() == q_id_of_current_question) {
                    right_answer_right_here = activity.lastUserAnswer.get(i).getA();
                    break;
                }
            }
            SetSelectedOptionGraphicsForDescriptiveAnswers(right_answer_right_here);
        } else {
            SetSelectedOptionGraphicsForDescriptiveAnswers(-1);
        }
    }

    /**
     * Uses quizKeyList at the same index as questions, so the key list must line up with the
     * question list. With a null key list nothing is colored and currentSelectedAnsNum keeps its
     * old value.
     */
    private void SetSelectedOptionGraphicsForDescriptiveAnswers(int a_num_of_option) {
        if (activity.quizKeyList == null) {
            return;
        }

        currentSelectedAnsNum = a_num_of_option;

        // Example with key answer 2 and options 1 to 4. If the user chose 3, option 3 gets the
        // wrong color and a close icon, option 2 the correct color, and the rest stay normal;
        // status reads incorrect. If the user chose 2, only option 2 is highlighted and status
        // reads correct.
        for (int l = 0; l < optionsCardView.size(); l++) {
            // With no answer, the key's option is shown in the selected color rather than the
            // correct color, and the status says unanswered. The status text is set again on each
            // pass but always has the same value.
            if (a_num_of_option == -1) {
                //none selected
                bind.yourAnswerStatus.setText(
                        appTexts.getYourAnswerStatus() + " " + appTexts.getUnansweredQuestion()
                );

                if (activity.quizKeyList.get(questionPos).getA().intValue() == optionsItems.get(l).getANum().intValue()) {
                    optionsCardView.get(l)
                            .setCardBackgroundColor(
                                    AppUtil.parseColor(appConfig.getQuizOptionSelectedBackgroundColor()));
                    optionsCheckBoxes.get(l).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    optionsCheckBoxes.get(l).setIcon(AppUtil.getIcon("mdi-checkbox-marked-circle-outline"));
                    optionsTextViews.get(l).setTextColor(Color.WHITE);
                } else {
                    optionsCardView.get(l).setCardBackgroundColor(
                            AppUtil.resolveColor(appConfig, context, isDark,
                                    appConfig.getQuizOptionNormalBackgroundColor(), 2));
                    TextColorStyler.apply(appConfig, context, isDark, 5, optionsTextViews.get(l));
                    optionsCheckBoxes.get(l).setColorFilter(
                            AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 1), PorterDuff.Mode.SRC_IN);
                    optionsCheckBoxes.get(l).setIcon(AppUtil.getIcon("mdi-checkbox-blank-circle-outline"));
                }

            } else if (optionsItems.get(l).getANum() == a_num_of_option) {

                // answered
                if (activity.quizKeyList.get(questionPos).getA() == a_num_of_option) {
                    // selected option is correct answer
                    bind.yourAnswerStatus.setText(
                            appTexts.getYourAnswerStatus() + " " + appTexts.getCorrectAnswer()
                    );
                    optionsCardView.get(l).setCardBackgroundColor(
                            AppUtil.parseColor(appConfig.getQuizOptionCorrectBackgroundColor()));
                    optionsCheckBoxes.get(l).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    optionsCheckBoxes.get(l).setIcon(AppUtil.getIcon("mdi-checkbox-marked-circle-outline"));
                    optionsTextViews.get(l).setTextColor(Color.WHITE);
                } else {
                    // selected option is not correct answer
                    bind.yourAnswerStatus.setText(
                            appTexts.getYourAnswerStatus() + " " + appTexts.getIncorrectAnswer()
                    );
                    optionsCardView.get(l).setCardBackgroundColor(
                            AppUtil.parseColor(appConfig.getQuizOptionWrongBackgroundColor()));
                    optionsCheckBoxes.get(l).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    optionsCheckBoxes.get(l).setIcon(AppUtil.getIcon("mdi-close-circle-outline"));
                    optionsTextViews.get(l).setTextColor(Color.WHITE);
                }
            } else {
                // other options
                if (activity.quizKeyList.get(questionPos).getA().intValue() == optionsItems.get(l).getANum().intValue()) {
                    // this option is correct answer
                    optionsCardView.get(l).setCardBackgroundColor(
                            AppUtil.parseColor(appConfig.getQuizOptionCorrectBackgroundColor()));
                    optionsCheckBoxes.get(l).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    optionsCheckBoxes.get(l).setIcon(AppUtil.getIcon("mdi-checkbox-marked-circle-outline"));
                    optionsTextViews.get(l).setTextColor(Color.WHITE);
                } else {
                    // other options
                    optionsCardView.get(l).setCardBackgroundColor(
                            AppUtil.resolveColor(appConfig, context, isDark,
                                    appConfig.getQuizOptionNormalBackgroundColor(), 2));
                    TextColorStyler.apply(appConfig, context, isDark, 5, optionsTextViews.get(l));
                    optionsCheckBoxes.get(l).setColorFilter(
                            AppUtil.getThemedColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 1), PorterDuff.Mode.SRC_IN);
                    optionsCheckBoxes.get(l).setIcon(AppUtil.getIcon("mdi-checkbox-blank-circle-outline"));
                }
            }
        }

    }

    /**
     * The three warning methods are reached only through root.post runnables from InitOptions, so
     * the root is attached when the message is shown.
     */
    private void showNullOptionsWarning() {
        AppUtil.showMessage(
                appConfig,
                activity, bind.root,
                "No Answer Option Defined For This Question [NULL Options]");
    }

    /** The zero-options warning of a given fragment, for a deferred runnable. */
    public static void showZeroOptionsWarning(SingleQuestionDescFragment fragment) {
        fragment.showZeroOptionsWarning();
    }

    private void showZeroOptionsWarning() {
        AppUtil.showMessage(
                appConfig,
                activity, bind.root,
                "No Answer Option Defined For This Question [ZERO Options]");
    }

    private void showMissingOptionWarning(int num) {
        AppUtil.showMessage(
                appConfig,
                activity, bind.root,
                "Wrong Options Numbering! There is a missing option there: " + num);
    }

    private void handleShowDescriptiveAnswers() {
        // Takes the QNum of the question at activity.CurrentQuestionPos and matches it against
        // descAnswerModels.
        int current_pos_q_num = activity.questions.get(activity.CurrentQuestionPos).getQNum();

        quizDescAnswerModel = null;
        // The loop does not stop at a match, so if several models share the QNum the last one is
        // used.
        for (int i = 0; i < activity.descAnswerModels.size(); i++) {
            if (current_pos_q_num == activity.descAnswerModels.get(i).getQNum()) {
                quizDescAnswerModel = activity.descAnswerModels.get(i);
            }
        }

        // With no matching model, only the title text changes; the button stays hidden from the
        // earlier setup step and no answer items are added.
        if (quizDescAnswerModel == null) {
            // not valid
            bind.descriptiveTitle.setText(appTexts.getNoDescriptiveAnswerDefinedForThisQuestion());
        } else {

            // now time for buttom

            if (quizDescAnswerModel.getBtnText().trim().equals("")) {
                bind.descriptiveAnswerButton.setVisibility(View.GONE);
            } else {
                bind.descriptiveAnswerButton.setVisibility(View.VISIBLE);
                bind.descriptiveAnswerButton.setText(quizDescAnswerModel.getBtnText().trim());
                // The click builds a new ActionRouter each time and runs the model's intent type
                // and data; the action's effect depends on those two values.
                bind.descriptiveAnswerButton.setOnClickListener(v -> {
                    new ActionRouter(
                            bind.root,
                            activity,
                            rootConfig,
                            activity.offlineDAO
                    ).runAction(quizDescAnswerModel.getIntentType(),
                            quizDescAnswerModel.getIntentData());
                });
            }

            // getDescAnswer must not return null, or the size check throws. Items are added in
            // list order, and for each item the text view comes before its image.
            List<DescAnswerItem> mediaSQ_sortedIntents = quizDescAnswerModel.getDescAnswer();

            if (mediaSQ_sortedIntents.size() > 0) {

                // there are some conents here//

                for (int i = 0; i < mediaSQ_sortedIntents.size(); i++) {

                    DescAnswerItem descAnswerItem = mediaSQ_sortedIntents.get(i);

                    // An item with both blank text and a blank image adds nothing, and one with
                    // both adds two views.
                    if (!descAnswerItem.getAnswerText().trim().equals("")) {

                        View text_item = inflater.inflate(
                                R.layout.activity_quiz_descriptive_answers_text_item, null);

                        TextView text = text_item.findViewById(R.id.text);

                        text.setTypeface(
                                fontHolder.b(appConfig.getFontOfAppEnvironment(),
                                        false));
                        TextColorStyler.apply(appConfig, context, isDark, 5, text);
                        text.setText(descAnswerItem.getAnswerText().trim());

                        bind.descriptiveAnswersContainer.addView(text_item);

                    }

                    if (!descAnswerItem.getAnswerImage().trim().equals("")) {

                        View image_item = inflater.inflate(
                                R.layout.activity_quiz_descriptive_answers_image_item, null);

                        ImageView image_img = image_item.findViewById(R.id.image);

                        // changing height of image when tablet mode happened //
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) image_img.getLayoutParams();
                        // Descriptive images reuse the question image height, not the option image
                        // height, scaled for tablets the same way.
                        lp.height = AppUtil.dpToPx(AppUtil.adjustSizeForTablet(activity, activity.imageHeightOnQuestion));
                        image_img.setLayoutParams(lp);

                        AppUtil.loadImage(
                                context,
                                descAnswerItem.getAnswerImage().trim(),
                                image_img,
                                appConfig,
                                isDark);
                        HandleImageZoom(image_img, descAnswerItem.getAnswerImage().trim());

                        bind.descriptiveAnswersContainer.addView(image_item);

                    }

                }

            }

        }

    }

    /**
     * Called from outside as well; it assumes the activity's player is not null and only pauses
     * and swaps the icon, so the refresh loop keeps running.
     */
    public void pause() {
        activity.mPlayer.pause();
        bind.playpause.setIcon(AppUtil.getIcon("play"));
    }

    /**
     * Builds a fresh prepare thread, sets the data source and starts preparing, then installs the
     * prepared listener.
     */
    public void setDataSourceToPlayer(String audio_url, boolean auto_start) {
        DefinePrepareAudioThread();
        PrepareMediaPlayerWithURL(audio_url);
        activity.mPlayer.setOnPreparedListener(mp -> {
            isPlayerPrepared = true;
            bind.loading.setVisibility(View.GONE);
            bind.playpause.setVisibility(View.VISIBLE);
            bind.warn.setVisibility(View.GONE);
            bind.totaltime.setVisibility(View.VISIBLE);
            bind.voiceseek.setEnabled(true);

            activity.mPlayer.setVolume(100, 100);
            // Duration comes in milliseconds. Example: 125000 ms gives 125 seconds as the seek max
            // and a total label built from minutes 2 and seconds 5.
            int duration = activity.mPlayer.getDuration() / 1000; // To get time in seconds
            bind.voiceseek.setMax(duration);
            int minutes = duration / 60;
            int seconds = duration % 60;
            String miniute = AppUtil.twoDigits(minutes);
            String se = AppUtil.twoDigits(seconds);
            total_time_of_voice = O.a(miniute, ":", se);
            bind.totaltime.setText(total_time_of_voice);

            // Auto-start happens only when the host is at least RESUMED, so a prepare that
            // finishes while the screen is paused does not begin playback.
            boolean resumed = activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
            if (auto_start && resumed)
                start();
        });
    }

    public void start() {
        // Pausing first means a start() on a playing player only restarts the icon and refresh
        // loop, not the audio position.
        if (activity.mPlayer.isPlaying()) {
            activity.mPlayer.pause();
        }
        if (isPlayerPrepared) {
            activity.mPlayer.start();
            bind.playpause.setIcon(AppUtil.getIcon("pause"));
            // Each start() call begins another self-reposting refresh runnable; it stops only when
            // the activity is destroyed.
            LoadSeekBarRefreshSystem();
        }
    }

    private void LoadSeekBarRefreshSystem() {
        {
            // One immediate update so the bar jumps to the current position without waiting for
            // the first post.
            if (activity.mPlayer != null) {
                int s = 0;
                // If getCurrentPosition throws, the exception is dropped and progress falls back
                // to 0.
                try {
                    s = activity.mPlayer.getCurrentPosition() / 1000;
                } catch (Exception e) {
                    e.getMessage();
                }
                bind.voiceseek.setProgress(s);
            }
            // runOnUiThread runs the runnable at once when already on the UI thread. The runnable
            // then repeats every 1000 ms through mHandler and stops reposting once the activity
            // reports destroyed.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isDestroyed()) {
                        if (activity.mPlayer != null) {
                            int s = 0;
                            try {
                                s = activity.mPlayer.getCurrentPosition() / 1000;
                            } catch (Exception e) {
                                e.getMessage();
                            }
                            bind.voiceseek.setProgress(s);
                        }
                        mHandler.postDelayed(this, 1000);
                    }
                }
            });
        }
    }

    private void DefinePrepareAudioThread() {
        // prepareAsync is called on this background thread, and any exception it throws there is
        // dropped, so a failed prepare leaves isPlayerPrepared false and no warning text.
        prepare = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    activity.mPlayer.prepareAsync();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
    }

    /**
     * Any exception from setting the stream type or data source, or from starting the thread,
     * shows the fixed warning text, hides the spinner and shows the play button again.
     * isPlayerPrepared stays false, so the next click tries preparing again.
     */
    private void PrepareMediaPlayerWithURL(String clean_url_here) {
        try {
            activity.mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            activity.mPlayer.setDataSource(clean_url_here);
            prepare.start();
        } catch (Exception e) {
            e.printStackTrace();
            bind.warn.setText("Error 24");
            bind.loading.setVisibility(View.GONE);
            bind.playpause.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Playing goes to pause and prepared goes to start. Otherwise, for example after a failed
     * prepare, the click prepares the URL again with auto-start and shows the spinner until
     * onPrepared hides it.
     */
    private void HandlePlayPauseIconClick() {
        if (activity.mPlayer.isPlaying()) {
            pause();
        } else {
            if (isPlayerPrepared) {
                start();
            } else {
                setDataSourceToPlayer(voiceurl, true);
                bind.loading.setVisibility(View.VISIBLE);
                bind.playpause.setVisibility(View.INVISIBLE);
            }
        }
    }
}
