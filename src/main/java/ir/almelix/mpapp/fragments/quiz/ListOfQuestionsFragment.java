/*
 * Shows a quiz's questions as a list inside QuizActivity and lets the user open one. onCreate
 * keeps the host activity, a preferences helper, fonts and the offline root config in fields.
 * onCreateView then inflates the binding, tells the activity the list is on screen, resets its
 * media player, sets the background and builds the RecyclerView. The adapter works on the
 * activity's own questions and currentAnswers lists, and tapping a row records the position on the
 * activity and swaps in a SingleQuestion fragment.
 */
package ir.almelix.mpapp.fragments.quiz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.almelix.mpapp.activities.QuizActivity;
import ir.almelix.mpapp.adapters.ListOfQuestionsAdapter;
import ir.almelix.mpapp.databinding.FragmentQuizQuestionListBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.PrefManager;

public class ListOfQuestionsFragment extends Fragment {

    FragmentQuizQuestionListBinding bind;
    private QuizActivity activity;
    private Context context;
    private PrefManager sharedPrefDAO;
    private FontHolder fontHolder;
    private LayoutInflater inflater;
    private AppConfig appConfig;
    private RootConfig rootConfig;
    private boolean isDark;

    private AppText appTexts;
    ListOfQuestionsAdapter questionsAdapter;

    public ListOfQuestionsFragment() {

    }

    public void newInstance() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a QuizActivity or this cast throws. Every later field is read through
        // it, so the lifecycle order of onCreate before onCreateView matters.
        activity = (QuizActivity) getActivity();
        context = getActivity();
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        inflater = activity.getLayoutInflater();

        // The config comes from the activity's offline store, so it is whatever root config was
        // last saved there.
        rootConfig = activity.offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        // Read once for each fragment creation, then passed to color resolution and to the
        // adapter.
        isDark = sharedPrefDAO.g();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        bind = FragmentQuizQuestionListBinding.inflate(inflater, container, false);

        // where_is_user is set before the callback, so onListOfQuestionsSelectedHappened runs with
        // the list state already recorded.
        activity.where_is_user = 1;
        activity.onListOfQuestionsSelectedHappened();
        // Resets the activity's shared player when the list opens, and skips this when no player
        // exists yet.
        ReleaseVoicePlayerIfNotNull();
        ColorsAndBackgroundsHandler();
        RecyclerViewHandler();

        return bind.getRoot();
    }

    private void ColorsAndBackgroundsHandler() {
        // The background color comes from the quiz hosting color in the app config, resolved with
        // isDark.
        int bgColor = AppUtil.resolveColor(appConfig, context, isDark, appConfig.getQuizActivityQuizHostingBackgroundColor(), 3);
        bind.root.setBackgroundColor(bgColor);
    }

    private void RecyclerViewHandler() {
        // The adapter gets the activity's own lists rather than copies made here, and false as its
        // last flag.
        questionsAdapter = new ListOfQuestionsAdapter(activity.questions, activity.currentAnswers, context, appTexts, appConfig,
                fontHolder, isDark, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        bind.recyclerView.setLayoutManager(layoutManager);
        bind.recyclerView.setVisibility(View.VISIBLE);
        bind.recyclerView.setItemAnimator(new DefaultItemAnimator());
        bind.recyclerView.setAdapter(questionsAdapter);
        questionsAdapter.setClickCallBack(position -> {
            // The position is stored on the activity before the swap, so it is already set when
            // the single-question screen takes over.
            getQuizActivity(this).CurrentQuestionPos = position;
            SingleQuestion quizOptionsFragment = new SingleQuestion();
            // newInstance is called on the new object, not used as a factory, and hands it the
            // tapped position.
            quizOptionsFragment.newInstance(position);
            QuizActivity.replaceFragment(getQuizActivity(this), quizOptionsFragment, "SingleQuestion");
        });
    }

    private void ReleaseVoicePlayerIfNotNull() {
        if (null != activity.mPlayer) {
            activity.mPlayer.reset();
        }
    }

    /**
     * Static accessor that the click lambda uses to reach the host activity.
     */
    public static QuizActivity getQuizActivity(ListOfQuestionsFragment listOfQuestionsFragment) {
        return listOfQuestionsFragment.activity;
    }
}
