/*
 * Stores and reads string settings in a key-value table keyed on keyName. saveSetting replaces a
 * key's row by a delete and an insert in one transaction, and a failed insert rolls both back. The
 * get methods look a key up through querySetting and fall back to a default when no row exists.
 */
package com.garvavio.mobile.score.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SystemSettingDao {
    final SQLiteDatabase database;

    public SystemSettingDao(SQLiteDatabase db) {
        this.database = db;
    }

    public void saveSetting(String key, String value) {
        database.beginTransaction();
        try {
            String sql = "delete from " + DatabaseHelper.TABLE_NAME_SYSTEM + " where keyName=?";
            database.execSQL(sql, new Object[] { key });

            ContentValues values = new ContentValues();
            values.put("keyName", key);
            values.put("keyValue", value);

            long i = database.insert(DatabaseHelper.TABLE_NAME_SYSTEM, null, values);
            if (i <= 0) {
                throw new RuntimeException("插入失败");
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public String getSetting(String key) {
        return getSettingOrDefault(key, "");
    }

    /**
     * Each row overwrites defaultValue, so with no row the default comes back unchanged.
     * getSetting passes an empty string as that default.
     */
    public String getSettingOrDefault(String key, String defaultValue) {
        Cursor cursor = querySetting(key);
        while (cursor.moveToNext()) {
            defaultValue = cursor.getString(cursor.getColumnIndex("keyValue"));
        }
        cursor.close();

        return defaultValue;
    }

    public Cursor querySetting(String key) {
        String sql = "SELECT * FROM " + DatabaseHelper.TABLE_NAME_SYSTEM + " where keyName=?";
        // String.valueOf turns a null key into the text "null", so such a lookup searches for that
        // literal key.
        return database.rawQuery(sql, new String[] { String.valueOf(key) });
    }
}
