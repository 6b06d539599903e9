/*
 * A ContentProvider declaring the same authority string as PluginProvider. Every call reports one
 * event with an empty action and no parameters, then returns a single shared bundle. It ignores
 * method, arg and extras, and its table operations return 0 or null.
 */
package com.ixtatec.assistant.sdk.sandprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixtatec.assistant.Analytics;

import java.util.Map;

public class TrackerProvider extends ContentProvider {

    public static final String AUTHORITY = "com.ixtatec.assistant.arrow.io.cn.plugin.PluginProvider";
    public static final String PLUGIN_PROVIDER = "PluginProvider";
    public static final Uri PLUGIN_URI = Uri.parse("content://" + AUTHORITY);
    /**
     * Created once in the constructor and returned by every call; nothing in this class writes to
     * it.
     */
    private Bundle resultBundle;

    public TrackerProvider() {
        resultBundle = new Bundle();
    }

    static {
        new UriMatcher(UriMatcher.NO_MATCH).addURI(AUTHORITY, PLUGIN_PROVIDER, 1);
    }

    /**
     * Unlike PluginProvider.trackEvent, it adds no process tag and passes params through as given,
     * null included.
     */
    private void trackEvent(String eventAction, Map<String, String> params){
        Analytics.onEvent(eventAction, params);
    }


    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        trackEvent("",null);
        return resultBundle;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
