/*
 * Robolectric tests of the explanation screens: opening a category from the documentation grid,
 * listing its entries, filtering them through the action bar's SearchView, sharing a tapped entry,
 * and the share dialog shown on a first opening. The last test calls the database helper's search
 * directly, to check accent folding and that results stay within one category.
 */
package com.talrenix.islamculturegenerale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import com.talrenix.bdd.DatabaseUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The explanations of a category, their search and their sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentationTest {

    /**
     * Follows the real path from the menu through the category grid to the list screen, so each
     * test uses the intents the app builds; the final idle lets work posted by the new screen run
     * before it is returned.
     */
    private static RabbanasActivity openCategory(int position) {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.btn_documentation).performClick();
        Intent toGrid = shadowOf(menu).getNextStartedActivity();
        ActivityGridViewRep categories = Robolectric.buildActivity(ActivityGridViewRep.class, toGrid).setup().get();
        GridView grid = categories.findViewById(R.id.gridView);
        assertEquals(13, grid.getAdapter().getCount());
        grid.performItemClick(null, position, position);
        Intent toList = shadowOf(categories).getNextStartedActivity();
        RabbanasActivity list = Robolectric.buildActivity(RabbanasActivity.class, toList).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static String entry(ListAdapter adapter, int position) {
        return ((Rabbana) adapter.getItem(position)).getRef();
    }

    @Test
    public void explanationsOfACategoryAreListedSearchedAndShared() {
        RabbanasActivity screen = openCategory(2);
        ListView list = screen.findViewById(R.id.rabbanaList);
        // The category at grid position 2 has 28 entries, each reference starting with its name
        // and level.
        assertEquals(28, list.getAdapter().getCount());
        for (int i = 0; i < 28; i++) {
            assertTrue(entry(list.getAdapter(), i).startsWith("Prière, niveau"));
        }
        TextView shown = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals(entry(list.getAdapter(), 0), shown.getText().toString());

        // The action bar's menu, built by the activity as the framework has it do.
        Menu menu = new PopupMenu(screen, list).getMenu();
        // onCreateOptionsMenu must return true and attach the SearchView; setQuery with submit
        // false acts through text-change filtering, so the adapter's count changes at once.
        assertTrue(screen.onCreateOptionsMenu(menu));
        SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
        // Typed without accents, yet it matches entries starting with "Prière", so the filter
        // folds accents; the trailing comma narrows the match to level 1's 2 entries.
        search.setQuery("priere, niveau 1,", false);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(entry(list.getAdapter(), 0).startsWith("Prière, niveau 1, question 1"));
        search.setQuery("priere, niveau 1, question 2", false);
        assertEquals(1, list.getAdapter().getCount());
        search.setQuery("zakat", false);
        assertEquals(0, list.getAdapter().getCount());

        // "question 2" matches across levels; the fourth match is tapped, and the shared text is
        // its reference followed by a fixed footer line.
        search.setQuery("question 2", false);
        String text = entry(list.getAdapter(), 3);
        list.performItemClick(null, 3, 3);
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text + "\nCopié de Islam Culture Générale © sur Play Store", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theShareDialogShowsOnTheFirstOpeningOnly() {
        // The dialog from the first opening closes by itself within ten seconds of looper time,
        // and the second opening adds none, leaving one shown dialog in all.
        openCategory(0);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(first.isShowing());
        openCategory(1);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void leavingBeforeTheShareDialogClosesDismissesIt() {
        // Opened directly with an ID_CAT extra; destroying the screen while its dialog is showing
        // must dismiss it, and the final idle lets pending timed work run after destruction, which
        // must not throw.
        ActivityController<RabbanasActivity> screen = Robolectric.buildActivity(RabbanasActivity.class,
                new Intent().putExtra("ID_CAT", 1)).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        screen.pause().stop().destroy();
        assertFalse(dialog.isShowing());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    @Test
    public void searchFoldsAccentsAndKeepsToTheCategory() {
        DatabaseUtil db = new DatabaseUtil(RuntimeEnvironment.getApplication());
        // Every accented letter that the search folds, and accented category names.
        assertEquals(10, db.getRecherche("voila la lecon a retenir, expliquee en detail : meme la ou l'ame connait le cote sur", 1).size());
        // Each pair is a category id and its name written without accents; searching that name
        // within the category must match every entry, counted against getRabbanaByCategory.
        String[][] cases = {{"5", "jeune & ramadan"}, {"9", "les prophetes"}, {"11", "bienseance"}, {"13", "generalites"}};
        for (String[] c : cases) {
            int category = Integer.parseInt(c[0]);
            assertEquals(c[1], db.getRabbanaByCategory(category).size(), db.getRecherche(c[1], category).size());
        }
        // Searching category 2 for "croyance" finds nothing, so results are kept to the given
        // category.
        assertEquals(0, db.getRecherche("croyance", 2).size());
    }
}
