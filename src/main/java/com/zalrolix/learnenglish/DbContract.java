/*
 * Holds the SQL text and the table and column names shared by DbHelper, Config and ForcaStorage:
 * one table of word entries and one key/value configuration table.
 */
package com.zalrolix.learnenglish;

import android.provider.BaseColumns;

/**
 * To prevent someone from accidentally instantiating the contract class,
 * make the constructor private.
 */
public final class DbContract {

    public static final String TABLE_DROP_FORCA = ""
            + "DROP TABLE IF EXISTS " + DbContract.ForcaEntry.TABLE_NAME;

    /**
     * Drops a table named by literal text, since no entry class here defines it; DbHelper runs it
     * on upgrade.
     */
    public static final String TABLE_DROP_DBENTRY = ""
            + "DROP TABLE IF EXISTS dbentry";

    public static final String TABLE_DROP_CONFIG = ""
            + "DROP TABLE IF EXISTS " + DbContract.ConfigEntry.TABLE_NAME;

    /**
     * ativo is stored as INTEGER; ForcaStorage writes 1 for rows still in play and 0 for rows
     * already drawn.
     */
    public static final String TABLE_CREATE_FORCA = ""
            + "CREATE TABLE " + DbContract.ForcaEntry.TABLE_NAME + " (" +
            ForcaEntry._ID + " INTEGER PRIMARY KEY, " +
            ForcaEntry.COLUMN_NAME_LINGUAGEM + " TEXT, " +
            ForcaEntry.COLUMN_NAME_PALAVRA + " TEXT, " +
            ForcaEntry.COLUMN_NAME_DICA + " TEXT, " +
            ForcaEntry.COLUMN_NAME_CATEGORIA + " TEXT, " +
            ForcaEntry.COLUMN_NAME_ATIVO + " INTEGER )";

    /**
     * config_key is an INTEGER matched against int keys such as Config.CONFIG_KEY_CATEGORY,
     * converted to text for the WHERE argument.
     */
    public static final String TABLE_CREATE_CONFIG = ""
            + "CREATE TABLE " + DbContract.ConfigEntry.TABLE_NAME + " (" +
            ConfigEntry._ID + " INTEGER PRIMARY KEY, " +
            ConfigEntry.COLUMN_NAME_KEY + " INTEGER, " +
            ConfigEntry.COLUMN_NAME_VALUE + " TEXT)";

    private DbContract() {}

    /* Inner class that defines the table contents */
    public static class ForcaEntry implements BaseColumns {
        /**
         * BaseColumns supplies the _ID column used as the integer primary key.
         */
        public static final String TABLE_NAME = "forca";
        public static final String COLUMN_NAME_PALAVRA = "palavra";
        public static final String COLUMN_NAME_DICA = "dica";
        public static final String COLUMN_NAME_LINGUAGEM = "linguagem";
        public static final String COLUMN_NAME_CATEGORIA = "categoria";
        public static final String COLUMN_NAME_ATIVO = "ativo";
    }

    /* Inner class that defines the table contents */
    public static class ConfigEntry implements BaseColumns {
        public static final String TABLE_NAME = "config";
        public static final String COLUMN_NAME_KEY = "config_key";
        public static final String COLUMN_NAME_VALUE = "config_value";
    }

}
