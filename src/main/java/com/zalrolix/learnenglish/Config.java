package com.zalrolix.learnenglish;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stores one text value per integer key in the config table. Each call opens and closes its own
 * database.
 */
public class Config {


    public static final int CONFIG_KEY_CATEGORY = 1;
    public static final String CONFIG_CATEGORY_DEFAULT = "Todos";

    public static void setValueString(Context context, int key, String value) {

        // Inserts when the key has no row yet, otherwise updates, so a key never gets a second row
        // from this method.
        if (countRecordsByKey(context, key) == 0) {
            // ---- gravar
            DbHelper dbHelper = new DbHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            values.put(DbContract.ConfigEntry.COLUMN_NAME_KEY, key);
            values.put(DbContract.ConfigEntry.COLUMN_NAME_VALUE, value);

            // Insert the new row
            db.insert(DbContract.ConfigEntry.TABLE_NAME, null, values);

            db.close();
        } else {
            // ---- atualizar
            DbHelper dbHelper = new DbHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // New value for one column
            ContentValues values = new ContentValues();
            values.put(DbContract.ConfigEntry.COLUMN_NAME_VALUE, value);

            // Which row to update, based on the key
            String selection = DbContract.ConfigEntry.COLUMN_NAME_KEY + " = ?";
            String[] selectionArgs = { String.valueOf(key) };

            db.update(
                    DbContract.ConfigEntry.TABLE_NAME,
                    values,
                    selection,
                    selectionArgs);

            db.close();
        }

    }

    public static String getValueString(Context context, int key) {
        String value = "";

        if (countRecordsByKey(context, key) == 0)
            return Config.CONFIG_CATEGORY_DEFAULT;

        DbHelper dbHelper = new DbHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Define a projection that specifies which columns from the database
        // you will actually use after this query.
        String[] projection;

        projection = new String[]{
                DbContract.ConfigEntry.COLUMN_NAME_VALUE
        };


        // Filter results WHERE config_key = key
        String selection;

        selection = DbContract.ConfigEntry.COLUMN_NAME_KEY + " = ?";
        String[] selectionArgs = {String.valueOf(key)};

        // How you want the results sorted in the resulting Cursor
        String sortOrder = null;

        Cursor cursor = db.query(
                DbContract.ConfigEntry.TABLE_NAME,   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                sortOrder               // The sort order
        );

        if (cursor != null) {
            // The count check above ensures a row exists, so moveToFirst lands on it; with several
            // rows for a key, the first returned wins.
            cursor.moveToFirst();
            int valuePosition = cursor.getColumnIndexOrThrow(DbContract.ConfigEntry.COLUMN_NAME_VALUE);
            value = cursor.getString(valuePosition);
            cursor.close();
        }

        db.close();

        return value;
    }

    private static int countRecordsByKey(Context context, int key) {
        DbHelper dbHelper = new DbHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selection;
        selection = DbContract.ConfigEntry.COLUMN_NAME_KEY + "=?";
        String[] selectionArgs = {
                String.valueOf(key)
        };

        // The database is closed here, so callers open a fresh one after this returns.
        int count = (int) DatabaseUtils.queryNumEntries(db, DbContract.ConfigEntry.TABLE_NAME, selection, selectionArgs);
        db.close();

        return count;
    }
}
