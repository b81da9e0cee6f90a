/*
 * Shows a quiz's questions as a list inside QuizDescriptiveAnswersActivity and lets the user open
 * one for its descriptive answer. onCreate keeps the host activity, a preferences helper, fonts
 * and the offline root config in fields. onCreateView inflates the shared question-list binding,
 * marks the list as shown on the activity, resets its media player, sets the background and builds
 * the RecyclerView. Unlike the plain quiz list, the adapter gets no answers list and true as its
 * last flag, and a tap opens a SingleQuestionDescFragment.
 */
package ir.almelix.mpapp.fragments.quiz.descriptive;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;
import ir.almelix.mpapp.adapters.ListOfQuestionsAdapter;
import ir.almelix.mpapp.databinding.FragmentQuizQuestionListBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.PrefManager;

public class ListOfQuestionsDescFragment extends Fragment {

    FragmentQuizQuestionListBinding bind;
    ListOfQuestionsAdapter questionsAdapter;
    private QuizDescriptiveAnswersActivity activity;
    private Context context;
    private PrefManager sharedPrefDAO;
    private FontHolder fontHolder;
    private LayoutInflater inflater;
    private AppConfig appConfig;
    private RootConfig rootConfig;
    private boolean isDark;
    private AppText appTexts;

    public ListOfQuestionsDescFragment() {

    }

    public void newInstance() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a QuizDescriptiveAnswersActivity or this cast throws. The fields below
        // come from it, so onCreate has to run before onCreateView, which the fragment lifecycle
        // ensures.
        activity = (QuizDescriptiveAnswersActivity) getActivity();
        context = getActivity();
        sharedPrefDAO = new PrefManager(context);
        fontHolder = new FontHolder(context);
        inflater = activity.getLayoutInflater();

        // The config is read from the activity's offline store, so this screen uses whatever root
        // config was last saved there.
        rootConfig = activity.offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        // Read once when the fragment is created, then used for the background color and by the
        // adapter.
        isDark = sharedPrefDAO.g();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        bind = FragmentQuizQuestionListBinding.inflate(inflater, container, false);

        // where_is_user is updated before the activity callback runs, so the callback sees the
        // list state.
        activity.where_is_user = 1;
        activity.onListOfQuestionsSelectedHappened();
        // Resets the activity's shared player when the list appears, and does nothing if no player
        // exists.
        ReleaseVoicePlayerIfNotNull();
        ColorsAndBackgroundsHandler();
        RecyclerViewHandler();

        return bind.getRoot();
    }

    private void ColorsAndBackgroundsHandler() {
        // The background uses the same quiz hosting color setting as the plain quiz list, resolved
        // with isDark.
        int bgColor = AppUtil.resolveColor(appConfig, context, isDark, appConfig.getQuizActivityQuizHostingBackgroundColor(), 3);
        bind.root.setBackgroundColor(bgColor);
    }

    private void RecyclerViewHandler() {
        // null is passed where the plain quiz list passes current answers, and true is passed as
        // the last flag. The questions list is the activity's own.
        questionsAdapter = new ListOfQuestionsAdapter(activity.questions, null,
                context, appTexts, appConfig, fontHolder, isDark, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        bind.recyclerView.setLayoutManager(layoutManager);
        bind.recyclerView.setVisibility(View.VISIBLE);
        bind.recyclerView.setItemAnimator(new DefaultItemAnimator());
        bind.recyclerView.setAdapter(questionsAdapter);
        questionsAdapter.setClickCallBack(position -> {
            // The position is recorded on the activity before the fragment is replaced, so the
            // descriptive single-question screen finds it already set.
            ListOfQuestionsDescFragment.getQuizActivity(this).CurrentQuestionPos = position;
            SingleQuestionDescFragment quizOptionsFragment = new SingleQuestionDescFragment();
            // newInstance is called on the new instance to hand over the tapped position before
            // the swap.
            quizOptionsFragment.newInstance(position);
            QuizDescriptiveAnswersActivity.replaceFragment(ListOfQuestionsDescFragment.getQuizActivity(this),
                    quizOptionsFragment, "SingleQuestionDescFragment");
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
    public static QuizDescriptiveAnswersActivity getQuizActivity(ListOfQuestionsDescFragment listOfQuestionsFragment) {
        return listOfQuestionsFragment.activity;
    }
}
