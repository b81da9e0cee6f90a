/*
 * Handles the result of decrypting the quiz key. It parses the key into QuizKeyModel items, sorts
 * them, stores them on the activity, and then fills activity.lastUserAnswer from one of two
 * sources chosen by saveResultOnServer. Every path that gets past the key check ends in exactly
 * one GetDescAnswersModel call, made either directly or from the nested decrypt callback. That
 * call therefore always sees lastUserAnswer already filled.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.quizitems.UserAnswersItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Receives the decrypted quiz key of the descriptive-answers screen: keeps it sorted by question
 * number (the order of the sorted questions, which the review reads by position), then loads the
 * user's last answers (from the server copy or from the device) and builds the answers list.
 */
public final class QuizDescriptiveAnswersActivity$QuizKeyCallback implements NativeStringParser.StringCallback {
    public final QuizDescriptiveAnswersActivity activity;

    public QuizDescriptiveAnswersActivity$QuizKeyCallback(QuizDescriptiveAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        List<QuizKeyModel> key;
        // Any parse exception becomes null, so a malformed key and one that parses to nothing both
        // take the single message path below.
        try {
            key = QuizKeyModel.fromJsonArray(result);
        } catch (Exception e) {
            key = null;
        }
        // Returns without calling GetDescAnswersModel, so quizKeyList keeps its previous value and
        // no list is built.
        if (key == null) {
            AppUtil.showMessage(activity.appConfig, activity, activity.bind.root, "Wrong Quiz Key");
            return;
        }
        // Sorts in place by the natural order of getQ; a null getQ on a compared element throws.
        Collections.sort(key, new Comparator<QuizKeyModel>() {
            @Override
            public int compare(QuizKeyModel first, QuizKeyModel second) {
                return first.getQ().compareTo(second.getQ());
            }
        });
        activity.quizKeyList = key;

        // Only the value 1 selects the server copy; any other value reads answers stored on the
        // device.
        if (activity.saveResultOnServer == 1) {
            // the server keeps the attempts; the first one holds the last answers, itself encrypted
            List<UserAnswersItem> attempts = null;
            try {
                // A blank string skips parsing and leaves attempts null, which falls to the
                // key-only path below.
                if (!activity.allUserAnswers.trim().equals("")) {
                    attempts = UserAnswersItem.fromJsonArray(activity.allUserAnswers);
                }
            } catch (Exception e) {
                attempts = null;
            }
            if (attempts == null || attempts.isEmpty()) {
                // no answers to mark: the key alone is shown
                activity.GetDescAnswersModel();
                return;
            }
            // Only the first attempt is decrypted. Its answers arrive asynchronously, so
            // GetDescAnswersModel runs inside this callback instead of after it.
            activity.stringParser.decryptAsync(attempts.get(0).getUserAnswerKey(), new NativeStringParser.StringCallback() {
                @Override
                public void onSuccess(String answers) {
                    try {
                        List<QuizKeyModel> parsed = QuizKeyModel.fromJsonArray(answers);
                        // Parsed answers are appended to whatever lastUserAnswer already holds;
                        // they do not replace it.
                        if (parsed != null) activity.lastUserAnswer.addAll(parsed);
                    } catch (Exception e) {
                        // A parse failure still falls through to building the list, just without
                        // marked answers.
                        AppUtil.showMessage(activity.appConfig, activity, activity.bind.root, "Wrong User Answers From Server");
                    }
                    activity.GetDescAnswersModel();
                }

                @Override
                public void onError(String error) {
                    // A decrypt failure is silent, and the list is built with no user answers.
                    activity.GetDescAnswersModel();
                }
            });
        } else {
            // A null result from offlineDAO.a for this quizId leaves lastUserAnswer unchanged; the
            // list is built either way.
            List<QuizKeyModel> saved = activity.offlineDAO.a(activity.quizId);
            if (saved != null) activity.lastUserAnswer.addAll(saved);
            activity.GetDescAnswersModel();
        }
    }

    @Override
    public void onError(String error) {
        // When the key itself cannot be decrypted, nothing is built and only the message is shown.
        AppUtil.showMessage(activity.appConfig, activity, activity.bind.root, "Cant Read Quiz Key");
    }
}
