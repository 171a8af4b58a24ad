/*
 * Checks the dua feature from the home screen down to the SQLite table. One test follows the path
 * a user takes: categories, then one category's duas, then favouriting from the heart and
 * un-favouriting from the Fav tab, with each change confirmed in the table. Another test reruns
 * the home import and shows when it changes rows. A third calls the DBSqli methods directly on an
 * empty table.
 */
package com.galvenia.takbeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.ListView;

import com.galvenia.takbeer.DB.DBSqli;
import com.galvenia.takbeer.model.Duas;
import com.galvenia.takbeer.utils.SharedPrefUtils;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DuaTest extends AppHost {

    /**
     * Runs once for the class, so the places URL is set before any screen is launched and no store
     * listing is served.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        startStandIns(null);
    }

    /**
     * Opens and closes its own connection, and returns the first row with this content id, or null
     * when there is none.
     */
    private Duas stored(String contentId) {
        DBSqli db = new DBSqli(app).open();
        List<Duas> rows = db.getDuasByType(DBSqli.KEY_CONTENT_ID, contentId);
        db.close();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Home imports the duas; a category lists its duas; the heart favourites one; the Fav tab lists it and un-favouriting removes it. */
    @Test
    public void duas() throws Exception {
        home().handleClickItem("Dua");
        Activity tabs = next();
        ListView categories = tabs.findViewById(R.id.duaListView);
        // The Dua tab lists 8 categories. Row 1 is "Before Sleeping", which holds 2 duas.
        assertEquals(8, categories.getAdapter().getCount());
        assertEquals("Before Sleeping", text(row(categories, 1), R.id.txtTitle));
        row(categories, 1).performClick();
        Activity detail = next();
        ListView duas = detail.findViewById(R.id.detailDuaList);
        assertEquals(2, duas.getAdapter().getCount());
        assertEquals("O Allah, protect me from Your punishment on the Day You raise up Your servants.",
                text(row(duas, 1), R.id.txtTranslation));
        // Tapping the heart on the second dua stores is_fav "1" on row d03.
        row(duas, 1).findViewById(R.id.txtFav).performClick();
        assertEquals("1", stored("d03").getIs_fav());

        // The Fav tab reuses the same list view, and only the favourite row appears in it.
        click(tabs, R.id.btnFav);
        ListView favs = tabs.findViewById(R.id.duaListView);
        assertEquals(1, favs.getAdapter().getCount());
        assertEquals(stored("d03").getArabicName(), text(row(favs, 0), R.id.txtArabic));
        row(favs, 0).findViewById(R.id.txtFav).performClick();
        // Un-favouriting from this tab empties the list at once and writes "0" back to the table.
        assertEquals(0, favs.getAdapter().getCount());
        assertEquals("0", stored("d03").getIs_fav());
    }

    /** The import fills an empty table, skips at the same version, and after a version change updates rows by content id and adds missing ones. */
    @Test
    public void importBranches() throws Exception {
        home();
        DBSqli db = new DBSqli(app).open();
        // One import fills the empty table with 21 rows. Row d01 is then overwritten and
        // favourited, and row d13 is deleted, so the effect of the next import can be seen.
        assertEquals(21, db.getDuaTotalCounts());
        Duas first = stored("d01");
        db.duaUpdate(first.getId(), "d01", "Old", "Dua", "old", "old", "old", "9", 0, 0);
        db.duaUpdateIsFav(first.getId(), "1");
        db.delete(stored("d13").getId());
        db.close();

        // With the stored app version unchanged, the import is skipped and both edits remain.
        home();
        assertEquals("Old", stored("d01").getTitle());
        assertNull(stored("d13"));

        // A stored version of "0" no longer matches the app, so the next home launch imports
        // again.
        new SharedPrefUtils(app).set("old_app_version", "0");
        home();
        Duas updated = stored("d01");
        // The row is updated in place by content id. It keeps its row id and its favourite flag,
        // while its title and count are restored. The deleted d13 is inserted again, and the total
        // returns to 21.
        assertEquals(Arrays.asList(first.getId(), "Waking Up", "1", "1"),
                Arrays.asList(updated.getId(), updated.getTitle(), updated.getCount(), updated.getIs_fav()));
        assertEquals("Forgiveness", stored("d13").getTitle());
        db.open();
        assertEquals(21, db.getDuaTotalCounts());
        db.close();
    }

    /** DBSqli inserts rows, finds them by a column's value, sets one row's favourite flag and counts rows. */
    @Test
    public void dbSqli() {
        DBSqli db = new DBSqli(app).open();
        // The second argument is the title, which is the column searched below.
        db.DuaEntry("m1", "Mosque", "Dua", "a1", "e1", "1", 0, 0, "r1", "0", "0", "m1");
        // DuaEntry returns the new row's id, which is used below to favourite that row.
        long second = db.DuaEntry("m2", "Mosque", "Dua", "a2", "e2", "3", 0, 0, "r2", "0", "0", "m2");
        db.DuaEntry("t1", "SubhanAllah", "Tasbeeh", "a3", "e3", "33", 0, 0, "", "0", "0", "t1");
        assertEquals(3, db.getDuaTotalCounts());

        List<String> mosque = new ArrayList<>();
        // Only the two rows titled "Mosque" match, in insertion order. The Tasbeeh row is left
        // out.
        for (Duas dua : db.getDuasByType(DBSqli.KEY_TITLE, "Mosque")) {
            mosque.add(dua.getContentId() + " " + dua.getArabicName() + " " + dua.getEngTranslation() + " " + dua.getCount() + " " + dua.getRef());
        }
        assertEquals(Arrays.asList("m1 a1 e1 1 r1", "m2 a2 e2 3 r2"), mosque);

        // The update reports 1 changed row. Afterwards only m2 has flag "1", and the other two
        // still have "0".
        assertEquals(1, db.duaUpdateIsFav((int) second, "1"));
        List<Duas> favs = db.getDuasByType(DBSqli.KEY_IS_FAV, "1");
        assertEquals(1, favs.size());
        assertEquals("m2", favs.get(0).getContentId());
        assertEquals(2, db.getDuasByType(DBSqli.KEY_IS_FAV, "0").size());
        db.close();
    }
}
