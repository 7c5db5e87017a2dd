/*
 * Opens the Forca.db SQLite file at version 1, creating both tables on first open and rebuilding
 * them from scratch when the version number rises.
 */
package com.zalrolix.learnenglish;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    // If you change the database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "Forca.db";

    private Context context;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DbContract.TABLE_CREATE_FORCA);
        db.execSQL(DbContract.TABLE_CREATE_CONFIG);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped before onCreate, so an upgrade wipes all rows; ForcaStorage
        // reseeds the word table only when it finds it empty.
        db.execSQL(DbContract.TABLE_DROP_DBENTRY);
        db.execSQL(DbContract.TABLE_DROP_FORCA);
        db.execSQL(DbContract.TABLE_DROP_CONFIG);
        onCreate(db);
    }

}
