/*
 * Exposes a single SQLite table of name/key/value/tag rows through a ContentProvider so several
 * processes of one app can share preference-like data. initUris builds the authority and URIs
 * lazily from the package name, and both onCreate and SpColumns.getBaseUri call it. Because of
 * that, a client process can get the base URI without this provider's onCreate having run there.
 * Every matched URI maps to the same table, and only the caller's selection decides which rows are
 * read or changed. Writes that touch rows send a change notification for the given URI.
 */
package com.melvabex.fusionads.multiprocesspreferences.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.Nullable;

public class MultiProcessDataProvider extends ContentProvider {
    public MultiProcessDataProvider() {
    }


    private SQLiteOpenHelper dbHelper;
    /**
     * Null until initUris runs; its null check is what makes the URI and matcher setup happen once
     * per process.
     */
    private static String authority;
    private static Uri authorityUri;

    /**
     * Matcher codes 1, 2 and 3 stand for "sp", "sp/<name>" and "sp/<name>/<key>", and all three
     * are handled alike below.
     */
    private static final UriMatcher uriMatcher =
            new UriMatcher(UriMatcher.NO_MATCH);


    private void notifyUriChanged(Uri uri) {
        if (getContext() != null) {
            ContentResolver contentResolver = getContext().getContentResolver();
            if (contentResolver != null) {
                contentResolver.notifyChange(uri, null);
            }
        }
    }


    private static synchronized void initUris(Context context) {
        if (authority == null) {
            authority = context.getPackageName() + ".fusionads.sp";
            authorityUri = Uri.parse("content://" + authority);
            SpColumns.baseUri = Uri.withAppendedPath(authorityUri, "sp");
            uriMatcher.addURI(authority, "sp/*", 2);
            uriMatcher.addURI(authority, "sp", 1);
            uriMatcher.addURI(authority, "sp/*/*", 3);

            SpColumns.contentTypeDir = "vnd.android.cursor.dir/" + authority;
            SpColumns.contentTypeItem = "vnd.android.cursor.item/" + authority;
        }


    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rows = 0;
        // Path segments after "sp" do not narrow the delete. An unknown URI deletes nothing and
        // returns 0 rather than throwing.
        switch (uriMatcher.match(uri)) {
            case 1:
            case 2:
            case 3:
                rows = db.delete(SpColumns.tableName, selection, selectionArgs);
                break;
            default:
                break;
        }
        if (rows > 0)
            notifyUriChanged(uri);
        return rows;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        String result = null;
        switch (uriMatcher.match(uri)) {
            case 1:
            case 2:
            case 3:
                // Every recognized URI reports the directory type, and unknown URIs give null.
                result = SpColumns.contentTypeDir;
                break;
            default:
                break;
        }
        return result;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
            case 2:
            case 3:
                // A row id of -1 means the insert failed, and then no notification is sent and
                // null is returned. Example: inserting into ".../sp/cfg/k" as row 7 returns
                // ".../sp/cfg/k/7".
                long tableId = db.insert(SpColumns.tableName, null, values);
                if (tableId > 0) {
                    notifyUriChanged(uri);
                }
                result = tableId > 0 ? ContentUris.withAppendedId(uri, tableId) : null;
                break;
            default:
                throw new IllegalArgumentException(
                        "Unknown URI " + uri);
        }
        // Return a URI that points to the row that was inserted
        return result;
    }

    @Override
    public boolean onCreate() {
        // Initializes the content provider on startup.
        initUris(getContext());
        // The helper opens the database only on the first getReadableDatabase or
        // getWritableDatabase call made in a CRUD method.
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        Cursor cursor = null;
        switch (uriMatcher.match(uri)) {
            case 1:
            case 2:
            case 3:
                queryBuilder.setTables(SpColumns.tableName);
                // No grouping or having is applied, and the caller's projection order decides the
                // column indexes in the returned cursor.
                cursor = queryBuilder.query(
                        dbHelper.getReadableDatabase(),
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;

            default:
                throw new IllegalArgumentException(
                        "Unknown URI " + uri);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rows = 0;
        // Unlike insert and query, an unmatched URI falls through here with 0 rows instead of
        // throwing.
        switch (uriMatcher.match(uri)) {
            case 1:
            case 2:
            case 3:
                rows = db.update(SpColumns.tableName, values, selection, selectionArgs);
                break;

        }
        // Announce the change to the content resolver and return the number of affected rows.
        if (rows > 0)
            notifyUriChanged(uri);
        return rows;
    }


    public static class SpColumns {
        public static String idColumn = "_id";
        public static String keyColumn = "sp_key";
        public static String valueColumn = "sp_value";
        public static String tagColumn = "sp_tag";
        public static String nameColumn = "sp_name";

        public static String tableName = "sp_form";

        public static String createTableSql = "CREATE TABLE if not exists " + tableName + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, " + keyColumn + " TEXT, " + valueColumn + " TEXT ," + tagColumn + " TEXT ," + nameColumn + " TEXT )";
        public static final String dropTableSql = "DROP TABLE IF EXISTS " + tableName;
        /**
         * Order matters: SpProviderUtil reads column 0 as key, 1 as value and 2 as tag from
         * cursors built with this projection.
         */
        public static final String[] queryColumns = {keyColumn, valueColumn, tagColumn};
        private static String contentTypeDir;
        private static String contentTypeItem;

        private static Uri baseUri;

        /**
         * Repeated calls do no further setup, because initUris returns early once authority is
         * set.
         */
        public static Uri getBaseUri(Context context) {
            initUris(context);
            return baseUri;
        }


    }


}
