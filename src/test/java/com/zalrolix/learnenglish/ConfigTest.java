/*
 * Covers the saved category setting: its default value, overwriting it, and a schema upgrade that
 * empties both tables.
 */
package com.zalrolix.learnenglish;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedCategoryIsReadBackAndUpdatedInOneRow() {
        assertEquals("Todos", Config.getValueString(context, Config.CONFIG_KEY_CATEGORY));

        // Two saves of the same key must update one row rather than add a second, so the table
        // ends with exactly one entry.
        Config.setValueString(context, Config.CONFIG_KEY_CATEGORY, "Cores");
        Config.setValueString(context, Config.CONFIG_KEY_CATEGORY, "Frutas");

        assertEquals("Frutas", Config.getValueString(context, Config.CONFIG_KEY_CATEGORY));
        SQLiteDatabase db = new DbHelper(context).getReadableDatabase();
        assertEquals(1, DatabaseUtils.queryNumEntries(db, DbContract.ConfigEntry.TABLE_NAME));
        db.close();
    }

    @Test
    public void upgradeDropsAndRecreatesTheTables() {
        SQLiteDatabase db = new DbHelper(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        // A bare word row with only the word column set is enough to show it is gone after the
        // upgrade.
        values.put(DbContract.ForcaEntry.COLUMN_NAME_PALAVRA, "dog");
        db.insert(DbContract.ForcaEntry.TABLE_NAME, null, values);
        Config.setValueString(context, Config.CONFIG_KEY_CATEGORY, "Cores");

        // Upgrading from version 1 to 2 on the same open database drops the word and config tables
        // and recreates them empty.
        new DbHelper(context).onUpgrade(db, 1, 2);

        assertEquals(0, DatabaseUtils.queryNumEntries(db, DbContract.ForcaEntry.TABLE_NAME));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, DbContract.ConfigEntry.TABLE_NAME));
        db.close();
    }
}
