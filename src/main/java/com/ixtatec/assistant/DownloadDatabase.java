/*
 * Stores download task records in a SQLite table keyed by task id. A static helper is made by init
 * or lazily by the first access; saveTask writes a whole row, getTask rebuilds a DownloadTaskInfo
 * from one, and deleteTask removes it.
 */
package com.ixtatec.assistant;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.download.task.DownloadTaskInfo;

/**
 * SQLite table of download task records, one row per task id.
 */
public class DownloadDatabase {

    private static final String TABLE = "tasks";
    private static SQLiteOpenHelper helper;

    /**
     * Calling again closes the previous helper before replacing it, so its open connection is
     * released; the application context avoids holding on to an activity.
     */
    public static synchronized void init(Context context) {
        if (helper != null) {
            helper.close();
        }
        // Database version 1: the table is created by onCreate the first time the file is opened,
        // and onUpgrade does nothing.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, priority INTEGER, url TEXT,"
                        + " save_dir TEXT, file_path TEXT, total INTEGER, downloaded INTEGER, checksum TEXT,"
                        + " status INTEGER, timestamp INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Shares the class lock with init, so lazy creation happens once even when threads race;
     * getWritableDatabase opens or creates the file.
     */
    private static synchronized SQLiteDatabase db(Context context) {
        if (helper == null) {
            init(context);
        }
        return helper.getWritableDatabase();
    }

    /** Inserts the task's record or replaces the one with its id. */
    public static void saveTask(Context context, DownloadTaskInfo info) {
        ContentValues v = new ContentValues();
        v.put("id", info.getTaskId());
        v.put("priority", info.getPriority());
        v.put("url", info.getUrl());
        v.put("save_dir", info.getSaveDir());
        v.put("file_path", info.getFilePath());
        v.put("total", info.getTotalBytes());
        v.put("downloaded", info.getDownloadedBytes());
        v.put("checksum", info.getChecksum());
        v.put("status", info.getStatus());
        v.put("timestamp", info.getTimestamp());
        // Because id is the primary key, CONFLICT_REPLACE deletes the old row and inserts this
        // one, so every column is overwritten.
        db(context).insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored task with this id, or null. */
    public static DownloadTaskInfo getTask(Context context, String id) {
        // try-with-resources closes the cursor on every path, including the early null return for
        // an unknown id.
        try (Cursor c = db(context).query(TABLE, null, "id = ?", new String[] {id}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            DownloadTaskInfo info = new DownloadTaskInfo();
            info.setTaskId(id);
            info.setPriority(c.getInt(c.getColumnIndexOrThrow("priority")));
            info.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
            info.setSaveDir(c.getString(c.getColumnIndexOrThrow("save_dir")));
            info.setFilePath(c.getString(c.getColumnIndexOrThrow("file_path")));
            info.setTotalBytes(c.getLong(c.getColumnIndexOrThrow("total")));
            info.setDownloadedBytes(c.getLong(c.getColumnIndexOrThrow("downloaded")));
            info.setChecksum(c.getString(c.getColumnIndexOrThrow("checksum")));
            info.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
            info.setTimestamp(c.getLong(c.getColumnIndexOrThrow("timestamp")));
            return info;
        }
    }

    public static void deleteTask(Context context, String id) {
        // An id with no row deletes nothing.
        db(context).delete(TABLE, "id = ?", new String[] {id});
    }
}
