/*
 * Stores typed values under a store name and key. Each value becomes a string plus a type tag,
 * goes through MultiProcessDataProvider's content URI, and is rebuilt into its typed form on read.
 * toMetaTag and serializeValue prepare a write, and parseValue reverses it using the stored tag.
 * The public methods select rows by sp_name and sp_key, so each store name acts like a separate
 * preferences file. The read, write and remove methods catch exceptions from the provider and
 * report failure as null or false.
 */
package com.melvabex.fusionads.multiprocesspreferences.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.database.DatabaseUtilsCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class SpProviderUtil {
    private Uri getProviderUri(Context context) {
        return MultiProcessDataProvider.SpColumns.getBaseUri(context);
    }

    /**
     * Types other than the six listed, and null, are tagged as strings, so a Double 1.5 is stored
     * as "1.5" and read back as the String "1.5".
     */
    private MetaTag toMetaTag(Object value) {
        if (value instanceof Integer) {
            return MetaTag.TAG_INTEGER;
        } else if (value instanceof String) {
            return MetaTag.TAG_STRING;
        } else if (value instanceof Float) {
            return MetaTag.TAG_FLOAT;
        } else if (value instanceof Long) {
            return MetaTag.TAG_LONG;
        } else if (value instanceof Set) {
            return MetaTag.TAG_SET;
        } else if (value instanceof Boolean) {
            return MetaTag.TAG_BOOLEAN;
        } else {
            return MetaTag.TAG_STRING;
        }
    }

    private SpProviderUtil() {

    }

    private static SpProviderUtil instance;

    /**
     * Lazily created shared instance; the class keeps no other state, so one object serves every
     * caller.
     */
    public synchronized static SpProviderUtil getInstance() {
        if (instance == null) {
            instance = new SpProviderUtil();
        }
        return instance;
    }

    /**
     * The stored tag decides the result type. Booleans come back true only for "1", matching what
     * serializeValue writes.
     */
    private Object parseValue(String value, String tag) {
        MetaTag metaTag = MetaTag.getTag(tag);
        switch (metaTag) {
            case TAG_STRING:
                return String.valueOf(value);
            case TAG_BOOLEAN:
                return Integer.valueOf(value) == 1;
            case TAG_FLOAT:
                return Float.valueOf(value);
            case TAG_LONG:
                return Long.valueOf(value);
            case TAG_INTEGER:
                return Integer.valueOf(value);
            // Malformed JSON is logged and yields null instead of a set.
            case TAG_SET:
                try {
                    JSONArray jsonArray = new JSONArray(value);
                    Set<String> set = new HashSet<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        set.add((String) jsonArray.get(i));
                    }
                    return set;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Sets become JSON arrays, booleans become "1" or "0", and everything else goes through
     * String.valueOf, so null is stored as the text "null" under the string tag. Example: a set
     * holding "a" is saved as ["a"].
     */
    private String serializeValue(Object value) {
        String saveValue;
        if (value instanceof Set) {
            Set<String> set = (Set<String>) value;
            JSONArray jsonArray = new JSONArray(new ArrayList(set));
            saveValue = jsonArray.toString();
        } else if (value instanceof Boolean) {
            boolean boolValue = (boolean) value;
            if (boolValue) {
                saveValue = String.valueOf(1);
            } else {
                saveValue = String.valueOf(0);
            }
        } else {
            saveValue = String.valueOf(value);
        }
        return saveValue;
    }


    /**
     * Gives, for example, ".../sp/settings/volume". The segments are appended already encoded, and
     * the provider ignores them when choosing rows, relying on the selection instead.
     */
    private Uri buildItemUri(Context context, String name, String key) {
        Uri providerUri = getProviderUri(context);
        return providerUri.buildUpon().appendEncodedPath(name).appendEncodedPath(key).build();
    }


    public Object getValue(Context context, String name, String key) {
        Cursor cursor = null;
        try {
            // concatenateWhere joins the two conditions with AND, each in parentheses.
            String whereClause = DatabaseUtilsCompat.concatenateWhere(MultiProcessDataProvider.SpColumns.nameColumn + " = ? ", MultiProcessDataProvider.SpColumns.keyColumn + "= ?");
            Uri uri = getProviderUri(context);
            cursor = context.getContentResolver().query(uri, MultiProcessDataProvider.SpColumns.queryColumns, whereClause, new String[]{name, key}, null);
            if (cursor != null) {
                // Only the first matching row is used; a missing key and a failed query both
                // return null.
                if (cursor.moveToNext()) {
                    String value = cursor.getString(1);
                    String tag = cursor.getString(2);
                    return parseValue(value, tag);
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public Map<String, Object> getAllValues(Context context, String name) {
        Cursor cursor = null;
        Map<String, Object> map = null;
        try {
            String whereClause = MultiProcessDataProvider.SpColumns.nameColumn + " = ? ";
            Uri uri = getProviderUri(context);
            cursor = context.getContentResolver().query(uri, MultiProcessDataProvider.SpColumns.queryColumns, whereClause, new String[]{name}, null);
            // Each row becomes key mapped to its parsed value, and a repeated key keeps the last
            // row read. No matching rows gives null, not an empty map.
            while (cursor != null && cursor.moveToNext()) {
                if (map == null) {
                    map = new HashMap<>();
                }
                map.put(cursor.getString(0), parseValue(cursor.getString(1), cursor.getString(2)));
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            // Entries read before the failure are kept
            return map;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns true when a row was updated or inserted. The lookup first checks for an existing
     * name/key row, so a second put replaces the value rather than adding another row.
     */
    public boolean putValue(Context context, String name, String key, Object value) {
        MetaTag metaTag = toMetaTag(value);
        String saveValue = serializeValue(value);
        boolean result = false;
        Cursor cursor = null;
        try {
            String whereClause = DatabaseUtilsCompat.concatenateWhere(MultiProcessDataProvider.SpColumns.nameColumn + " = ? ", MultiProcessDataProvider.SpColumns.keyColumn + "= ?");
            ContentValues values = new ContentValues();
            values.put(MultiProcessDataProvider.SpColumns.keyColumn, key);
            values.put(MultiProcessDataProvider.SpColumns.valueColumn, saveValue);
            values.put(MultiProcessDataProvider.SpColumns.tagColumn, metaTag.getTagValue());
            values.put(MultiProcessDataProvider.SpColumns.nameColumn, name);
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(getProviderUri(context), MultiProcessDataProvider.SpColumns.queryColumns, whereClause, new String[]{name, key}, null);
            if (cursor != null && cursor.moveToNext()) {
                int updateResult = contentResolver.update(buildItemUri(context, name, key), values, whereClause, new String[]{name, key});
                result = updateResult > 0;
            } else {
                // The provider returns null when the insert produced no row id, which leaves
                // result false.
                Uri uri = contentResolver.insert(buildItemUri(context, name, key), values);
                result = uri != null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Deletes every key under the name; false means nothing was deleted or the call failed.
     */
    public boolean removeAll(Context context, String name) {
        boolean result = false;
        try {
            String whereClause = MultiProcessDataProvider.SpColumns.nameColumn + " = ? ";
            Uri providerUri = getProviderUri(context);
            int deleteResult = context.getContentResolver().delete(providerUri, whereClause, new String[]{name});
            result = deleteResult > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True only if at least one row matches both name and key; errors count as absent.
     */
    public boolean contains(Context context, String name, String key) {
        Cursor cursor = null;
        boolean result = false;
        try {
            String whereClause = DatabaseUtilsCompat.concatenateWhere(MultiProcessDataProvider.SpColumns.nameColumn + " = ? ", MultiProcessDataProvider.SpColumns.keyColumn + "= ?");
            cursor = context.getContentResolver().query(getProviderUri(context), MultiProcessDataProvider.SpColumns.queryColumns, whereClause, new String[]{name, key}, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public boolean removeValue(Context context, String name, String key) {
        try {
            String whereClause = DatabaseUtilsCompat.concatenateWhere(MultiProcessDataProvider.SpColumns.nameColumn + " = ? ", MultiProcessDataProvider.SpColumns.keyColumn + "= ?");
            // Exceptions are swallowed here without logging, and false is returned just as when no
            // row matched.
            int deleteResult = context.getContentResolver().delete(buildItemUri(context, name, key), whereClause, new String[]{name, key});
            return deleteResult > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The tag strings are what the database stores in sp_tag. Renaming one would make existing
     * rows read back through the string fallback in getTag.
     */
    enum MetaTag {

        TAG_INTEGER("tag_integer"),
        TAG_SET("tag_set"),
        TAG_BOOLEAN("tag_boolean"),
        TAG_LONG("tag_long"),
        TAG_FLOAT("tag_float"),
        TAG_STRING("tag_string");

        private String tagValue;

        MetaTag(String name) {
            tagValue = name;
        }


        /**
         * Any unrecognized value maps to TAG_STRING, so parseValue returns such rows as plain
         * strings.
         */
        public static MetaTag getTag(String value) {
            switch (value) {
                case "tag_integer":
                    return TAG_INTEGER;
                case "tag_set":
                    return TAG_SET;
                case "tag_boolean":
                    return TAG_BOOLEAN;
                case "tag_long":
                    return TAG_LONG;
                case "tag_float":
                    return TAG_FLOAT;
                case "tag_string":
                    return TAG_STRING;

                default:
                    return TAG_STRING;
            }
        }

        public String getTagValue() {
            return tagValue;
        }
    }
}
