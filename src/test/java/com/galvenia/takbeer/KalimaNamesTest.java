/*
 * Checks two screens of fixed content and the links between them. On the Kalima screen a row opens
 * a dialog with that Kalima's Arabic and English text. On the Names of Allah screen a row opens a
 * pager at that name. The buttons and swipes move the pager, a Tasbeeh button opens the counter
 * for the shown name, and a cancel button removes the pager. Helpers report which page the pager
 * shows and simulate a finger dragged across it.
 */
package com.galvenia.takbeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galvenia.takbeer.activities.KalmaActivity;
import com.galvenia.takbeer.activities.NamesOfAllahActivity;
import com.galvenia.takbeer.activities.TasbeehActivity;

import org.junit.Test;

import java.time.Duration;

public class KalimaNamesTest extends AppHost {

    /** Six Kalima rows; tapping the third opens its Arabic and English, Close dismisses. */
    @Test
    public void sixKalima() {
        // Rows are 0-based, so row 2 is the third Kalima.
        Activity screen = launch(KalmaActivity.class);
        ListView list = screen.findViewById(R.id.kalmaListView);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("Third Kalima Tamjeed", text(row(list, 2), R.id.txtTitleEnglish));
        row(list, 2).performClick();
        Dialog detail = latestDialog();
        View shown = detail.getWindow().getDecorView();
        assertEquals("كلمة تمجيد", text(shown, R.id.txtTitle));
        assertEquals("سُبْحَانَ اللَّهِ وَالْحَمْدُ لِلَّهِ وَلَا إِلَٰهَ إِلَّا اللَّهُ وَاللَّهُ أَكْبَرُ وَلَا حَوْلَ وَلَا قُوَّةَ إِلَّا بِاللَّهِ الْعَلِيِّ الْعَظِيمِ", text(shown, R.id.txtArabic));
        assertTrue(text(shown, R.id.txtEnglish).startsWith("Glory be to Allah, all praise"));
        // Close dismisses the dialog that the row opened.
        detail.findViewById(R.id.btnClose).performClick();
        assertFalse(detail.isShowing());
    }

    /**
     * Gives the scroll animation two seconds of looper time and applies its final position.
     * Returns the name on the child whose left edge equals the pager's scroll offset, or null if
     * no child lines up with it.
     */
    private static String shownName(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return text(pager.getChildAt(i), R.id.txtEngName);
            }
        }
        return null;
    }

    /** A finger across the middle of the pager from x1 to x2 (a tap when they are equal). */
    private static void drag(ViewPager pager, float x1, float x2) {
        // The finger goes down, makes five evenly spaced moves 20 ms apart, and lifts at 100 ms.
        // On a 1000-pixel-wide pager, a drag from 900 to 100 passes through 740, 580, 420, 260 and
        // 100.
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y, 0));
    }

    /** 99 names; a row opens the pager there, Next/Previous and a swipe move it, a tap doesn't, Tasbeeh counts the shown name, Close removes it. */
    @Test
    public void namesOfAllah() throws Exception {
        // The activity's list is static, so it is cleared to stop entries from an earlier launch
        // being added to the 99.
        NamesOfAllahActivity.list.clear();
        Intent intent = new Intent(app, NamesOfAllahActivity.class)
                .putExtra("engDate", "Monday Apr 12, 2021").putExtra("hijriDate", "29 Shaban 1442");
        FragmentActivity screen = launch(NamesOfAllahActivity.class, intent);
        // The two extras are shown Hijri date first, then a newline, with the English date
        // expanded to full weekday and month names.
        assertEquals("29 Shaban 1442 \n Monday, April 12, 2021", text(screen.getWindow().getDecorView(), R.id.namesDate));
        ListView list = screen.findViewById(R.id.namesOfAllahListView);
        assertEquals(99, list.getAdapter().getCount());
        // Row 1 opens the pager on the second name, Ar-Raheem. Two Next clicks reach Al-Quddus and
        // Previous returns to Al-Malik.
        row(list, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = screen.findViewById(R.id.namesOfAllahPager);
        assertEquals("Ar-Raheem", shownName(pager));
        click(screen, R.id.btnNext);
        click(screen, R.id.btnNext);
        assertEquals("Al-Quddus", shownName(pager));
        click(screen, R.id.btnPre);
        assertEquals("Al-Malik", shownName(pager));
        // A tap, where x1 equals x2, leaves the page where it is.
        drag(pager, pager.getWidth() / 2f, pager.getWidth() / 2f);
        assertEquals("Al-Malik", shownName(pager));
        // A right-to-left drag across most of the width moves forward one name each time, first to
        // Al-Quddus and then to As-Salam.
        drag(pager, pager.getWidth() * 0.9f, pager.getWidth() * 0.1f);
        assertEquals("Al-Quddus", shownName(pager));
        drag(pager, pager.getWidth() * 0.9f, pager.getWidth() * 0.1f);
        assertEquals("As-Salam", shownName(pager));

        // Tasbeeh opens the counter for the shown name, As-Salam, with its Arabic, its meaning and
        // a total of 100.
        click(screen, R.id.btnTasbeeh);
        Activity tasbeeh = next();
        assertEquals(TasbeehActivity.class, tasbeeh.getClass());
        assertEquals("السلام", text(tasbeeh.getWindow().getDecorView(), R.id.txtDua));
        assertEquals("The Source of Peace", text(tasbeeh.getWindow().getDecorView(), R.id.txtDuaTrans));
        assertEquals("100", text(tasbeeh.getWindow().getDecorView(), R.id.txtTotalView));

        // Cancel removes the pager from the layout, so the view can no longer be found.
        click(screen, R.id.btnCancel);
        assertNull(screen.findViewById(R.id.namesOfAllahPager));
    }
}
