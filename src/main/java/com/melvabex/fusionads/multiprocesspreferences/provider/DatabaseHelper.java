/*
 * Creates and opens the SQLite file "mpsp.db" at schema version 1. onCreate drops any existing
 * table of the provider's name before creating it, so a new database always starts with an empty
 * table in the SpColumns layout.
 */
package com.melvabex.fusionads.multiprocesspreferences.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "mpsp.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create the table when the database is created
        db.execSQL(MultiProcessDataProvider.SpColumns.dropTableSql);
        db.execSQL(MultiProcessDataProvider.SpColumns.createTableSql);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
