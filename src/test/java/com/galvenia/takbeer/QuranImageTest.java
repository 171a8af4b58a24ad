/*
 * Robolectric tests for the page-image Quran reader: opening pages from the surah, juz and
 * bookmark lists, turning pages, the bookmark sheet shown after a tap on the page, and resume.
 * Bookmarks are checked directly in the BookMarks table of QuraanImageDBHelper, whose cached
 * static handle is cleared before each test. A page tap is a touch down and up followed by idling
 * the main looper, after which the newest fragment must be the bookmark sheet.
 */
package com.galvenia.takbeer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvenia.takbeer.DB.QuraanImageDBHelper;
import com.galvenia.takbeer.activities.MainActivity;
import com.galvenia.takbeer.activities.QuranImageActivity;
import com.galvenia.takbeer.activities.SurahActivity;
import com.galvenia.takbeer.fragments.UDIBookmarkFragment;
import com.galvenia.takbeer.utils.Constants;
import com.galvenia.takbeer.utils.SharedPrefUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class QuranImageTest extends AppHost {

    @Before
    public void freshImageDatabase() {
        // Clearing both static fields makes the helper open its database again for this test's
        // application instead of reusing a handle cached by an earlier test.
        ReflectionHelpers.setStaticField(QuraanImageDBHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(QuraanImageDBHelper.class, "sqliteDb", null);
    }

    // Image mode: surah and juz lists open their pages, next/previous turn pages, a tap adds, moves and deletes a bookmark, the bookmark list and resume reopen pages.
    @Test
    public void pagesBookmarksAndResume() throws Exception {
        startStandIns(null);
        setUpUser("1", "1");
        giveFix(21.4225, 39.8262, "Makkah", "SA");
        launch(MainActivity.class).handleClickItem("Quran");
        Activity quran = next();
        ListView list = quran.findViewById(R.id.surahListView);
        assertEquals(114, list.getAdapter().getCount());
        // Row 4 of the surah list opens page 106.
        Activity page = open(list, 4);
        assertEquals("106", text(page.getWindow().getDecorView(), R.id.txtPageNum));

        click(quran, R.id.btnJuz);
        list = quran.findViewById(R.id.surahListView);
        assertEquals(30, list.getAdapter().getCount());
        page = open(list, 6);
        assertEquals("121", text(page.getWindow().getDecorView(), R.id.txtPageNum));
        // Juz row 6 starts at page 121; next, next, previous goes 121, 122, 123, 122.
        click(page, R.id.btnNext);
        click(page, R.id.btnNext);
        click(page, R.id.btnPre);
        assertEquals("122", text(page.getWindow().getDecorView(), R.id.txtPageNum));
        assertEquals(R.drawable.p_122, shadowOf(((ImageView) page.findViewById(R.id.imgQuraan)).getDrawable()).getCreatedFromResId());

        // The fields are engName, translation, type, page, X and Y. The bookmark keeps the juz's
        // start "P-121" but page 122, and the tap at (300, 500) is stored as (260, 440), that is
        // 40 left and 60 up.
        tap(page, 300, 500, R.id.addBookmark);
        assertEquals("Bookmark Added Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("[Wa Idha Samiu P-121 Juzz 122 260 440]", bookmarks().toString());
        // Moving the bookmark with a tap at (100, 200) stores (60, 140), the same offset.
        tap(page, 100, 200, R.id.updateBookmark);
        assertEquals("[Wa Idha Samiu P-121 Juzz 122 60 140]", bookmarks().toString());

        ((BottomNavigationView) quran.findViewById(R.id.navBottom)).setSelectedItemId(R.id.action_bookmark);
        shadowOf(Looper.getMainLooper()).idle();
        list = quran.findViewById(R.id.surahListView);
        assertEquals(1, list.getAdapter().getCount());
        page = open(list, 0);
        assertEquals("122", text(page.getWindow().getDecorView(), R.id.txtPageNum));
        // The tap point does not matter here; the sheet's delete option removes the only bookmark.
        tap(page, 50, 50, R.id.deleteBookmark);
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, bookmarks().size());

        // Page 123 is the last page viewed, and resume reopens it.
        click(page, R.id.btnNext);
        page.onBackPressed();
        ((BottomNavigationView) quran.findViewById(R.id.navBottom)).setSelectedItemId(R.id.action_resume);
        page = next();
        assertEquals("123", text(page.getWindow().getDecorView(), R.id.txtPageNum));
    }

    // The last juz and the last surah take bookmarks to the end of the book; the page buttons stop at the first and last pages.
    @Test
    public void lastJuzAndPageLimits() throws Exception {
        // Image mode is set directly and the surah list is launched with its date extras, without
        // going through home.
        new SharedPrefUtils(app).setBool("quraan_read_image", true);
        Activity quran = launch(SurahActivity.class, new Intent(app, SurahActivity.class)
                .putExtra("engDate", "Friday Jan 01, 2027").putExtra("hijriDate", new String[]{"22", "Rajab", "1448"}));
        click(quran, R.id.btnJuz);
        Activity page = open(quran.findViewById(R.id.surahListView), 29);
        tap(page, 300, 500, R.id.addBookmark);
        assertEquals("[Amma P-582 Juzz 582 260 440]", bookmarks().toString());

        // Pressing previous on page 0 and next on the last index both leave the page unchanged.
        for (int last : new int[]{0, Constants.pages.length - 1}) {
            page = launch(QuranImageActivity.class, new Intent(app, QuranImageActivity.class)
                    .putExtra("pageNum", last).putExtra("from", "Surah"));
            click(page, last == 0 ? R.id.btnPre : R.id.btnNext);
            assertEquals(String.valueOf(last), text(page.getWindow().getDecorView(), R.id.txtPageNum));
        }
        // The last page has no bookmark, so the delete option shows no toast.
        int toasts = ShadowToast.shownToastCount();
        tap(page, 300, 500, R.id.deleteBookmark);
        assertEquals(toasts, ShadowToast.shownToastCount());
        tap(page, 300, 500, R.id.addBookmark);
        // The last page is recorded as a Surah bookmark for the final surah at page 611.
        assertEquals("[Amma P-582 Juzz 582 260 440, An-Nas Mankind Surah 611 260 440]", bookmarks().toString());
    }

    private Activity open(ListView list, int row) throws Exception {
        // Builds a new row view from the adapter and clicks it, so the row's own click listener,
        // not the ListView's item listener, must start the page.
        list.getAdapter().getView(row, null, list).performClick();
        Activity page = next();
        assertEquals(QuranImageActivity.class, page.getClass());
        return page;
    }

    private static void tap(Activity page, float x, float y, int choice) {
        View image = page.findViewById(R.id.imgQuraan);
        // A down at 0 ms and an up at 50 ms at the same point make a short tap.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = ((FragmentActivity) page).getSupportFragmentManager().getFragments();
        Fragment sheet = shown.get(shown.size() - 1);
        assertEquals(UDIBookmarkFragment.class, sheet.getClass());
        sheet.getView().findViewById(choice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Rows come back in table order, each as its six columns joined by spaces.
     */
    private static List<String> bookmarks() {
        List<String> rows = new ArrayList<>();
        Cursor c = QuraanImageDBHelper.rawQuery("SELECT engName, engTranslation, type, pageNo, X_axis, Y_axis FROM BookMarks");
        while (c.moveToNext()) {
            rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getString(3) + " " + c.getInt(4) + " " + c.getInt(5));
        }
        c.close();
        return rows;
    }
}
