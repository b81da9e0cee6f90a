/*
 * Robolectric tests that take the quiz served at action 126 with argument 1 against the test
 * backend, and check the score stored and shown, the answer-key comparison, the descriptive
 * answers, voice playback and the prompt shown to a guest. take runs the whole flow: it confirms
 * the start dialog, opens the first question from the list, picks one option on each page, then
 * confirms the finish dialog. press waits for a dialog newer than a given count so that it never
 * clicks a stale one. lastAttempt reads the newest stored attempt from the backend state.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import ir.almelix.mpapp.BackendTest;
import ir.almelix.mpapp.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Quizzes: taking one, its results, the key beside the answers and the descriptive answers. */
public class QuizTest extends BackendTest {

    /** Presses a button of the next dialog the screen shows. */
    static void press(int shownBefore, int button) throws InterruptedException {
        // Waiting for the shown-dialog count to pass shownBefore, rather than for any latest
        // dialog, keeps an older dialog that is still the latest from being clicked.
        waitUntil(() -> ShadowDialog.getShownDialogs().size() > shownBefore);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** Opens the quiz as action 126 does, starts it and picks the options, one a question, then finishes. */
    QuizActivity take(int... options) throws InterruptedException {
        QuizActivity quiz = open(QuizActivity.class, SupportTest.route("126", "1"));
        press(0, R.id.ok_btn_text);
        // The list holds one row per question, so this wait only ends if the quiz has exactly
        // options.length questions.
        waitUntil(() -> quiz.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) quiz.findViewById(R.id.recycler_view)).getChildCount() == options.length);
        ((RecyclerView) quiz.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        for (int i = 0; i < options.length; i++) {
            String number = String.valueOf(i + 1);
            // The pager number is 1-based, and the wait also needs the page's three options drawn,
            // so a click never lands on the previous page's cards.
            waitUntil(() -> quiz.findViewById(R.id.pager_current) != null
                    && ((TextView) quiz.findViewById(R.id.pager_current)).getText().toString().equals(number)
                    && ((ViewGroup) quiz.findViewById(R.id.option_container)).getChildCount() == 3);
            ((ViewGroup) quiz.findViewById(R.id.option_container)).getChildAt(options[i] - 1).findViewById(R.id.card).performClick();
            quiz.bind.nextButton.performClick();
        }
        // The finish dialog is the second dialog shown, since the start dialog came first.
        press(1, R.id.ok_btn_text);
        return quiz;
    }

    JsonObject lastAttempt() {
        // The newest attempt is the last entry of quiz_answers; an empty array makes get(-1)
        // throw.
        return backend.state().getAsJsonArray("quiz_answers").get(backend.state().getAsJsonArray("quiz_answers").size() - 1).getAsJsonObject();
    }

    @Test
    public void allAnswersRightScoreFullMarks() throws Exception {
        cacheConfig();
        logIn();
        QuizActivity quiz = take(2, 1, 3);
        QuizResultsActivity results = open(QuizResultsActivity.class, next(quiz));
        waitUntil(() -> results.bind.score.getText().length() > 0);
        // A perfect run stores 100 and records each question with its chosen 1-based option, so 2,
        // 1 and 3 form the answer key.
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
        // With the key 2, 1, 3, the answers 2, 2, 1 get only question 1 right: one of three is
        // 33.3, stored as 33.
        assertEquals(33, lastAttempt().get("score").getAsInt());
        assertTrue(results.bind.score.getText().toString().contains("33"));
        assertEquals("Quiz failed", results.bind.resultTableYourStatusData.getText().toString());

        // The count taken here lets each following press act only on the dialogs the reopened quiz
        // shows.
        int shown = ShadowDialog.getShownDialogs().size();
        QuizActivity again = open(QuizActivity.class, SupportTest.route("126", "1"));
        // Two neutral-button presses on successive new dialogs lead the reopened quiz to start the
        // key screen read by next(again).
        press(shown, R.id.neutral_btn_text);
        press(shown + 1, R.id.neutral_btn_text);
        Intent toKey = next(again);
        QuizKeyCompareActivity key = open(QuizKeyCompareActivity.class, toKey);
        waitUntil(() -> key.bind.summery.getText().length() > 0);
        // The summary counts one correct, two incorrect and none unanswered, matching 2, 2, 1
        // against 2, 1, 3.
        assertEquals("1 Correct answer 2 Incorrect answer 0 Unanswered question", key.bind.summery.getText().toString());

        // back from the key, the quiz offers its review again: now the descriptive answers
        shadowOf(again).receiveResult(toKey, android.app.Activity.RESULT_CANCELED, null);
        press(shown + 2, R.id.neutral_btn_text);
        press(shown + 3, R.id.cancel_btn_text);
        // A controller is built instead of using open, so the screen can be recreated at the end.
        ActivityController<QuizDescriptiveAnswersActivity> controller = Robolectric.buildActivity(QuizDescriptiveAnswersActivity.class, next(again)).setup();
        QuizDescriptiveAnswersActivity descriptive = controller.get();
        waitUntil(() -> descriptive.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) descriptive.findViewById(R.id.recycler_view)).getChildCount() == 3);
        ((RecyclerView) descriptive.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        waitUntil(() -> texts(descriptive.getWindow().getDecorView()).contains("Settings has the font and size options."));
        assertTrue(texts(descriptive.getWindow().getDecorView()).contains("Incorrect answer"));

        // the system recreates the screen on an answer: it starts again from its list
        QuizDescriptiveAnswersActivity recreated = controller.recreate().get();
        waitUntil(() -> recreated.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) recreated.findViewById(R.id.recycler_view)).getChildCount() == 3);
    }

    @Test
    public void aQuestionPlaysItsVoiceCountsARunTimeAnswerAndARecreatedQuizLoadsAgain() throws Exception {
        cacheConfig();
        logIn();
        // The URL is registered with ShadowMediaPlayer as media lasting 5000 ms that takes 1000 ms
        // to prepare.
        String voice = "http://localhost/files/question.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(5000, 1000));
        JsonObject served = backend.state().getAsJsonArray("quizzes").get(0).getAsJsonObject();
        // String.replace swaps every empty voice field in the served quiz data, so each question
        // that had no voice gets this URL.
        served.addProperty("quiz_data", served.get("quiz_data").getAsString().replace("\"voice\": \"\"", "\"voice\": \"" + voice + "\""));
        // With this flag set, answers are checked against the key while the quiz runs.
        served.addProperty("show_correct_answers_on_run_time", 1);
        ActivityController<QuizActivity> controller = Robolectric.buildActivity(QuizActivity.class, SupportTest.route("126", "1")).setup();
        QuizActivity quiz = controller.get();
        // as on a device, a call in the wrong state throws or reports an error
        shadowOf(quiz.mPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        press(0, R.id.ok_btn_text);
        waitUntil(() -> quiz.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) quiz.findViewById(R.id.recycler_view)).getChildCount() == 3);
        ((RecyclerView) quiz.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        waitUntil(() -> quiz.findViewById(R.id.option_container) != null
                && ((ViewGroup) quiz.findViewById(R.id.option_container)).getChildCount() == 3);
        // the voice prepared as the page opened is ready once the page's data has come
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return quiz.findViewById(R.id.voiceseek).isEnabled();
        });

        // a run-time answer is counted once it is checked against the key
        ((ViewGroup) quiz.findViewById(R.id.option_container)).getChildAt(1).findViewById(R.id.card).performClick();
        waitUntil(() -> quiz.bind.questionAnswerCounter.getText().toString().equals("1 of 3 questions answered"));

        // play tapped while the next question's voice still prepares: it plays once ready
        quiz.bind.nextButton.performClick();
        waitUntil(() -> ((TextView) quiz.findViewById(R.id.pager_current)).getText().toString().equals("2")
                && ((ViewGroup) quiz.findViewById(R.id.option_container)).getChildCount() == 3);
        // Play is tapped right after the page changes, while its voice is still preparing.
        quiz.findViewById(R.id.playpause).performClick();
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return quiz.mPlayer.isPlaying();
        });

        // a load that fails after play was tapped gives the play button back, and play loads again
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(5000, -1));
        quiz.bind.nextButton.performClick();
        waitUntil(() -> ((TextView) quiz.findViewById(R.id.pager_current)).getText().toString().equals("3")
                && ((ViewGroup) quiz.findViewById(R.id.option_container)).getChildCount() == 3);
        quiz.findViewById(R.id.playpause).performClick();
        // The test waits for PREPARING so that the forced error arrives in the middle of a load.
        waitUntil(() -> shadowOf(quiz.mPlayer).getState() == ShadowMediaPlayer.State.PREPARING);
        shadowOf(quiz.mPlayer).setState(ShadowMediaPlayer.State.ERROR);
        shadowOf(quiz.mPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        // After the error the play button is visible again instead of staying hidden.
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.playpause).getVisibility());
        quiz.findViewById(R.id.playpause).performClick();
        // A second tap starts a new preparation.
        waitUntil(() -> shadowOf(quiz.mPlayer).getState() == ShadowMediaPlayer.State.PREPARING);

        // the system recreates the screen: the quiz loads again from its start
        int shown = ShadowDialog.getShownDialogs().size();
        QuizActivity again = controller.recreate().get();
        // The recreated quiz shows its start dialog again and loads its question list of three.
        press(shown, R.id.ok_btn_text);
        waitUntil(() -> again.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) again.findViewById(R.id.recycler_view)).getChildCount() == 3);
    }

    @Test
    public void aQuizKeptOnTheServerAsksAGuestToLogInFirst() throws Exception {
        cacheConfig();
        open(QuizActivity.class, SupportTest.route("126", "1"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("You need login to access this"));
        // No attempt is stored for a guest, so quiz_answers stays empty.
        assertEquals(0, backend.state().getAsJsonArray("quiz_answers").size());
    }
}
