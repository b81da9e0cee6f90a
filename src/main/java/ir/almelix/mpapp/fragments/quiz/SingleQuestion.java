/*
 * Shows one quiz question inside the quiz activity: a question counter, the title, an optional
 * image with zoom, an optional voice clip, and a list of tappable answer cards. onCreate reads
 * configuration from the hosting QuizActivity. onCreateView inflates and styles the view, then
 * starts an OnlineDAO whose completion callback builds the string parser, sets the bottom buttons,
 * builds the option cards and restores any saved answer. Answers are stored in the activity's
 * shared currentAnswers list as question-number/answer-number pairs. Voice playback uses the
 * activity's single MediaPlayer, prepared on a helper thread, with a handler loop that refreshes
 * the seek bar each second.
 */
package ir.almelix.mpapp.fragments.quiz;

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
import ir.almelix.mpapp.activities.QuizActivity;
import ir.almelix.mpapp.databinding.FragmentQuizSingleQuestionBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.quizitems.OptionsItem;
import ir.tapsell.plus.X1;
import ir.tapsell.plus.Y1;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.ToastHelper;
import ir.tapsell.plus.BaseAction;
import ir.tapsell.plus.PrefManager;
import ir.tapsell.plus.TextColorStyler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SingleQuestion extends Fragment {
    /**
     * Index into activity.questions that selects which question this fragment shows. It is set by
     * newInstance and stays 0 if that is never called.
     */
    int questionPos;
    private Context context;
    FragmentQuizSingleQuestionBinding bind;
    private QuizActivity activity;
    private LayoutInflater inflater;
    private RootConfig rootConfig;
    private AppConfig appConfig;
    private AppText appTexts;
    private PrefManager sharedPrefDAO;
    private NativeStringParser stringParser;
    private boolean isDark;
    private FontHolder fontHolder;
    /**
     * Answer number currently drawn as selected, or -1 when none is selected. In normal mode a
     * second tap on the same number clears the selection.
     */
    int currentSelectedAnsNum = -1;
    /**
     * optionsTextViews, optionsCheckBoxes, optionsCardView and optionsItems share indices: entry i
     * of each belongs to the i-th option after InitOptions sorts the list.
     */
    List<TextView> optionsTextViews = new ArrayList<>();
    List<IconicsImageView> optionsCheckBoxes = new ArrayList<>();
    private OnlineDAO onlineDAO;
    List<OptionsItem> optionsItems;
    List<CardView> optionsCardView = new ArrayList<>();
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the fragment. It drives the one-second seek bar loop.
     */
    private Handler mHandler = new Handler();
    /**
     * Total clip length as minutes:seconds, set in onPrepared and appended after the elapsed time
     * while the seek bar moves. It stays empty until the player has prepared.
     */
    String total_time_of_voice = "";
    String voiceurl = "";
    /**
     * true once the voice player has been prepared
     **/
    private boolean isPlayerPrepared;
    /**
     * threads
     **/
    private Thread prepare;

    /**
     * Despite the name it creates nothing: it only stores the position on this instance. It must
     * be called before onCreateView, which reads the question at that position.
     */
    public void newInstance(int questionPos) {
        this.questionPos = questionPos;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast ties this fragment to QuizActivity; any other host fails here with a
        // ClassCastException. The config objects come from the activity's offline DAO and are read
        // once per fragment.
        activity = (QuizActivity) getActivity();
        context = getActivity();
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        inflater = activity.getLayoutInflater();
        rootConfig = activity.offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        isDark = sharedPrefDAO.g();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentQuizSingleQuestionBinding.inflate(inflater, container, false);
        // The shared player is reset before this question's voice is set on it. The player
        // belongs to the activity and is reused across questions.
        callReleaseVoicePlayerIfNotNull();
        ColorsAndBackgroundsHandler();
        // Option cards are built only after the DAO reports completion, because the string parser
        // that checks answers at run time needs that DAO. On error only a toast is shown, so the
        // options and bottom buttons are never set up.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                setStringParser(new NativeStringParser(activity, onlineDaoOf(SingleQuestion.this)));
                activity.bind.quizBottomNavigation.setVisibility(View.VISIBLE);
                activity.where_is_user = 2;
                activity.showingImageZoom = false;
                // Order matters: the option views must exist in the parallel lists before the
                // saved answer is restored onto them.
                callCheckQuestionPosForBottomButtons();
                callInitOptions();
                callCheckForCurrentSelectedOption();
            }

            @Override
            public void onError(String error) {
                ToastHelper.show("Error: ", error, contextOf(SingleQuestion.this));
            }
        });
        return bind.getRoot();
    }

    /**
     * The call-prefixed helpers only delegate to the matching method.
     */
    private void callCheckForCurrentSelectedOption() {
        CheckForCurrentSelectedOption();
    }

    /**
     * Reapplies a previously saved answer for this question's number. If several entries share the
     * number, each is applied in turn and the last one wins. In normal mode this also sets
     * currentSelectedAnsNum, so a later tap on the same option deselects it.
     */
    private void CheckForCurrentSelectedOption() {
        int qNum = activity.questions.get(questionPos).getQNum();
        if (activity.currentAnswers == null) return;
        if (activity.currentAnswers.size() > 0) {
            for (int i = 0; i < activity.currentAnswers.size(); i++) {
                if (activity.currentAnswers.get(i).getQ() == qNum) {
                    SetSelectedOptionGraphics(activity.currentAnswers.get(i).getA());
                }
            }
        }
    }
    private void callCheckQuestionPosForBottomButtons() {
        CheckForQuestionPosToDecideForBottomButtons();
    }

    /**
     * Picks the bottom-button layout from the position. Example with 5 questions: position 0 is
     * first, positions 1 to 3 are normal, and position 4 is last. With 2 questions the normal case
     * never fires. With 1 question, position 0 triggers the first-question call and then the
     * last-question call.
     */
    private void CheckForQuestionPosToDecideForBottomButtons() {
        if (activity.questions.size() > 2 && questionPos != 0 && questionPos < activity.questions.size() - 1)
            activity.onNormalQuestionSelectedHappened();

        if (questionPos == 0) activity.onFirstQuestionSelectedHappened();


        if (questionPos == activity.questions.size() - 1)
            activity.onLastQuestionSelectedHappened();
    }


    /**
     * These static accessors give the anonymous listener classes below access to this fragment's
     * fields.
     */
    private static Context contextOf(SingleQuestion singleQuestion) {
        return singleQuestion.context;
    }

    private static boolean isDarkOf(SingleQuestion singleQuestion) {
        return singleQuestion.isDark;
    }

    private void callReleaseVoicePlayerIfNotNull() {
        ReleaseVoicePlayerIfNotNull();
    }


    private static AppText appTextsOf(SingleQuestion singleQuestion) {
        return singleQuestion.appTexts;
    }

    private void setStringParser(NativeStringParser nativeStringParser) {
        this.stringParser = nativeStringParser;
    }

    /**
     * Styles the counter, title, image and voice box. It runs before any option exists and reads
     * activity.questions at questionPos, so the question list must already be loaded.
     */
    private void ColorsAndBackgroundsHandler() {

        //pager
        bind.root.setBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getQuizActivityQuizHostingBackgroundColor(), 3));
        X1.a(appConfig, fontHolder, true, bind.pagerCurrent);
        X1.a(appConfig, fontHolder, true, bind.pagerTotal);
        X1.a(appConfig, fontHolder, false, bind.pagerDivider);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.pagerCurrent);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.pagerTotal);
        TextColorStyler.apply(appConfig, context, isDark, 1, bind.pagerDivider);
        // The counter shows the question's own number from getQNum, not its position plus one,
        // while the total is the size of the list.
        bind.pagerCurrent.setText(AppUtil.formatNumber(appConfig, activity.questions.get(questionPos).getQNum()));
        bind.pagerTotal.setText(AppUtil.formatNumber(appConfig, activity.questions.size()));
        // The match on "rtl" is exact and case-sensitive after trimming; any other value gets the
        // forward slash.
        if (appConfig.getAppLayoutsDirection().trim().equals("rtl"))
            bind.pagerDivider.setText("\\");
        else
            bind.pagerDivider.setText("/");

        // Two drawables with identical settings are built so that each counter view gets its own
        // instance.
        GradientDrawable gradDrawable = new GradientDrawable();
        gradDrawable.setCornerRadius(AppUtil.dpToPx(40));
        gradDrawable.setColor(AppUtil.resolveColor(appConfig, activity, isDark, appConfig.getQuizPagerCounterBackgroundColor(), 2));
        GradientDrawable gradDrawable2 = new GradientDrawable();
        gradDrawable2.setCornerRadius(AppUtil.dpToPx(40));
        gradDrawable2.setColor(AppUtil.resolveColor(appConfig, activity, isDark, appConfig.getQuizPagerCounterBackgroundColor(), 2));
        bind.pagerCurrent.setBackground(gradDrawable);
        bind.pagerTotal.setBackground(gradDrawable2);

        // Pager mode 0 hides the counter and 1 shows the full current/total form. Any other value
        // shows only the current number.
        if (activity.quiz.getQuestionNumberPager() == 0)
            bind.pagerView.setVisibility(View.GONE);
        else if (activity.quiz.getQuestionNumberPager() == 1)
            bind.pagerView.setVisibility(View.VISIBLE);
        else {
            bind.pagerView.setVisibility(View.VISIBLE);
            bind.pagerDivider.setVisibility(View.GONE);
            bind.pagerTotal.setVisibility(View.GONE);
        }
        //title
        X1.a(appConfig, fontHolder, false, bind.questionTitle);
        TextColorStyler.apply(appConfig, context, isDark, 5, bind.questionTitle);

        // A title that is empty or whitespace-only hides the title view entirely.
        if (activity.questions.get(questionPos).getQuestion().trim().equals(""))
            bind.questionTitle.setVisibility(View.GONE);
        else {
            bind.questionTitle.setVisibility(View.VISIBLE);
            bind.questionTitle.setText(activity.questions.get(questionPos).getQuestion());
        }
        //image
        String imgurl = activity.questions.get(questionPos).getImg().trim();
        if (imgurl.equals(""))
            bind.questionImage.setVisibility(View.GONE);
        else {
            bind.questionImage.setVisibility(View.VISIBLE);
            // The cast requires the image's parent layout to be a LinearLayout; otherwise a
            // ClassCastException is thrown.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bind.questionImage.getLayoutParams();
            params.height = AppUtil.dpToPx(AppUtil.adjustSizeForTablet(activity, activity.quiz.getImageHeightOnQuestion()));
            bind.questionImage.setLayoutParams(params);
            AppUtil.loadImage(context, imgurl, bind.questionImage, appConfig, isDark);
            HandleImageZoom(bind.questionImage, imgurl.trim());
        }
        //voice
        voiceurl = activity.questions.get(questionPos).getVoice().trim();
        if (voiceurl.equals(""))
            bind.audioBoxCard.setVisibility(View.GONE);
        else {
            bind.audioBoxCard.setVisibility(View.VISIBLE);
            bind.totaltime.setTypeface(fontHolder.b(appConfig.getFontDefault(), false));
            bind.totaltime.setTextColor(AppUtil.resolveTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5));
            bind.warn.setTypeface(fontHolder.b(appConfig.getFontDefault(), false));
            bind.warn.setTextColor(AppUtil.resolveTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 5));
            bind.loading.setIndicatorColor(AppUtil.parseColor(appConfig.getQuizActivityVoiceMainColor()));
            bind.loading.setIndicator(appConfig.getLoadingModel());
            bind.playpause.setVisibility(View.VISIBLE);
            bind.loading.setVisibility(View.INVISIBLE);
            bind.audioBoxCard.setRadius(AppUtil.dpToPx(AppUtil.toIntOrDefault(10, appConfig.getAppEnvironmentCardRadius())));
            bind.audioBoxCard.setCardBackgroundColor(AppUtil.resolveColor(appConfig, activity, isDark, appConfig.getQuizAudioBoxBackgroundColor(), 2));

            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setCornerRadii(new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f});
            drawable.setColor(AppUtil.parseColor(appConfig.getQuizActivityVoiceMainColor()));
            bind.playpause.setBackground(drawable);
            bind.voiceseek.setProgressTintList(ColorStateList.valueOf(AppUtil.parseColor(appConfig.getQuizActivityVoiceMainColor())));
            bind.voiceseek.getThumb().setColorFilter(AppUtil.parseColor(appConfig.getQuizActivityVoiceMainColor()), PorterDuff.Mode.SRC_ATOP);
            bind.playpause.setIcon(AppUtil.getIcon("play"));
            bind.voiceseek.setEnabled(false);
            // Preparation starts right away without auto start, so the first tap on play only
            // starts playback once onPrepared has set isPlayerPrepared.
            isPlayerPrepared = false;
            setDataSourceToPlayer(voiceurl, false);
            bind.playpause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callHandlePlayPauseIconClick();
                }
            });

            // A MediaPlayer holds one listener of each kind. Because the player is shared, the
            // fragment that most recently built its voice box receives these callbacks.
            activity.mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    bind.playpause.setIcon(AppUtil.getIcon("play"));
                }
            });
            activity.mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // what and extra are checked one after the other, so a known extra code
                    // replaces the message set from what. Returning true marks the error as
                    // handled. The play button comes back, so the user can retry.
                    bind.loading.setVisibility(View.GONE);
                    bind.playpause.setVisibility(View.VISIBLE);
                    switch (what) {
                        case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                            bind.warn.setText(appTextsOf(SingleQuestion.this).getErrorUnknown());
                            break;
                        case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                            bind.warn.setText(appTextsOf(SingleQuestion.this).getErrorServerOrInternetDown());
                            break;
                    }
                    switch (extra) {
                        case MediaPlayer.MEDIA_ERROR_IO:
                            bind.warn.setText(appTextsOf(SingleQuestion.this).getIoError());
                            break;
                        case MediaPlayer.MEDIA_ERROR_MALFORMED:
                            bind.warn.setText(appTextsOf(SingleQuestion.this).getErrorFileIsMalformed());
                            break;
                        case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                            bind.warn.setText(appTextsOf(SingleQuestion.this).getErrorTimeoutError());
                            break;
                        case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                            bind.warn.setText(appTextsOf(SingleQuestion.this).getErrorFormatIsNotSupported());
                            break;
                    }
                    return true;
                }
            });
            activity.mPlayer.setOnInfoListener(new PlayerInfoListener());
            bind.voiceseek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress is counted in seconds. When the user drags, the player seeks to
                    // progress times 1000 ms; for example, progress 75 shows 01:15 and seeks to
                    // 75000.
                    if (quizActivityOf(SingleQuestion.this).mPlayer != null && fromUser) {
                        int minutes = (progress / 60);
                        int seconds = (progress % 60);
                        String min = AppUtil.twoDigits(minutes);
                        String sec = AppUtil.twoDigits(seconds);
                        bind.totaltime.setText(min + ":" + sec + "    " + total_time_of_voice);
                        quizActivityOf(SingleQuestion.this).mPlayer.seekTo(progress * 1000);
                    }

                    if (!fromUser && quizActivityOf(SingleQuestion.this).mPlayer != null) {
                        // Updates made by code at progress 0 are skipped, so the label keeps the
                        // total-only text set in onPrepared until playback advances.
                        if (progress == 0) return;
                        int minutes = (progress / 60);
                        int seconds = (progress % 60);
                        String min = AppUtil.twoDigits(minutes);
                        String sec = AppUtil.twoDigits(seconds);
                        bind.totaltime.setText(min + ":" + sec + "    " + total_time_of_voice);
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
     * Zoom type 1 shows the plain overlay image view for every image. Type 2 sends GIFs to the
     * plain view and other images to the big-image viewer with a theme placeholder on failure. Any
     * other value attaches no click listener. The overlay views belong to the activity, and
     * showingImageZoom is cleared again in the DAO completion callback.
     */
    private void HandleImageZoom(ImageView imgview, String srcimg) {
        if (activity.quiz.getImagesZoomType() == 1) {
            imgview.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    quizActivityOf(SingleQuestion.this).showingImageZoom = true;
                    quizActivityOf(SingleQuestion.this).bind.imageZoomBigimageview.setVisibility(View.GONE);
                    quizActivityOf(SingleQuestion.this).bind.imageZoomImageview.setVisibility(View.VISIBLE);
                    quizActivityOf(SingleQuestion.this).bind.imageZoomRoot.setVisibility(View.VISIBLE);
                    AppUtil.loadImage(contextOf(SingleQuestion.this), srcimg, quizActivityOf(SingleQuestion.this).bind.imageZoomImageview, appConfigOf(SingleQuestion.this), isDarkOf(SingleQuestion.this));
                }
            });
        } else if (activity.quiz.getImagesZoomType() == 2) {
            imgview.setOnClickListener(new BaseAction() {
                @Override
                public void a() {
                    quizActivityOf(SingleQuestion.this).showingImageZoom = true;
                    // The suffix check is case-sensitive, so ".GIF" goes to the big-image viewer.
                    if (srcimg.endsWith(".gif")) {
                        quizActivityOf(SingleQuestion.this).bind.imageZoomBigimageview.setVisibility(View.GONE);
                        quizActivityOf(SingleQuestion.this).bind.imageZoomImageview.setVisibility(View.VISIBLE);
                        quizActivityOf(SingleQuestion.this).bind.imageZoomRoot.setVisibility(View.VISIBLE);
                        AppUtil.loadImage(contextOf(SingleQuestion.this), srcimg, quizActivityOf(SingleQuestion.this).bind.imageZoomImageview, appConfigOf(SingleQuestion.this), isDarkOf(SingleQuestion.this));
                    } else {
                        quizActivityOf(SingleQuestion.this).bind.imageZoomBigimageview.setVisibility(View.VISIBLE);
                        quizActivityOf(SingleQuestion.this).bind.imageZoomImageview.setVisibility(View.GONE);
                        quizActivityOf(SingleQuestion.this).bind.imageZoomRoot.setVisibility(View.VISIBLE);
                        ColorDrawable placeholder;

                        if (isDarkOf(SingleQuestion.this))
                            placeholder = new ColorDrawable(ContextCompat.getColor(quizActivityOf(SingleQuestion.this), R.color.img_placeholder_for_dark_theme));
                        else
                            placeholder = new ColorDrawable(ContextCompat.getColor(quizActivityOf(SingleQuestion.this), R.color.img_placeholder_for_light_theme));
                        quizActivityOf(SingleQuestion.this).bind.imageZoomBigimageview.setFailureImage(placeholder);

                        quizActivityOf(SingleQuestion.this).bind.imageZoomBigimageview.showImage(Uri.parse(srcimg));
                    }
                }
            });
        }
    }

    private static AppConfig appConfigOf(SingleQuestion singleQuestion) {
        return singleQuestion.appConfig;
    }

    public static QuizActivity quizActivityOf(SingleQuestion singleQuestion) {
        return singleQuestion.activity;
    }

    private void callHandlePlayPauseIconClick() {
        HandlePlayPauseIconClick();
    }

    /**
     * Works in three states: a playing clip is paused; a prepared clip is started; otherwise the
     * player is reset and prepared again with auto start, showing the loading spinner in place of
     * the button.
     */
    private void HandlePlayPauseIconClick() {
        if (activity.mPlayer.isPlaying()) {
            pause();
        } else if (isPlayerPrepared) {
            start();
        } else {
            // a source still preparing or failed is dropped before it is set again
            ReleaseVoicePlayerIfNotNull();
            setDataSourceToPlayer(voiceurl, true);
            bind.loading.setVisibility(View.VISIBLE);
            bind.playpause.setVisibility(View.INVISIBLE);
        }
    }

    private void callInitOptions() {
        InitOptions();
    }

    /**
     * Builds one option card per option. Null or empty option lists post a message on the root
     * view and build nothing.
     */
    private void InitOptions() {
        int optionNum = 0;

        optionsItems = activity.questions.get(questionPos).getOptions();
        if (optionsItems == null) {
            bind.root.post(() -> showNullOptionsWarning(this));
            return;
        }
        if (optionsItems.size() <= 0) {
            bind.root.post(() -> showZeroOptionsWarning(this));
            return;
        }
        // Collections.sort reorders the question's own option list in place, so the view order and
        // every index stored below follow the sorted order.
        Collections.sort(optionsItems, new OptionNumberComparator());
        // Custom labels come from one text split on underscores; for example, "a_b_c" labels the
        // first three options, and a fourth option falls back to the number 4.
        String[] myCustomNumbering = appTexts.getQuizCustomNumbering().split("_");

        for (int i = 0; i < optionsItems.size(); i++) {
            OptionsItem optionsItem = optionsItems.get(i);
            optionNum++;//starts from 1
            // Expects the sorted answer numbers to be 1, 2, 3 and so on. With numbers 1, 2, 4, 5,
            // position 3 reports 3 and position 4 reports 4, so every position after a gap reports
            // too. Building continues anyway.
            if (optionNum != optionsItem.getANum()) {
                // Copied into an effectively final local so the posted lambda can capture it.
                int missingOptionNum = optionNum;
                bind.root.post(() -> reportMissingOption(missingOptionNum));
            }

            // Inflated with no parent, so the layout params from the item's root tag are not
            // applied when it is added to optionContainer later.
            View view = inflater.inflate(R.layout.quiz_item_option, null);

            CardView card = view.findViewById(R.id.card);
            TextView num = view.findViewById(R.id.option_number_tag);
            TextView title = view.findViewById(R.id.option_text);
            IconicsImageView cb = view.findViewById(R.id.checkbox_icon);
            ImageView img1 = view.findViewById(R.id.option_img1);
            ImageView img2 = view.findViewById(R.id.option_img2);

            card.setCardBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getQuizOptionNormalBackgroundColor(), 2));
            card.setRadius(Y1.a(appConfig));
            TextColorStyler.apply(appConfig, context, isDark, 2, num);
            TextColorStyler.apply(appConfig, context, isDark, 5, title);
            cb.setColorFilter(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 1), PorterDuff.Mode.SRC_IN);
            cb.setIcon(AppUtil.getIcon("mdi-checkbox-blank-circle-outline"));
            // Numbering type 0 hides the tag and 1 shows the localized option number. Any other
            // value uses the custom labels by position.
            if (activity.quiz.getOptionNumberingType() == 0)
                num.setVisibility(View.GONE);
            else if (activity.quiz.getOptionNumberingType() == 1) {
                num.setText(AppUtil.formatNumber(appConfig, optionNum));
                num.setVisibility(View.VISIBLE);
            } else {
                if (i < myCustomNumbering.length)
                    num.setText(myCustomNumbering[i]);
                else
                    num.setText(AppUtil.formatNumber(appConfig, optionNum));
                num.setVisibility(View.VISIBLE);
            }
            num.setTypeface(fontHolder.b(appConfig.getFontOfAppEnvironment(), false));
            title.setTypeface(fontHolder.b(appConfig.getFontOfAppEnvironment(), false));
            title.setText(optionsItem.getTitle());
            // Both image slots are hidden first, so at most one is shown, chosen by the
            // float-start setting.
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            if (!optionsItem.getImg().trim().equals("")) {
                if (activity.quiz.getImageOptionFloatStart() == 1) {
                    img1.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img1.getLayoutParams();
                    params.height = AppUtil.dpToPx(AppUtil.adjustSizeForTablet(activity, activity.quiz.getImageHeightOnOptions()));
                    img1.setLayoutParams(params);
                    AppUtil.loadImage(context, optionsItem.getImg().trim(), img1, appConfig, isDark);
                    HandleImageZoom(img1, optionsItem.getImg().trim());
                } else {
                    img2.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img2.getLayoutParams();
                    params.height = AppUtil.dpToPx(AppUtil.adjustSizeForTablet(activity, activity.quiz.getImageHeightOnOptions()));
                    img2.setLayoutParams(params);
                    AppUtil.loadImage(context, optionsItem.getImg().trim(), img2, appConfig, isDark);
                    HandleImageZoom(img2, optionsItem.getImg().trim());
                }
            }


            // The loop index is copied for the listener and looks up the option in the sorted list
            // at tap time.
            int index = i;
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In run-time mode the first saved answer locks the question, and later taps
                    // are ignored. In normal mode every tap goes through and can toggle the
                    // selection.
                    if (activity.quiz.getShowCorrectAnswersOnRunTime() == 1) {
                        List<QuizKeyModel> currentAnswers = quizActivityOf(SingleQuestion.this).currentAnswers;
                        if (!AppUtil.isQuestionAnswered(quizActivityOf(SingleQuestion.this).questions.get(questionPos).getQNum(), currentAnswers))
                            callSetSelectedOptionGraphics(optionsItems.get(index).getANum());
                    } else
                        callSetSelectedOptionGraphics(optionsItems.get(index).getANum());
                }
            });
            // Added in the same order as optionsItems, which keeps the parallel lists aligned by
            // index.
            optionsTextViews.add(title);
            optionsCheckBoxes.add(cb);
            optionsCardView.add(card);
            bind.optionContainer.addView(view);
        }
    }

    public static void showZeroOptionsWarning(SingleQuestion singleQuestion) {
        singleQuestion.reportZeroOptions();
    }


    private static void showNullOptionsWarning(SingleQuestion singleQuestion) {
        singleQuestion.reportNullOptions();
    }

    private static OnlineDAO onlineDaoOf(SingleQuestion singleQuestion) {
        return singleQuestion.onlineDAO;
    }


    /**
     * Only the player and icon change; the seek bar loop keeps running and reads the paused
     * position.
     */
    public void pause() {
        activity.mPlayer.pause();
        bind.playpause.setIcon(AppUtil.getIcon("play"));
    }


    private void callSaveSelectedData(int a) {
        SaveSelectedData(a);
    }


    /**
     * Removes the saved entries whose question number matches this question. A null answers list
     * only shows a message.
     */
    private void SaveDeselectedData() {
        int qnum = activity.questions.get(questionPos).getQNum();
        if (activity.currentAnswers == null) {
            AppUtil.showMessage(appConfig, activity, bind.root, "CANT SAVE ANSWER!\nANSWERS LIST ARE NULL, PLEASE REFRESH QUIZ");
            return;
        }

        for (int i = 0; i < activity.currentAnswers.size(); i++) {
            if (activity.currentAnswers.get(i).getQ() == qnum) {
                activity.currentAnswers.remove(i);
            }
        }


    }

    /**
     * Updates every saved entry for this question number, or appends one if none exists. Example:
     * with [(3,2)], saving answer 1 for question 3 gives [(3,1)]; for question 4 it appends (4,1).
     */
    private void SaveSelectedData(int a) {
        int qnum = activity.questions.get(questionPos).getQNum();
        if (activity.currentAnswers == null) {
            AppUtil.showMessage(appConfig, activity, bind.root, "CANT SAVE ANSWER!\nANSWERS LIST ARE NULL, PLEASE REFRESH QUIZ");
            return;
        }
        boolean flag = false;
        for (int i = 0; i < activity.currentAnswers.size(); i++) {
            if (activity.currentAnswers.get(i).getQ() == qnum) {
                flag = true;
                activity.currentAnswers.get(i).setA(a);
            }
        }
        if (!flag) {
            QuizKeyModel ii = new QuizKeyModel();
            ii.setQ(qnum);
            ii.setA(a);
            activity.currentAnswers.add(ii);
        }
    }


    private void callSetSelectedOptionGraphics(int anum) {
        SetSelectedOptionGraphics(anum);
    }

    /**
     * Saves the chosen answer number and updates the option graphics accordingly
     **/
    private void SetSelectedOptionGraphics(int ANum) {
        // Run-time mode decrypts the quiz key asynchronously, saves the answer, and colours the
        // tapped card correct or wrong while revealing the correct one. Normal mode selects or
        // deselects without grading.
        if (activity.quiz.getShowCorrectAnswersOnRunTime() == 1) {
            // A blank key shows a message and saves nothing in run-time mode.
            if (activity.quiz.getQuizKey().trim().equals(""))
                AppUtil.showMessage(appConfig, activity, bind.root, "Immediate answers not working! no Quiz Key defined");
            else {
                stringParser.decryptAsync(activity.quiz.getQuizKey().trim(), new NativeStringParser.StringCallback() {
                    @Override
                    public void onSuccess(String decryptedString) {
                        // If parsing fails, quizKey stays null, so nothing is saved or recoloured.
                        // Decryption errors are ignored in onError.
                        List<QuizKeyModel> quizKey = null;

                        try {
                            quizKey = QuizKeyModel.fromJsonArray(decryptedString);
                        } catch (Exception e) {
                            AppUtil.showMessage(appConfig, activity, bind.root, "Immediate answers not working! Wrong Quiz Key");
                        }

                        if (quizKey != null) {
                            // Saving happens inside the callback, so in run-time mode the answer
                            // is stored only after the key has decrypted and parsed.
                            callSaveSelectedData(ANum);
                            UpdateProgressBars();
                            currentSelectedAnsNum = ANum;

                            for (int i = 0; i < optionsCardView.size(); i++) {
                                if (optionsItems.get(i).getANum() == ANum) {//current selected item
                                    // The key entry is taken by questionPos, so the decrypted key
                                    // must list answers in the same order as activity.questions.
                                    if (quizKey.get(questionPos).getA() == ANum) {
                                        optionsCardView.get(i).setCardBackgroundColor(AppUtil.parseColor(appConfig.getQuizOptionCorrectBackgroundColor()));
                                        optionsCheckBoxes.get(i).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                                        optionsCheckBoxes.get(i).setIcon(AppUtil.getIcon("mdi-checkbox-marked-circle-outline"));
                                        optionsTextViews.get(i).setTextColor(Color.WHITE);
                                    } else {
                                        optionsCardView.get(i).setCardBackgroundColor(AppUtil.parseColor(appConfig.getQuizOptionWrongBackgroundColor()));
                                        optionsCheckBoxes.get(i).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                                        optionsCheckBoxes.get(i).setIcon(AppUtil.getIcon("mdi-close-circle-outline"));
                                        optionsTextViews.get(i).setTextColor(Color.WHITE);
                                    }
                                } else {
                                    // Both sides are boxed here, so intValue compares the numbers
                                    // rather than object identity. Any other option is the correct
                                    // one if it matches the key and is coloured as correct; the
                                    // rest are reset. A wrong pick therefore shows both a wrong
                                    // card and a correct card.
                                    if (quizKey.get(questionPos).getA().intValue() == optionsItems.get(i).getANum().intValue()) {
                                        optionsCardView.get(i).setCardBackgroundColor(AppUtil.parseColor(appConfig.getQuizOptionCorrectBackgroundColor()));
                                        optionsCheckBoxes.get(i).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                                        optionsCheckBoxes.get(i).setIcon(AppUtil.getIcon("mdi-checkbox-marked-circle-outline"));
                                        optionsTextViews.get(i).setTextColor(Color.WHITE);
                                    } else {
                                        optionsCardView.get(i).setCardBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getQuizOptionNormalBackgroundColor(), 2));
                                        optionsTextViews.get(i).setTextColor(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 5));
                                        optionsCheckBoxes.get(i).setColorFilter(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 1), PorterDuff.Mode.SRC_IN);
                                        optionsCheckBoxes.get(i).setIcon(AppUtil.getIcon("mdi-checkbox-blank-circle-outline"));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                });
            }
        } else {
            // A tap on the option already selected clears it: the saved answer is removed and
            // every card returns to the normal style.
            if (currentSelectedAnsNum == ANum) {
                currentSelectedAnsNum = -1;
                SaveDeselectedData();
                for (int i = 0; i < optionsCardView.size(); i++) {
                    optionsCardView.get(i).setCardBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getQuizOptionNormalBackgroundColor(), 2));
                    TextColorStyler.apply(appConfig, context, isDark, 5, optionsTextViews.get(i));
                    optionsCheckBoxes.get(i).setColorFilter(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 1), PorterDuff.Mode.SRC_IN);
                    optionsCheckBoxes.get(i).setIcon(AppUtil.getIcon("mdi-checkbox-blank-circle-outline"));
                }
            } else {
                // A new pick replaces any earlier answer for this question through
                // SaveSelectedData and restyles all cards, so only one card shows as selected.
                callSaveSelectedData(ANum);
                currentSelectedAnsNum = ANum;
                for (int i = 0; i < optionsCardView.size(); i++) {
                    if (optionsItems.get(i).getANum() == ANum) {//current selected item
                        optionsCardView.get(i).setCardBackgroundColor(AppUtil.parseColor(appConfig.getQuizOptionSelectedBackgroundColor()));
                        optionsCheckBoxes.get(i).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        optionsCheckBoxes.get(i).setIcon(AppUtil.getIcon("mdi-checkbox-marked-circle-outline"));
                        optionsTextViews.get(i).setTextColor(Color.WHITE);
                    } else {
                        optionsCardView.get(i).setCardBackgroundColor(AppUtil.resolveColor(appConfig, context, isDark, appConfig.getQuizOptionNormalBackgroundColor(), 2));
                        TextColorStyler.apply(appConfig, context, isDark, 5, optionsTextViews.get(i));
                        optionsCheckBoxes.get(i).setColorFilter(AppUtil.resolveTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 1), PorterDuff.Mode.SRC_IN);
                        optionsCheckBoxes.get(i).setIcon(AppUtil.getIcon("mdi-checkbox-blank-circle-outline"));
                    }
                }

            }
        }
        // This runs synchronously, so in run-time mode it runs before the asynchronous save above,
        // which updates the bars again once the answer is saved.
        UpdateProgressBars();
    }

    private void reportNullOptions() {
        AppUtil.showMessage(appConfig, activity, bind.root, "No Answer Option Defined For This Question [NULL Options]");
    }

    private void reportZeroOptions() {
        AppUtil.showMessage(appConfig, activity, bind.root, "No Answer Option Defined For This Question [ZERO Options]");
    }

    private void reportMissingOption(int optionNum) {
        AppUtil.showMessage(appConfig, activity, bind.root, "Wrong Options Numbering! There is a missing option there: " + optionNum);
    }

    private void UpdateProgressBars() {
        // The answer count and total are each treated as 0 when their list is null.
        int valInt = activity.currentAnswers != null ? activity.currentAnswers.size() : 0, totalInt = activity.questions != null ? activity.questions.size() : 0;
        // Example: 3 answers out of 12 questions gives 25. The int cast truncates, so 1 of 3 gives
        // 33.
        int percentage = (int) (((float) valInt / totalInt) * 100);
        // The configured text is used as a format string that receives the answered count and then
        // the total.
        String s = String.format(appTexts.getXOfYQuestionsAnswered(), valInt, totalInt);
        activity.bind.questionAnswerCounter.setText(AppUtil.localizeDigits(appConfig, s));
        activity.bind.quizProgress.setBackgroundColor(AppUtil.parseColor(appConfig.getQuizAnsweredProgressbarColor()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        // Width is 0 and the percentage becomes the layout weight, so the bar's share depends on
        // weights within its parent.
        params.weight = percentage;
        activity.bind.quizProgress.setLayoutParams(params);
    }


    /**
     * Any playing clip is paused first. Playback and the seek loop start only once the source is
     * prepared; otherwise the call does nothing.
     */
    public void start() {
        if (activity.mPlayer.isPlaying())
            activity.mPlayer.pause();
        if (isPlayerPrepared) {
            activity.mPlayer.start();
            bind.playpause.setIcon(AppUtil.getIcon("pause"));
            LoadSeekBarRefreshSystem();
        }
    }

    /**
     * Sets the seek bar once right away, then re-posts itself every second. The loop stops only
     * when the handler's callbacks are removed: here, before a new loop starts, and in onDestroy.
     */
    private void LoadSeekBarRefreshSystem() {
        // Clearing pending callbacks first ensures that only one refresh loop runs, even when
        // start is called repeatedly.
        mHandler.removeCallbacksAndMessages(null);
        if (activity.mPlayer != null) {
            int mCurrentPosition;
            try {
                // The position is in milliseconds and is divided down to the seek bar's seconds.
                // If the read throws, 0 is used instead.
                mCurrentPosition = activity.mPlayer.getCurrentPosition() / 1000;
            } catch (Exception ex) {
                mCurrentPosition = 0;
            }
            bind.voiceseek.setProgress(mCurrentPosition);
        }

        // runOnUiThread runs the task immediately when already on the UI thread, and otherwise
        // posts it there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!quizActivityOf(SingleQuestion.this).isDestroyed() && quizActivityOf(SingleQuestion.this).mPlayer != null) {
                    int mCurrentPosition;
                    try {
                        mCurrentPosition = quizActivityOf(SingleQuestion.this).mPlayer.getCurrentPosition() / 1000;
                    } catch (Exception ex) {
                        mCurrentPosition = 0;
                    }
                    bind.voiceseek.setProgress(mCurrentPosition);
                }
                // The re-post happens even when the player is gone, until onDestroy ends the loop.
                // Only the progress update above is skipped in that case.
                handlerOf(SingleQuestion.this).postDelayed(this, 1000);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This ends the seek loop. The shared player itself is not released here.
        mHandler.removeCallbacksAndMessages(null);
    }

    private static Handler handlerOf(SingleQuestion singleQuestion) {
        return singleQuestion.mHandler;
    }

    /**
     * isAutoStart is true only on a play tap after a reset. Even then, start runs only if the
     * activity is at least resumed when preparation finishes.
     */
    public void setDataSourceToPlayer(final String voiceurl, boolean isAutoStart) {
        DefinePrepareAudioThread();
        PrepareMediaPlayerWithURL(voiceurl);
        activity.mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isPlayerPrepared = true;
                bind.loading.setVisibility(View.GONE);
                bind.playpause.setVisibility(View.VISIBLE);
                bind.warn.setVisibility(View.GONE);
                bind.totaltime.setVisibility(View.VISIBLE);
                bind.voiceseek.setEnabled(true);
                activity.mPlayer.setVolume(100, 100);
                // Duration is in milliseconds. Example: 125000 ms gives a seek max of 125 and a
                // label of 02:05.
                int seekMax = activity.mPlayer.getDuration() / 1000;
                bind.voiceseek.setMax(seekMax);
                int minutes = seekMax / 60;
                int seconds = seekMax % 60;
                total_time_of_voice = AppUtil.twoDigits(minutes) + ":" + AppUtil.twoDigits(seconds);
                bind.totaltime.setText(total_time_of_voice);
                if (isAutoStart) {
                    boolean isActivityInForeground = activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
                    if (isActivityInForeground)
                        start();
                }
            }
        });
    }

    /**
     * setDataSource needs the player in its idle state, which is why both callers reset it first.
     * If setDataSource throws, the preparing thread is never started and the play button comes
     * back with a warning.
     */
    private void PrepareMediaPlayerWithURL(String genEmojyVoiceFileURL) {
        try {
            activity.mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            activity.mPlayer.setDataSource(genEmojyVoiceFileURL);
            prepare.start();
        } catch (Exception e) {
            e.printStackTrace();
            bind.warn.setText("Error 24");
            bind.loading.setVisibility(View.GONE);
            bind.playpause.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new Thread is built on every call because a Java Thread can be started only once. Any
     * exception thrown by prepareAsync is caught and dropped inside this thread.
     */
    private void DefinePrepareAudioThread() {
        prepare = new Thread(new Runnable() {
            public void run() {
                try {
                    quizActivityOf(SingleQuestion.this).mPlayer.prepareAsync();
                } catch (Exception e) {
                    String ss = e.getMessage();
                }
            }
        });

    }

    /**
     * reset puts the shared player back into its idle state and clears its data source, so the
     * next setDataSource call is allowed.
     */
    private void ReleaseVoicePlayerIfNotNull() {
        if (activity.mPlayer != null)
            activity.mPlayer.reset();
    }
}
