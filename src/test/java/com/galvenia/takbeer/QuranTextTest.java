/*
 * Robolectric test of the text-mode Quran reader across home, settings and the surah list. The
 * first home launch runs the Quran import under a progress dialog. Settings then switch to text
 * mode and hide translations, next and previous step through surahs and juz, a long press
 * bookmarks an ayah, and the bookmark and resume tabs reopen it. The settings activity stays open,
 * so its switches are flipped while the reader screens are still alive.
 */
package com.galvenia.takbeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvenia.takbeer.activities.MainActivity;
import com.galvenia.takbeer.activities.QuranDetailActivity;
import com.galvenia.takbeer.fragments.BottomSheetFragment;
import com.galvenia.takbeer.utils.Constants;
import com.galvenia.takbeer.utils.SharedPrefUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class QuranTextTest extends AppHost {

    // Text mode: the first start imports the surahs, the surah list opens ayahs with translation, next/previous change surah, long-press bookmarks, the bookmark list and resume reopen the ayah.
    @Test
    public void importedSurahsBookmarksAndResume() throws Exception {
        startStandIns(null);
        SharedPrefUtils prefs = setUpUser("1", "1");
        giveFix(21.4225, 39.8262, "Makkah", "SA");
        MainActivity home = launch(MainActivity.class);
        Dialog importing = latestDialog();
        assertTrue(importing instanceof ProgressDialog);
        // The import runs until this preference becomes true; a second launch must then show no
        // new dialog.
        waitFor(() -> prefs.getBool(Constants.KEY_IS_QURAAN_INSERT));
        launch(MainActivity.class);
        assertSame(importing, latestDialog());

        home.handleClickItem("Settings");
        Activity settings = next();
        // Switches the Quran tile from page images to the text reader.
        click(settings, R.id.switchQImage);
        home.handleClickItem("Quran");
        Activity quran = next();
        ListView list = quran.findViewById(R.id.surahListView);
        assertEquals(114, list.getAdapter().getCount());
        // Rows are zero-based, so row 111 is surah 112, which matches the surahNum checked for the
        // bookmark below.
        list.getAdapter().getView(111, null, list).performClick();
        Activity detail = next();
        assertEquals("سورة الإخلاص", text(detail.getWindow().getDecorView(), R.id.txtSurahTitle));
        RecyclerView ayahs = detail.findViewById(R.id.quranListView);
        assertEquals(5, ayahs.getAdapter().getItemCount());
        // The second text in an ayah row is its English translation.
        assertEquals("Allah, the Eternal Refuge.", texts(row(ayahs, 2)).get(1));
        click(detail, R.id.btnNext);
        assertEquals("سورة الفلق", text(detail.getWindow().getDecorView(), R.id.txtSurahTitle));
        assertEquals(6, ayahs.getAdapter().getItemCount());
        click(detail, R.id.btnNext);
        click(detail, R.id.btnNext);
        assertEquals(7, ayahs.getAdapter().getItemCount());
        click(detail, R.id.btnPre);
        // Turning translation off in the still-open settings screen takes effect when previous
        // loads the surah again; the row then holds one text.
        click(settings, R.id.switchTrans);
        click(detail, R.id.btnPre);
        assertEquals(5, ayahs.getAdapter().getItemCount());
        assertEquals(1, texts(row(ayahs, 2)).size());

        row(ayahs, 2).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = ((FragmentActivity) detail).getSupportFragmentManager().getFragments();
        assertEquals(BottomSheetFragment.class, shown.get(shown.size() - 1).getClass());
        // Bookmarks the ayah at adapter position 2, which opens below as ayah "2".
        shown.get(shown.size() - 1).getView().findViewById(R.id.bookMark).performClick();
        assertEquals("Bookmark added successfully", ShadowToast.getTextOfLatestToast());
        detail.onBackPressed();
        // Leaving the detail screen has saved the ayah to resume at.
        String resumeAt = prefs.get("resume_ayah_no");

        click(quran, R.id.btnJuz);
        list = quran.findViewById(R.id.surahListView);
        assertEquals(30, list.getAdapter().getCount());
        list.getAdapter().getView(29, null, list).performClick();
        detail = next();
        assertEquals(app.getResources().getStringArray(R.array.juz_arabic_name)[29], text(detail.getWindow().getDecorView(), R.id.txtSurahTitle));
        ayahs = detail.findViewById(R.id.quranListView);
        assertEquals(16, ayahs.getAdapter().getItemCount());
        // Next on juz 30, the last juz, keeps the same 16 rows.
        click(detail, R.id.btnNext);
        assertEquals(16, ayahs.getAdapter().getItemCount());
        click(detail, R.id.btnPre);
        assertEquals(1, ayahs.getAdapter().getItemCount());

        BottomNavigationView nav = quran.findViewById(R.id.navBottom);
        nav.setSelectedItemId(R.id.action_bookmark);
        shadowOf(Looper.getMainLooper()).idle();
        list = quran.findViewById(R.id.surahListView);
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        // The started intent is read without creating the activity; surahNum is an int extra and
        // ayahNum a string.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(112, opened.getIntExtra("surahNum", 0));
        assertEquals("2", opened.getStringExtra("ayahNum"));
        // A long press on the bookmark row opens the same bottom sheet on the list screen.
        list.getAdapter().getView(0, null, list).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown = ((FragmentActivity) quran).getSupportFragmentManager().getFragments();
        assertEquals(BottomSheetFragment.class, shown.get(shown.size() - 1).getClass());

        nav.setSelectedItemId(R.id.action_resume);
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(112, opened.getIntExtra("surahNum", 0));
        assertEquals(resumeAt, opened.getStringExtra("ayahNum"));
    }

    /**
     * Returns the laid-out row at that position; a position that is not laid out gives null and
     * the test fails.
     */
    private static View row(RecyclerView ayahs, int position) {
        return ayahs.findViewHolderForAdapterPosition(position).itemView;
    }
}
