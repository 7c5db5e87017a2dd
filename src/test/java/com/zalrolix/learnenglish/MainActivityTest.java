package com.zalrolix.learnenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Drops the singleton so the storage binds to this test's application.
        ForcaStorageTest.resetStorage();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsWordsAndKeepsThePickedCategory() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Todos", text(activity, R.id.txt_category));
        assertFalse(text(activity, R.id.txt_dica).isEmpty());
        String first = text(activity, R.id.txt_palavra);

        activity.findViewById(R.id.btn_next).performClick();
        // Words are not repeated until the pool is used up, so Next must show another word.
        assertNotEquals(first, text(activity, R.id.txt_palavra));

        activity.findViewById(R.id.btn_category).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = (ListView) shadowOf(dialog).getView();
        list.getAdapter().getView(2, null, list).findViewById(R.id.lvw_container_category).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("Cores", text(activity, R.id.txt_category));
        assertTrue(Arrays.asList("red", "blue", "green").contains(text(activity, R.id.txt_palavra)));
        assertEquals("Cores", Config.getValueString(activity, Config.CONFIG_KEY_CATEGORY));
        // A new activity reads the saved category in onCreate, so it starts on "Cores".
        assertEquals("Cores", text(Robolectric.setupActivity(MainActivity.class), R.id.txt_category));
    }
}
