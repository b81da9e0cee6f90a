/*
 * Keeps the app's offline data in one SQLite database through SQLiteOpenHelper. Every method goes
 * through db(), which reopens the database if close() ran, so a late callback can still read or
 * write. The settings table is a key/value store where a missing or NULL value reads as ""; the
 * user table holds a single row with _id 1; posts and quizzes are cached JSON replaced by id,
 * while quiz attempts are appended, so both the newest attempt and the full history can be read
 * back.
 */
package ir.tapsell.plus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.ShippingDataObject;

/**
 * The app's local store, an SQLite database: the cached root config and other key/value data in
 * the settings table, the logged-in user and its session, cached posts, liked posts, and quizzes
 * with the user's answers kept on the device.
 */
public class OfflineDAO extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "offline_data.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops every table, so all
     * cached data is lost.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_SETTINGS = "settings";
    private static final String TABLE_USER = "user";
    private static final String TABLE_POSTS = "posts";
    private static final String TABLE_LIKED_POSTS = "liked_posts";
    private static final String TABLE_QUIZZES = "quizzes";
    private static final String TABLE_QUIZ_ANSWERS = "quiz_answers";

    /**
     * Settings keys, used by getSetting and putSetting as the datakey primary key.
     */
    private static final String KEY_ROOT_CONFIG = "root_config";
    private static final String KEY_READ_MESSAGES_IDS = "read_messages_ids";
    private static final String KEY_SHIPPING_DATA = "shipping_data";
    private static final String KEY_CART_ID = "cart_id";

    /** The single row of the user table. */
    private static final String USER_ROW = "_id=1";

    /**
     * The open database. Callers use it directly (liked_posts rows, the read messages row) and
     * check isOpen() first, because close() closes it; the methods of this class reopen it.
     */
    public SQLiteDatabase database;

    /**
     * getWritableDatabase opens or creates the file right away and runs onCreate on first use;
     * this disk work happens on the calling thread.
     */
    public OfflineDAO(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // datakey is the primary key, so each key has one row, and CONFLICT_REPLACE in putSetting
        // overwrites it.
        db.execSQL("CREATE TABLE " + TABLE_SETTINGS
                + " (datakey TEXT PRIMARY KEY, data TEXT NOT NULL DEFAULT '')");
        // Every text column defaults to "", so the row inserted below with only _id reads as a
        // logged-out user with no name.
        db.execSQL("CREATE TABLE " + TABLE_USER
                + " (_id INTEGER PRIMARY KEY, user_id TEXT NOT NULL DEFAULT '',"
                + " show_name TEXT NOT NULL DEFAULT '', login_identity TEXT NOT NULL DEFAULT '',"
                + " session_data TEXT NOT NULL DEFAULT '')");
        db.execSQL("CREATE TABLE " + TABLE_POSTS + " (post_id INTEGER PRIMARY KEY, data TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_LIKED_POSTS + " (post_id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE " + TABLE_QUIZZES + " (quiz_id INTEGER PRIMARY KEY, data TEXT)");
        // AUTOINCREMENT makes each new attempt's _id larger than any before it, which the DESC and
        // ASC orderings in a(int) and b(int) rely on.
        db.execSQL("CREATE TABLE " + TABLE_QUIZ_ANSWERS
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, quiz_id INTEGER NOT NULL, answers TEXT)");

        // The settings rows exist from the start: MessagesActivity only updates the
        // read_messages_ids row and never inserts it.
        for (String key : new String[]{KEY_ROOT_CONFIG, KEY_READ_MESSAGES_IDS, KEY_SHIPPING_DATA, KEY_CART_ID}) {
            ContentValues values = new ContentValues();
            values.put("datakey", key);
            values.put("data", "");
            db.insert(TABLE_SETTINGS, null, values);
        }
        ContentValues user = new ContentValues();
        user.put("_id", 1);
        db.insert(TABLE_USER, null, user);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All six tables are dropped whatever the two versions are, and onCreate rebuilds them
        // with fresh seed rows.
        for (String table : new String[]{TABLE_SETTINGS, TABLE_USER, TABLE_POSTS, TABLE_LIKED_POSTS,
                TABLE_QUIZZES, TABLE_QUIZ_ANSWERS}) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    /**
     * The open database, reopened when close() has run; a screen's callback may still save data
     * after its onDestroy closed this store.
     */
    private SQLiteDatabase db() {
        // A null or closed handle is replaced by a new writable one; an open handle is reused as
        // it is.
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
        return database;
    }

    // ---- settings (key/value) ----

    /** The value stored under a settings key, "" when there is none. */
    private String getSetting(String key) {
        Cursor cursor = db().query(TABLE_SETTINGS, new String[]{"data"}, "datakey=?",
                new String[]{key}, null, null, null);
        try {
            // No row for the key and a NULL data column both give "", so callers never get null.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return "";
        } finally {
            cursor.close();
        }
    }

    /** Stores a value under a settings key, replacing the old one; null is stored as "". */
    private void putSetting(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("datakey", key);
        // The data column is NOT NULL, so a null value is stored as "" instead of failing the
        // insert.
        values.put("data", value == null ? "" : value);
        // REPLACE removes any row with the same datakey before inserting, so a key never has two
        // values.
        db().insertWithOnConflict(TABLE_SETTINGS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The cached root config, or null when none is cached or the cached text does not parse. */
    public RootConfig getRootConfig() {
        String json = getSetting(KEY_ROOT_CONFIG);
        // Blank text means nothing is cached; it returns null without trying to parse, since "" is
        // what onCreate seeds.
        if (json.trim().isEmpty()) {
            return null;
        }
        // Text that is not valid config JSON is treated as no cache instead of being thrown to the
        // caller.
        try {
            return RootConfig.fromJson(json);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** Caches the root config, so the next start can use it before the network answers. */
    public void saveRootConfig(RootConfig rootConfig) {
        // A null config is stored as "", so the next getRootConfig returns null.
        putSetting(KEY_ROOT_CONFIG, rootConfig == null ? "" : rootConfig.toJson());
    }

    /** The JSON list of the messages already shown to the user, "" before the first visit. */
    public String j() {
        // Returns the stored text as it is; parsing the list is left to the caller.
        return getSetting(KEY_READ_MESSAGES_IDS);
    }

    /** Stores the shipping address (a ShippingDataObject as JSON) for the cart. */
    public void r(String shippingJson) {
        putSetting(KEY_SHIPPING_DATA, shippingJson);
    }

    /** The stored shipping address, or null when none has been saved. */
    public ShippingDataObject m() {
        String json = getSetting(KEY_SHIPPING_DATA);
        if (json.trim().isEmpty()) {
            return null;
        }
        try {
            // The result is cast to ShippingDataObject; a JsonParseException is caught below and
            // gives null.
            return (ShippingDataObject) FontApplier.fromJson(json, ShippingDataObject.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** Sets the stored cart id to the given value; callers pass "" once an order is accepted. */
    public void clearCartId(String cartId) {
        // Any string is stored; null becomes "" in putSetting.
        putSetting(KEY_CART_ID, cartId);
    }

    // ---- the logged-in user and its session ----

    private String getUserField(String column) {
        // USER_ROW is a literal selection with no arguments, so this always reads row _id 1.
        Cursor cursor = db().query(TABLE_USER, new String[]{column}, USER_ROW, null, null, null, null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return "";
        } finally {
            cursor.close();
        }
    }

    private void putUserFields(ContentValues values) {
        // update returns the number of rows changed; 0 means row 1 is missing, so it is inserted
        // with _id 1 and the given values, while the other columns take their "" defaults.
        if (db().update(TABLE_USER, values, USER_ROW, null) == 0) {
            values.put("_id", 1);
            db().insert(TABLE_USER, null, values);
        }
    }

    /**
     * The stored user key ("" when logged out). It is the encrypted id the server returned at
     * login, sent as the user id of requests.
     */
    public String getUserId() {
        return getUserField("user_id");
    }

    /** Whether a user key is stored. */
    public boolean isLoggedIn() {
        // An empty user_id, which is how null input is stored, reads as logged out.
        return !getUserId().isEmpty();
    }

    /**
     * Stores the user key returned at login; "" logs the user out, which also drops the stored
     * name and session data of that user.
     */
    public void q(String userId) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId == null ? "" : userId);
        // null and "" both log out; show_name and session_data are then cleared in the same
        // update, while login_identity is kept.
        if (userId == null || userId.isEmpty()) {
            values.put("show_name", "");
            values.put("session_data", "");
        }
        putUserFields(values);
    }

    /** The display name of the logged-in user, "" when not known. */
    public String getUserName() {
        return getUserField("show_name");
    }

    /** Stores the display name of the logged-in user. */
    public void saveUserShowName(String showName) {
        ContentValues values = new ContentValues();
        // null is stored as "" because the column is NOT NULL.
        values.put("show_name", showName == null ? "" : showName);
        putUserFields(values);
    }

    /** Stores the mobile number or email the one-time code was sent to. */
    public void t(String identity) {
        ContentValues values = new ContentValues();
        values.put("login_identity", identity == null ? "" : identity);
        putUserFields(values);
    }

    /** The mobile number or email the one-time code was sent to, "" when none. */
    public String n() {
        return getUserField("login_identity");
    }

    /** Stores the data of a device-limit reply (the user's login sessions) as it came. */
    public void s(String sessionData) {
        ContentValues values = new ContentValues();
        values.put("session_data", sessionData == null ? "" : sessionData);
        putUserFields(values);
    }

    // ---- posts ----

    /** Caches a post as JSON under its id, replacing an older copy. */
    public void savePost(int postId, String postJson) {
        ContentValues values = new ContentValues();
        values.put("post_id", postId);
        values.put("data", postJson);
        // post_id is the primary key, so REPLACE keeps only the newest copy of each post.
        db().insertWithOnConflict(TABLE_POSTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The cached post with this id, or null when it was never cached. */
    public Post getPost(int postId) {
        Cursor cursor = db().query(TABLE_POSTS, new String[]{"data"}, "post_id=?",
                new String[]{String.valueOf(postId)}, null, null, null);
        try {
            // No cached row, or a NULL data column, gives null without parsing.
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return null;
            }
            // A JsonParseException from Post.fromJson is reported as not cached; the finally block
            // closes the cursor on every path.
            return Post.fromJson(cursor.getString(0));
        } catch (JsonParseException e) {
            return null;
        } finally {
            cursor.close();
        }
    }

    /** Whether the user liked the post with this id (a liked_posts row exists). */
    public boolean c(int postId) {
        Cursor cursor = db().query(TABLE_LIKED_POSTS, new String[]{"post_id"}, "post_id=?",
                new String[]{String.valueOf(postId)}, null, null, null);
        try {
            // moveToFirst is true only if a row matched, so the row's existence is the liked
            // state.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    // ---- quizzes and the answers kept on the device ----

    /** The stored quiz with this id, or null when there is none. */
    public Quiz e(int quizId) {
        Cursor cursor = db().query(TABLE_QUIZZES, new String[]{"data"}, "quiz_id=?",
                new String[]{String.valueOf(quizId)}, null, null, null);
        try {
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return null;
            }
            // A JsonParseException from Quiz.fromJson gives null, as for a missing quiz.
            return Quiz.fromJson(cursor.getString(0));
        } catch (JsonParseException e) {
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The user's last answers to the quiz, or null when none are stored; an attempt stored with
     * no answers gives an empty list.
     */
    public List<QuizKeyModel> a(int quizId) {
        // Newest attempt only: rows are ordered by _id DESC with limit "1", and with AUTOINCREMENT
        // the largest _id is the latest insert.
        Cursor cursor = db().query(TABLE_QUIZ_ANSWERS, new String[]{"answers"}, "quiz_id=?",
                new String[]{String.valueOf(quizId)}, null, null, "_id DESC", "1");
        try {
            if (!cursor.moveToFirst()) {
                // No stored attempt gives null, which callers can tell apart from an attempt with
                // no answers.
                return null;
            }
            // A NULL, blank or unparseable answers column gives an empty list, not null, because
            // the attempt still counts.
            List<QuizKeyModel> answers = parseAnswers(cursor.isNull(0) ? "" : cursor.getString(0));
            return answers == null ? new ArrayList<>() : answers;
        } finally {
            cursor.close();
        }
    }

    /** All stored attempts at the quiz, oldest first, each as its list of answers. */
    public List<List<QuizKeyModel>> b(int quizId) {
        List<List<QuizKeyModel>> attempts = new ArrayList<>();
        // _id ASC gives attempts in insert order, so answers stored as X and then Y come back as
        // [X, Y].
        Cursor cursor = db().query(TABLE_QUIZ_ANSWERS, new String[]{"answers"}, "quiz_id=?",
                new String[]{String.valueOf(quizId)}, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                List<QuizKeyModel> answers = parseAnswers(cursor.isNull(0) ? "" : cursor.getString(0));
                // A blank or unreadable attempt still adds an empty list, so the result's size is
                // the number of stored attempts.
                attempts.add(answers == null ? new ArrayList<>() : answers);
            }
        } finally {
            cursor.close();
        }
        // With no attempts this is an empty list, never null.
        return attempts;
    }

    /** Caches a quiz as JSON under its id, replacing an older copy (read back with e(int)). */
    public void saveQuiz(int quizId, String quizJson) {
        ContentValues values = new ContentValues();
        values.put("quiz_id", quizId);
        values.put("data", quizJson);
        // quiz_id is the primary key, so REPLACE overwrites an older copy of the same quiz.
        db().insertWithOnConflict(TABLE_QUIZZES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Stores one finished attempt at the quiz: its answers as the JSON text of [{q, a}]. Every
     * attempt is kept, so a(int) gives the last one and b(int) all of them.
     */
    public void saveQuizAnswers(int quizId, String answersJson) {
        ContentValues values = new ContentValues();
        values.put("quiz_id", quizId);
        values.put("answers", answersJson == null ? "" : answersJson);
        // A plain insert, not REPLACE, so every attempt gets its own row; null answers are stored
        // as "", which reads back as an empty list.
        db().insert(TABLE_QUIZ_ANSWERS, null, values);
    }

    private static List<QuizKeyModel> parseAnswers(String json) {
        // Blank text means no answers; the callers turn this null into an empty list.
        if (json.trim().isEmpty()) {
            return null;
        }
        try {
            // A JsonParseException gives null too, so malformed JSON does not throw out of a(int)
            // or b(int).
            return QuizKeyModel.fromJsonArray(json);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
