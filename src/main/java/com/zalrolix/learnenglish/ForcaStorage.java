/*
 * Keeps an in-memory pool of word entries for one category, read from the forca SQLite table, and
 * hands them out at random without repeats until the pool runs out. The first getInstance call
 * builds the object and seeds the table from the asset file if it has no rows. getRandom picks an
 * index, marks that row's ativo as 0 and removes it from the list; once the pool is empty, the
 * category's rows are set back to ativo 1 and reloaded. The pool in data and the stored context
 * are shared by every method, and selectCategory also empties the pool.
 */
package com.zalrolix.learnenglish;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ForcaStorage {
    private static ForcaStorage forcaStorage;
    /**
     * Static, so the context handed to the first getInstance call serves every database call made
     * later.
     */
    private static Context mContext;
    /**
     * Entries of the current category still waiting to be drawn; each draw removes one, and an
     * empty list triggers a reload in getRandom.
     */
    private List<Forca> data;

    private ForcaStorage(Context context) {
        mContext = context;
        data = new ArrayList<>();

        // Seeding runs only on an empty table, so rows inserted earlier survive restarts and are
        // not duplicated.
        if (getRowCount() == 0) {
            loadDataToStorage();
        }
    }

    public static ForcaStorage getInstance(Context context) {
        // Only the first call creates the instance; later calls return it and ignore their context
        // argument.
        if (forcaStorage == null) {
            forcaStorage = new ForcaStorage(context);
        }

        return forcaStorage;
    }

    public Forca getRandom(String category) {
        // An empty pool means every entry of the category has been drawn, so all its rows are made
        // active again and reloaded before drawing.
        if (data.size() == 0) {
            activateItem(category);
            listByCategory(category);
        }

        int i = newNumber();
        Forca forca = data.get(i);

        // The entry is read before updateItem runs, because updateItem removes index i from data
        // and shifts later entries down.
        updateItem(i);

        return forca;
    }

    public int newNumber() {
        int number = 0;

        // With 0 or 1 entries the index is 0 without using Random; with 3 entries nextInt(3)
        // returns 0, 1 or 2.
        if (data.size() > 1) {
            Random r = new Random();
            number = r.nextInt(data.size());
        }

        return number;
    }

    public void addToStorage(String palavra, String dica, String linguagem, String categoria, int ativo) {
        DbHelper dbHelper = new DbHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DbContract.ForcaEntry.COLUMN_NAME_LINGUAGEM, linguagem);
        values.put(DbContract.ForcaEntry.COLUMN_NAME_PALAVRA, palavra);
        values.put(DbContract.ForcaEntry.COLUMN_NAME_DICA, dica);
        values.put(DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA, categoria);
        values.put(DbContract.ForcaEntry.COLUMN_NAME_ATIVO, ativo);

        db.insert(DbContract.ForcaEntry.TABLE_NAME, null, values);
        db.close();
    }

    public int getRowCount() {
        DbHelper dbHelper = new DbHelper(mContext);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Counts every row, active or not, in any category or language.
        int count = (int) DatabaseUtils.queryNumEntries(db, DbContract.ForcaEntry.TABLE_NAME);

        db.close();

        return count;
    }

    public int getActiveRowCount(String category) {
        DbHelper dbHelper = new DbHelper(mContext);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        int count;

        // The default category counts active rows across all categories; any other name adds a
        // categoria filter bound as an argument.
        if (category.equals(Config.CONFIG_CATEGORY_DEFAULT)) {
            count = (int) DatabaseUtils.queryNumEntries(db, DbContract.ForcaEntry.TABLE_NAME,
                    DbContract.ForcaEntry.COLUMN_NAME_ATIVO + "=1");
        } else {
            count = (int) DatabaseUtils.queryNumEntries(db, DbContract.ForcaEntry.TABLE_NAME,
                    DbContract.ForcaEntry.COLUMN_NAME_ATIVO + "=1" + " AND " +
                            DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA + "=?",
                    new String[]{category});
        }

        db.close();

        return count;
    }

    public void listByCategory(String category) {
        // Cleared first so the pool holds only the rows of this query, never leftovers from
        // another category.
        data.clear();

        DbHelper dbHelper = new DbHelper(mContext);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] projection = {
                DbContract.ForcaEntry._ID,
                DbContract.ForcaEntry.COLUMN_NAME_PALAVRA,
                DbContract.ForcaEntry.COLUMN_NAME_DICA,
                DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA,
                DbContract.ForcaEntry.COLUMN_NAME_ATIVO,
        };

        Cursor cursor;

        // Both queries keep only rows with ativo 1 and linguagem 'pt'; the default category drops
        // the categoria filter.
        if (category.equals(Config.CONFIG_CATEGORY_DEFAULT)) {
            cursor = db.query(
                    DbContract.ForcaEntry.TABLE_NAME,   // The table to query
                    projection,             // The array of columns to return (pass null to get all)
                    DbContract.ForcaEntry.COLUMN_NAME_ATIVO + "=1" + " AND " +
                            DbContract.ForcaEntry.COLUMN_NAME_LINGUAGEM + "='pt'",              // The columns for the WHERE clause
                    null,          // The values for the WHERE clause
                    null,                   // don't group the rows
                    null,                   // don't filter by row groups
                    null                    // The sort order
            );
        } else {
            cursor = db.query(
                    DbContract.ForcaEntry.TABLE_NAME,   // The table to query
                    projection,             // The array of columns to return (pass null to get all)
                    DbContract.ForcaEntry.COLUMN_NAME_ATIVO + "=1" + " AND " +
                            DbContract.ForcaEntry.COLUMN_NAME_LINGUAGEM + "='pt'" + " AND " +
                            DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA + "=?",              // The columns for the WHERE clause
                    new String[]{category},          // The values for the WHERE clause
                    null,                   // don't group the rows
                    null,                   // don't filter by row groups
                    null                    // The sort order
            );
        }

        if (cursor != null) {
            // moveToNext from the position before the first row visits each result row once; an
            // empty result leaves data empty.
            while (cursor.moveToNext()) {
                Forca forca = new Forca();

                int idPosition = cursor.getColumnIndexOrThrow(DbContract.ForcaEntry._ID);
                forca.setId(cursor.getInt(idPosition));

                int palavraPosition = cursor.getColumnIndexOrThrow(DbContract.ForcaEntry.COLUMN_NAME_PALAVRA);
                forca.setPalavra(cursor.getString(palavraPosition));

                int dicaPosition = cursor.getColumnIndexOrThrow(DbContract.ForcaEntry.COLUMN_NAME_DICA);
                forca.setDica(cursor.getString(dicaPosition));

                int categoriaPosition = cursor.getColumnIndexOrThrow(DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA);
                forca.setCategoria(cursor.getString(categoriaPosition));

                int ativoPosition = cursor.getColumnIndexOrThrow(DbContract.ForcaEntry.COLUMN_NAME_ATIVO);
                forca.setAtivo(cursor.getInt(ativoPosition));

                data.add(forca);
            }

            cursor.close();
        }

        db.close();
    }

    public int size() {
        return data.size();
    }

    private void updateItem(int position) {
        DbHelper dbHelper = new DbHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // New value for one column
        ContentValues values = new ContentValues();
        // Setting ativo to 0 keeps the drawn entry out of later loads until activateItem resets
        // it.
        values.put(DbContract.ForcaEntry.COLUMN_NAME_ATIVO, 0);

        // Which row to update, based on the id
        String selection = DbContract.ForcaEntry._ID + " = ?";
        // The row is found by the entry's _ID, so position must still point at the drawn entry
        // when this runs.
        String[] selectionArgs = {String.valueOf(data.get(position).getId())};

        db.update(
                DbContract.ForcaEntry.TABLE_NAME,
                values,
                selection,
                selectionArgs);

        db.close();

        // Removal after the update keeps the in-memory pool in step with the table.
        data.remove(position);
    }

    private void activateItem(String category) {
        DbHelper dbHelper = new DbHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // New value for one column
        ContentValues values = new ContentValues();

        // The default category reactivates every row in the table regardless of category or
        // language; any other name reactivates only rows whose categoria matches.
        if (category.equals(Config.CONFIG_CATEGORY_DEFAULT)) {
            // Reactivate every row
            values.put(DbContract.ForcaEntry.COLUMN_NAME_ATIVO, 1);

            db.update(
                    DbContract.ForcaEntry.TABLE_NAME,
                    values,
                    null,
                    null);
        } else {
            // Which rows to update, based on the category
            String selection = DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA + " = ?";
            String[] selectionArgs = {category};

            values.put(DbContract.ForcaEntry.COLUMN_NAME_ATIVO, 1);

            db.update(
                    DbContract.ForcaEntry.TABLE_NAME,
                    values,
                    selection,
                    selectionArgs);
        }

        db.close();
    }

    public ArrayList<String> selectCategory() {
        ArrayList<String> list = new ArrayList<>();

        DbHelper dbHelper = new DbHelper(mContext);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] projection = {
                DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA,
        };

        // The first argument true makes this a DISTINCT query, so each category appears once,
        // sorted by categoria.
        Cursor cursor = db.query(true,
                DbContract.ForcaEntry.TABLE_NAME,   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                null,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA, // The sort order
                null
        );

        // Replacing data with an empty list forces the next getRandom to reactivate and reload its
        // category.
        data = new ArrayList<>();

        // The default category is listed first, ahead of the sorted names from the table.
        list.add(Config.CONFIG_CATEGORY_DEFAULT);

        while (cursor.moveToNext()) {

            int categoriaPosition = cursor.getColumnIndexOrThrow(DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA);
            list.add(cursor.getString(categoriaPosition));
        }

        cursor.close();

        db.close();

        return list;
    }

    /**
     * Values loaded from data1.txt
     * Format : word;hint;language;category
     */
    private void loadDataToStorage() {
        openFile(mContext, "data1.txt");
    }

    private void openFile(Context context, String filename) {
        String linha;

        try {
            BufferedReader buffer =
                    new BufferedReader(
                            new InputStreamReader(
                                    context.getAssets().open(filename)));

            // Each nonblank line is split on ';' and inserted with ativo 1 only when it yields
            // exactly four fields, in the order word, hint, language, category. String.split drops
            // trailing empty fields, so "a;b;c;" yields three fields and is skipped, as is
            // "a;b;c;d;e" with five.
            while ((linha = buffer.readLine()) != null) {
                if (!linha.equals("")) {
                    String[] linhaAtual = linha.split(";");

                    if (linhaAtual.length == 4)
                        addToStorage(linhaAtual[0], linhaAtual[1], linhaAtual[2], linhaAtual[3], 1);
                }

            }
            buffer.close();
        } catch (IOException e) {
            // On a read failure a toast names the file; rows already inserted before the error
            // stay in the table.
            Toast.makeText(context, "Erro ao ler os dados do arquivo!\nArquivo: " + filename, Toast.LENGTH_LONG).show();
        }
    }

}
