package ir.tapsell.plus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for PRDownloader, which the registry doesn't serve: the SQLite records of
 * unfinished downloads (the library's AppDbHelper). A record is written when a download starts
 * and removed when it completes or is cancelled. The store is a help, not a need: when the
 * database can't be used the downloads still run, they just can't be checked or cleaned later.
 */
public final class c4 extends SQLiteOpenHelper {
    private static final String TABLE = "prdownloader";
    /** Records untouched for this long are the cleanup's (30 days). */
    private static final long STALE_AFTER_MS = 30L * 24 * 60 * 60 * 1000;

    public c4(Context context) {
        super(context, "prdownloader.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY, url TEXT, "
                + "dir_path TEXT, file_name TEXT, total_bytes INTEGER, last_modified_at INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The records only help resuming, so a new layout starts empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * The records of downloads left unfinished and untouched for 30 days, which the cleanup
     * deletes with their partial files; null when the database can't be read.
     */
    public List<CacheEntry> getItems() {
        long before = System.currentTimeMillis() - STALE_AFTER_MS;
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "last_modified_at <= ?",
                new String[]{String.valueOf(before)}, null, null, null)) {
            List<CacheEntry> items = new ArrayList<>();
            while (cursor.moveToNext()) {
                items.add(read(cursor));
            }
            return items;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /** Removes the record of the download with this id. */
    public void remove(int key) {
        try {
            getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(key)});
        } catch (RuntimeException ex) {
            // A record left behind is removed by the cleanup after 30 days.
        }
    }

    /** The record of the download with this id, or null. */
    CacheEntry find(int key) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "id = ?",
                new String[]{String.valueOf(key)}, null, null, null)) {
            return cursor.moveToFirst() ? read(cursor) : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /** Writes the record, replacing the one with the same id. */
    void put(CacheEntry entry) {
        ContentValues values = new ContentValues();
        values.put("id", entry.key);
        values.put("url", entry.url);
        values.put("dir_path", entry.directory);
        values.put("file_name", entry.fileName);
        values.put("total_bytes", entry.totalBytes);
        values.put("last_modified_at", entry.lastModified);
        try {
            getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (RuntimeException ex) {
            // Without the record a later resume starts the file again from its first byte.
        }
    }

    private static CacheEntry read(Cursor cursor) {
        return new CacheEntry(
                cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("url")),
                cursor.getString(cursor.getColumnIndexOrThrow("dir_path")),
                cursor.getString(cursor.getColumnIndexOrThrow("file_name")),
                cursor.getLong(cursor.getColumnIndexOrThrow("total_bytes")),
                cursor.getLong(cursor.getColumnIndexOrThrow("last_modified_at")));
    }
}
