/*
 * Takes quiz 1 through the same dialogs and screens a user meets, then checks the stored attempt
 * and the result, key and descriptive-answer screens. take drives a whole attempt. press steps
 * through dialogs by counting how many have been shown, so each press waits for a new dialog
 * instead of acting on an old one. The key that scores full marks is 2, 1, 3, and the tests read
 * scores and answers back from the backend's quiz_answers.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import ir.almelix.mpapp.BackendTest;
import ir.almelix.mpapp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Quizzes: taking one, its results, the key beside the answers and the descriptive answers. */
public class QuizTest extends BackendTest {

    /** Presses a button of the next dialog the screen shows. */
    static void press(int shownBefore, int button) throws InterruptedException {
        // The shown-dialog list grows with each dialog, so waiting for it to pass shownBefore
        // targets the next one; the press then goes to the newest dialog.
        waitUntil(() -> ShadowDialog.getShownDialogs().size() > shownBefore);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** Opens the quiz as action 126 does, starts it and picks the options, one a question, then finishes. */
    QuizActivity take(int... options) throws InterruptedException {
        QuizActivity quiz = open(QuizActivity.class, SupportTest.route("126", "1"));
        // The first dialog starts the quiz. Then one list row per question is awaited, and
        // clicking the first row opens question 1.
        press(0, R.id.ok_btn_text);
        waitUntil(() -> quiz.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) quiz.findViewById(R.id.recycler_view)).getChildCount() == options.length);
        ((RecyclerView) quiz.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        for (int i = 0; i < options.length; i++) {
            String number = String.valueOf(i + 1);
            // A question is ready once the pager shows its 1-based number and its three options
            // are built. options[i] is 1-based, so a value of 2 clicks the second child.
            waitUntil(() -> quiz.findViewById(R.id.pager_current) != null
                    && ((TextView) quiz.findViewById(R.id.pager_current)).getText().toString().equals(number)
                    && ((ViewGroup) quiz.findViewById(R.id.option_container)).getChildCount() == 3);
            ((ViewGroup) quiz.findViewById(R.id.option_container)).getChildAt(options[i] - 1).findViewById(R.id.card).performClick();
            quiz.bind.nextButton.performClick();
        }
        // The finish dialog is the second one shown in this attempt.
        press(1, R.id.ok_btn_text);
        return quiz;
    }

    JsonObject lastAttempt() {
        // The newest attempt is the last entry of the array.
        return backend.state().getAsJsonArray("quiz_answers").get(backend.state().getAsJsonArray("quiz_answers").size() - 1).getAsJsonObject();
    }

    @Test
    public void allAnswersRightScoreFullMarks() throws Exception {
        cacheConfig();
        logIn();
        QuizActivity quiz = take(2, 1, 3);
        QuizResultsActivity results = open(QuizResultsActivity.class, next(quiz));
        waitUntil(() -> results.bind.score.getText().length() > 0);
        // Three right out of three gives 100, and the answers are stored as a JSON array of
        // question and option numbers.
        assertEquals(100, lastAttempt().get("score").getAsInt());
        assertEquals("[{\"q\":1,\"a\":2},{\"q\":2,\"a\":1},{\"q\":3,\"a\":3}]", lastAttempt().get("user_answer_key").getAsString());
        assertTrue(results.bind.score.getText().toString().contains("100"));
        assertEquals("Quiz passed", results.bind.resultTableYourStatusData.getText().toString());
    }

    @Test
    public void someAnswersWrongScoreLessAndTheReviewShowsTheKeyAndTheDescriptiveAnswers() throws Exception {
        cacheConfig();
        logIn();
        QuizActivity quiz = take(2, 2, 1);
        QuizResultsActivity results = open(QuizResultsActivity.class, next(quiz));
        waitUntil(() -> results.bind.score.getText().length() > 0);
        // 2, 2, 1 has only the first answer right: 100 / 3 is stored as 33, which is a fail.
        assertEquals(33, lastAttempt().get("score").getAsInt());
        assertTrue(results.bind.score.getText().toString().contains("33"));
        assertEquals("Quiz failed", results.bind.resultTableYourStatusData.getText().toString());

        // Dialog counting restarts from here, because the dialogs of the finished attempt are
        // already in the list.
        int shown = ShadowDialog.getShownDialogs().size();
        QuizActivity again = open(QuizActivity.class, SupportTest.route("126", "1"));
        // Reopening a quiz that has been taken shows two dialogs in turn, and neutral on both
        // leads to the key compare screen.
        press(shown, R.id.neutral_btn_text);
        press(shown + 1, R.id.neutral_btn_text);
        Intent toKey = next(again);
        QuizKeyCompareActivity key = open(QuizKeyCompareActivity.class, toKey);
        waitUntil(() -> key.bind.summery.getText().length() > 0);
        assertEquals("1 Correct answer 2 Incorrect answer 0 Unanswered question", key.bind.summery.getText().toString());

        // back from the key, the quiz offers its review again: now the descriptive answers
        shadowOf(again).receiveResult(toKey, android.app.Activity.RESULT_CANCELED, null);
        press(shown + 2, R.id.neutral_btn_text);
        press(shown + 3, R.id.cancel_btn_text);
        QuizDescriptiveAnswersActivity descriptive = open(QuizDescriptiveAnswersActivity.class, next(again));
        waitUntil(() -> descriptive.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) descriptive.findViewById(R.id.recycler_view)).getChildCount() == 3);
        ((RecyclerView) descriptive.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        // The second row is question 2, whose descriptive answer and incorrect mark are expected
        // on screen.
        waitUntil(() -> texts(descriptive.getWindow().getDecorView()).contains("Settings has the font and size options."));
        assertTrue(texts(descriptive.getWindow().getDecorView()).contains("Incorrect answer"));
    }

    @Test
    public void aQuizKeptOnTheServerAsksAGuestToLogInFirst() throws Exception {
        cacheConfig();
        // There is no logIn here, so opening the quiz shows the login dialog and no attempt is
        // stored.
        open(QuizActivity.class, SupportTest.route("126", "1"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("You need login to access this"));
        assertEquals(0, backend.state().getAsJsonArray("quiz_answers").size());
    }
}
