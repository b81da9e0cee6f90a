package ir.tapsell.plus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Part of the stand-in for AndroidVideoCache, which the registry doesn't serve: the SQLite table
 * of what the proxy learnt about each video it cached, its length and MIME type (the library's
 * DatabaseSourceInfoStorage), so a cached video is served with its type.
 */
public final class Lc extends SQLiteOpenHelper {
    private static final String TABLE = "SourceInfo";

    public Lc(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL UNIQUE, mime TEXT, length INTEGER)");
    }

    /**
     * AndroidVideoCache's own DatabaseSourceInfoStorage has no migration and throws
     * IllegalStateException from onUpgrade, whereas this stub drops the table and creates it
     * again, so stored lengths and MIME types are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // What is stored can be learnt again from the server, so a new layout starts empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** Stores the length and MIME type of the video at url. */
    void put(String url, long length, String mime) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("mime", mime);
        values.put("length", length);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored MIME type of the video at url, or null. */
    String mime(String url) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"mime"}, "url = ?",
                new String[]{url}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
