package com.zalrolix.learnenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ForcaStorageTest {
    private Context context;

    /** Each test gets a new application, so the singleton must not keep an earlier test's one. */
    static void resetStorage() throws Exception {
        // Clears the static singleton field by reflection so the next getInstance builds a new
        // storage with the current context.
        Field field = ForcaStorage.class.getDeclaredField("forcaStorage");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        resetStorage();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void seedsTheWordBankFromTheAssetOnlyWhenEmpty() throws Exception {
        assertEquals(9, ForcaStorage.getInstance(context).getRowCount());

        // The second instance opens the same, already filled database, so seeding must be skipped
        // and the count stays nine, not eighteen.
        resetStorage();
        assertEquals(9, ForcaStorage.getInstance(context).getRowCount());
    }

    @Test
    public void drawsEachWordOfACategoryOnceThenRefills() {
        ForcaStorage storage = ForcaStorage.getInstance(context);
        Set<String> drawn = new HashSet<>();
        // Three draws from "Cores" must give its three words with no repeat, leaving no active row
        // in that category.
        for (int i = 0; i < 3; i++) {
            drawn.add(storage.getRandom("Cores").getPalavra());
        }
        assertEquals(new HashSet<>(Arrays.asList("red", "blue", "green")), drawn);
        assertEquals(0, storage.getActiveRowCount("Cores"));

        // Once the category is used up, the next draw refills it, so the word is one of the three
        // and two stay active.
        assertTrue(drawn.contains(storage.getRandom("Cores").getPalavra()));
        assertEquals(2, storage.getActiveRowCount("Cores"));
    }

    @Test
    public void todosDrawsFromEveryCategory() {
        ForcaStorage storage = ForcaStorage.getInstance(context);
        Set<String> drawn = new HashSet<>();
        // Nine draws under the default category must give nine different hints, so words come from
        // all three categories.
        for (int i = 0; i < 9; i++) {
            drawn.add(storage.getRandom(Config.CONFIG_CATEGORY_DEFAULT).getDica());
        }
        assertEquals(9, drawn.size());
        assertTrue(drawn.contains("maçã"));
        assertEquals(0, storage.getActiveRowCount(Config.CONFIG_CATEGORY_DEFAULT));
    }

    @Test
    public void selectCategoryListsTodosThenEachCategorySorted() {
        List<String> categories = ForcaStorage.getInstance(context).selectCategory();
        assertEquals(Arrays.asList("Todos", "Animais", "Cores", "Frutas"), categories);
    }

    @Test
    public void countsRowsActiveRowsAndUndrawnWords() {
        ForcaStorage storage = ForcaStorage.getInstance(context);
        storage.getRandom("Animais");

        assertEquals(9, storage.getRowCount());
        assertEquals(2, storage.getActiveRowCount("Animais"));
        // One "Animais" draw lowers the active count both for that category and for all rows;
        // size() reports the two words still undrawn in the loaded list.
        assertEquals(8, storage.getActiveRowCount(Config.CONFIG_CATEGORY_DEFAULT));
        assertEquals(2, storage.size());
    }

    @Test
    public void addedWordIsDrawnFromItsCategoryButOnlyInPortuguese() {
        ForcaStorage storage = ForcaStorage.getInstance(context);
        // Both rows are stored, raising the count to eleven, but only the "pt" one is drawn for
        // "Comidas", and drawing it leaves the undrawn list empty.
        storage.addToStorage("bread", "pão", "pt", "Comidas", 1);
        storage.addToStorage("milk", "leite", "es", "Comidas", 1);

        assertEquals(11, storage.getRowCount());
        assertEquals("bread", storage.getRandom("Comidas").getPalavra());
        assertEquals(0, storage.size());
    }
}
