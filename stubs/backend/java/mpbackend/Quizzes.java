package mpbackend;

import static mpbackend.Backend.bad;
import static mpbackend.Backend.conflict;
import static mpbackend.Backend.forbidden;
import static mpbackend.Backend.loginNeeded;
import static mpbackend.Backend.notFound;
import static mpbackend.Backend.num;
import static mpbackend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import mpbackend.Backend.Reply;
import mpbackend.Backend.Request;

/**
 * Quizzes and the answers users gave.
 *
 * <p>A quiz is a Quiz in "quizzes"; its quiz_key is the JSON text of [{q, a}]. The app reads the
 * key, the descriptive answers and the user's answers through its native decryption and sends its
 * answers through the native encryption: they are kept decrypted and served encrypted
 * (Backend.encrypt). An attempt is {id, user_id, quiz_id,
 * user_answer_key, quiz_start_time, quiz_end_time, score, passed, date} in "quiz_answers"; the
 * score is the percent the app's AppUtil.calculateScore gives (with negative marking every
 * negative_marking wrong answers cancel a right one). Post.get uses the answers for posts that
 * depend on a quiz.
 */
final class Quizzes {
    final Backend be;

    Quizzes(Backend be) {
        this.be = be;
    }

    JsonObject quiz(int id) {
        return be.byId("quizzes", id);
    }

    List<JsonObject> answersOf(JsonObject user, int quizId) {
        int userId = num(user, "id");
        List<JsonObject> answers = Backend.filter(be.array("quiz_answers"),
                a -> num(a, "user_id") == userId && num(a, "quiz_id") == quizId);
        answers.sort(Comparator.comparingInt(a -> num(a, "id")));
        return answers;
    }

    /** The score in percent of the answers (JSON text of [{q, a}]) against the quiz's key. */
    static int score(JsonObject quiz, String answers) {
        JsonArray key = Backend.parseArray(str(quiz, "quiz_key"));
        if (key.size() == 0) {
            return 0;
        }
        JsonArray given = Backend.parseArray(answers);
        int correct = 0;
        int wrong = 0;
        for (JsonElement element : key) {
            JsonObject item = element.getAsJsonObject();
            JsonObject answer = Backend.find(given, a -> a.has("q") && num(a, "q") == num(item, "q"));
            if (answer == null || !answer.has("a") || num(answer, "a") == -1) {
                continue;
            }
            if (num(answer, "a") == num(item, "a")) {
                correct++;
            } else {
                wrong++;
            }
        }
        int negative = num(quiz, "negative_marking");
        float points = negative > 0 ? correct - (float) wrong / negative : correct;
        return Math.round(points * 100f / key.size());
    }

    /**
     * Fills a post's is_depended_quiz_passed and depended_quiz_data the way PostActivity reads
     * them: quiz_is_independent, wrong_depended_quiz_id, server_does_not_save_answers,
     * server_have_answer_but_user_is_not_loggedin, server_have_answer_but_no_user_answer_found,
     * or server_have_answer with the user's last answers in quiz_user_answer. The app decrypts
     * the quiz key and those answers, so both are served encrypted.
     */
    void decorateDependency(JsonObject post, JsonObject user) {
        int quizId = num(post, "depend_on_quiz");
        if (quizId == 0) {
            post.addProperty("is_depended_quiz_passed", "quiz_is_independent");
            return;
        }
        JsonObject quiz = quiz(quizId);
        if (quiz == null) {
            post.addProperty("is_depended_quiz_passed", "wrong_depended_quiz_id");
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", num(quiz, "id"));
        data.addProperty("quiz_key", served(str(quiz, "quiz_key")));
        data.addProperty("title", str(quiz, "title"));
        data.addProperty("min_percent_to_pass", num(quiz, "min_percent_to_pass"));
        data.addProperty("negative_mark", num(quiz, "negative_marking"));
        data.addProperty("quiz_user_answer", "");
        post.add("depended_quiz_data", data);
        if (num(quiz, "save_results_on_server") != 1) {
            post.addProperty("is_depended_quiz_passed", "server_does_not_save_answers");
        } else if (user == null) {
            post.addProperty("is_depended_quiz_passed", "server_have_answer_but_user_is_not_loggedin");
        } else {
            List<JsonObject> answers = answersOf(user, quizId);
            if (answers.isEmpty()) {
                post.addProperty("is_depended_quiz_passed", "server_have_answer_but_no_user_answer_found");
            } else {
                data.addProperty("quiz_user_answer", served(str(answers.get(answers.size() - 1), "user_answer_key")));
                post.addProperty("is_depended_quiz_passed", "server_have_answer");
            }
        }
    }

    /**
     * Quiz.get: a quiz for the user. Reads {id, user_id}; the quiz comes with the user's
     * attempts, newest first (user_answers, as the JSON text of UserAnswersItem), and their count
     * (times_user_taken_this_quiz). The answer is a Bs5Response whose data is the quiz, as the
     * app's QuizCallback parses a Bs5Response.
     */
    Reply get(Request request) {
        JsonObject quiz = quiz(Backend.toInt(Accounts.firstOf(request, "id", "quiz_id")));
        if (quiz == null) {
            return notFound("This quiz was not found.");
        }
        JsonObject shown = quiz.deepCopy();
        shown.addProperty("quiz_key", served(str(quiz, "quiz_key")));
        shown.addProperty("descriptive_answers", served(str(quiz, "descriptive_answers")));
        JsonObject user = be.requestUser(request, "user_id");
        JsonArray attempts = new JsonArray();
        if (user != null) {
            List<JsonObject> answers = answersOf(user, num(quiz, "id"));
            java.util.Collections.reverse(answers);
            for (JsonObject answer : answers) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "quiz_end_time", "quiz_id", "quiz_start_time", "user_answer_key", "user_id"}) {
                    item.add(field, answer.has(field) ? answer.get(field) : new com.google.gson.JsonPrimitive(""));
                }
                item.addProperty("user_answer_key", served(str(answer, "user_answer_key")));
                attempts.add(item);
            }
        }
        shown.addProperty("user_answers", attempts.toString());
        shown.addProperty("times_user_taken_this_quiz", attempts.size());
        return Reply.done("The quiz.", shown.toString());
    }

    /**
     * Quiz.submit: the user's answers to a quiz. Reads {id (or quiz_id), user_id, answers (or
     * user_answer_key: the encrypted JSON text of [{q, a}]), quiz_start_time, quiz_end_time}. A quiz that saves
     * results on the server needs a logged-in user; user_can_retake_quiz 0 allows one attempt.
     * The data is {score, passed, grade, attempt_id} as JSON text.
     */
    Reply submit(Request request) {
        JsonObject quiz = quiz(Backend.toInt(Accounts.firstOf(request, "id", "quiz_id")));
        if (quiz == null) {
            return notFound("This quiz was not found.");
        }
        if (quiz.has("active") && num(quiz, "active") != 1) {
            return forbidden("This quiz is closed.");
        }
        String answers = Support.plain(Accounts.firstOf(request, "answers", "user_answer_key"));
        if (Backend.parseArray(answers).size() == 0) {
            return bad("The quiz was sent without answers.");
        }
        JsonObject user = be.requestUser(request, "user_id");
        boolean saves = num(quiz, "save_results_on_server") == 1;
        if (saves && user == null) {
            return loginNeeded();
        }
        if (user != null && num(quiz, "user_can_retake_quiz") == 0 && !answersOf(user, num(quiz, "id")).isEmpty()) {
            return conflict("You have already taken this quiz.");
        }
        int score = score(quiz, answers);
        boolean passed = score >= num(quiz, "min_percent_to_pass");
        JsonObject result = new JsonObject();
        result.addProperty("score", score);
        result.addProperty("passed", passed ? 1 : 0);
        result.addProperty("grade", grade(quiz, score));
        if (saves) {
            JsonObject attempt = new JsonObject();
            attempt.addProperty("id", be.nextId("quiz_answers"));
            attempt.addProperty("user_id", num(user, "id"));
            attempt.addProperty("quiz_id", num(quiz, "id"));
            attempt.addProperty("user_answer_key", Backend.parseArray(answers).toString());
            attempt.addProperty("quiz_start_time", request.trimmed("quiz_start_time"));
            attempt.addProperty("quiz_end_time", request.trimmed("quiz_end_time").isEmpty() ? Backend.now() : request.trimmed("quiz_end_time"));
            attempt.addProperty("score", score);
            attempt.addProperty("passed", passed ? 1 : 0);
            attempt.addProperty("date", Backend.now());
            be.array("quiz_answers").add(attempt);
            result.addProperty("attempt_id", num(attempt, "id"));
        }
        return Reply.done(passed ? "You passed." : "You did not pass this time.", result.toString());
    }

    /** A text as the app reads it, encrypted; "" stays "". */
    static String served(String text) {
        return text.trim().isEmpty() ? "" : Backend.encrypt(text);
    }

    /** The quiz's custom grade for the score (the first whose "until" reaches it), or "". */
    static String grade(JsonObject quiz, int score) {
        for (JsonElement element : Backend.parseArray(str(quiz, "custom_grade"))) {
            JsonObject grade = element.getAsJsonObject();
            if (score <= Backend.toInt(str(grade, "until"))) {
                return str(grade, "grade");
            }
        }
        return "";
    }
}
