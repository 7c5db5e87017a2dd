package com.zalrolix.learnenglish;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Start screen: shows a word of the saved category with its hint, draws the next one, and lets
 * the category be picked from a dialog; the picked category is saved for the next start.
 */
public class MainActivity extends Activity implements ICategoryDialog {
    private ForcaStorage mStorage;
    private String mCategory;
    private AlertDialog mCategoryDialog;
    private TextView mTxtCategory;
    private TextView mTxtDica;
    private TextView mTxtPalavra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mTxtCategory = findViewById(R.id.txt_category);
        mTxtDica = findViewById(R.id.txt_dica);
        mTxtPalavra = findViewById(R.id.txt_palavra);

        mStorage = ForcaStorage.getInstance(this);
        mCategory = Config.getValueString(this, Config.CONFIG_KEY_CATEGORY);
        // The storage and the three text views must be set before this, since showWord uses all of
        // them.
        showWord();

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWord();
            }
        });

        findViewById(R.id.btn_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectCategory also empties the undrawn list, so the next draw loads the new category.
                ListView mListCategory = new ListView(MainActivity.this);
                mListCategory.setAdapter(new CategoryAdapter(MainActivity.this, mStorage.selectCategory(), MainActivity.this));

                // Kept in a field so categoryListen can dismiss it; each click builds a new
                // dialog.
                mCategoryDialog = new AlertDialog.Builder(MainActivity.this)
                        .setTitle(R.string.title_category)
                        .setView(mListCategory)
                        .show();
            }
        });
    }

    @Override
    public void categoryListen(String category) {
        mCategory = category;
        // Saved before the word is drawn, so the next start opens on this category.
        Config.setValueString(this, Config.CONFIG_KEY_CATEGORY, category);
        // Only the rows of this dialog call categoryListen, so the dialog is set by then.
        mCategoryDialog.dismiss();
        showWord();
    }

    private void showWord() {
        // Once every word of a category is drawn, getRandom refills it, so a category with words
        // keeps giving one.
        Forca forca = mStorage.getRandom(mCategory);

        mTxtCategory.setText(mCategory);
        mTxtDica.setText(forca.getDica());
        mTxtPalavra.setText(forca.getPalavra());
    }
}
