/*
 * Checks that a category row shows the category at its position and that clicking the row passes
 * that category to the listener.
 */
package com.zalrolix.learnenglish;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoryAdapterTest {

    @Test
    public void rowShowsItsCategoryAndHandsItOnWhenClicked() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda listener record the category it receives.
        String[] picked = new String[1];
        CategoryAdapter adapter = new CategoryAdapter(context,
                new ArrayList<>(Arrays.asList("Todos", "Cores")), category -> picked[0] = category);

        // Position 1 of the two-item list is "Cores"; a null convert view makes the adapter build
        // a new row.
        View row = adapter.getView(1, null, new LinearLayout(context));
        assertEquals("Cores", ((TextView) row.findViewById(R.id.txt_lvw_category)).getText().toString());

        row.findViewById(R.id.lvw_container_category).performClick();
        assertEquals("Cores", picked[0]);
    }
}
