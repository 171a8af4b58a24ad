/*
 * Exercises the tasbeeh counter screen and the screen for adding a tasbeeh, through clicks on
 * their views. The first test covers target selection, the tap counter with its Start, Complete
 * and Reset states, and a round trip through the list screen. The list screen is built by hand
 * from the captured intent and fed back with receiveResult, and a new entry appears after a stop
 * and restart. The second test checks field validation, then checks that nothing reached the
 * database.
 */
package com.galvenia.takbeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galvenia.takbeer.DB.DBSqli;
import com.galvenia.takbeer.activities.AddTasbeehActivity;
import com.galvenia.takbeer.activities.TasbeehListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;


public class TasbeehTest extends AppHost {

    @BeforeClass
    public static void standIns() throws Exception {
        startStandIns(null);
    }

    /**
     * Clicks the same view repeatedly, standing in for a user tapping the counter.
     */
    private static void tap(Activity screen, int id, int times) {
        for (int i = 0; i < times; i++) {
            click(screen, id);
        }
    }

    /** Preset and custom targets, Start, counting to Complete, Reset; an added tasbeeh is listed and a picked one's count becomes the target. */
    @Test
    public void tasbeeh() throws Exception {
        home().handleClickItem("Tasbeeh");
        Activity screen = next();
        View root = screen.getWindow().getDecorView();
        // The target starts at 33. Preset buttons set 99 or 41, and the custom field shows
        // whatever number is typed.
        assertEquals("33", text(root, R.id.txtTotalView));
        click(screen, R.id.count99);
        assertEquals("99", text(root, R.id.txtTotalView));
        click(screen, R.id.count41);
        assertEquals("41", text(root, R.id.txtTotalView));
        click(screen, R.id.countCustom);
        ((EditText) screen.findViewById(R.id.editCustom)).setText("5");
        assertEquals("5", text(root, R.id.txtTotalView));

        click(screen, R.id.startStopContainer);
        // Start shows the tap area that counts.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clickLayout).getVisibility());
        tap(screen, R.id.clickLayout, 4);
        assertEquals("4", text(root, R.id.txtCounterView));
        assertEquals("Start", text(root, R.id.btnStart));
        tap(screen, R.id.clickLayout, 2);
        // Six taps against a target of 5 leave the counter at 5: counting stops at the target, the
        // button reads Complete and the tap area hides.
        assertEquals("5", text(root, R.id.txtCounterView));
        assertEquals("Complete", text(root, R.id.btnStart));
        assertEquals(View.GONE, screen.findViewById(R.id.clickLayout).getVisibility());
        // Clicking at Complete sets the counter back to 0 and the button back to Start.
        click(screen, R.id.startStopContainer);
        assertEquals("Start", text(root, R.id.btnStart));
        assertEquals("0", text(root, R.id.txtCounterView));
        click(screen, R.id.startStopContainer);
        tap(screen, R.id.clickLayout, 2);
        // Reset also zeroes the counter mid-count and hides the tap area.
        click(screen, R.id.btnReset);
        assertEquals("0", text(root, R.id.txtCounterView));
        assertEquals(View.GONE, screen.findViewById(R.id.clickLayout).getVisibility());

        click(screen, R.id.txtSelectTasbeeh);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        ActivityController<TasbeehListActivity> lists =
                Robolectric.buildActivity(TasbeehListActivity.class, pick.intent).setup();
        ListView list = lists.get().findViewById(R.id.duaListView);
        // The list starts with 8 preset entries.
        assertEquals(8, list.getAdapter().getCount());
        click(lists.get(), R.id.btnAdd);
        // The stop, then restart and resume, make the list reload, so the new entry shows as the
        // ninth.
        lists.pause().stop();
        Activity add = next();
        ((EditText) add.findViewById(R.id.txtDhikarName)).setText("Ya Rahman");
        ((EditText) add.findViewById(R.id.dhikarCount)).setText("7");
        click(add, R.id.btnDone);
        assertTrue(add.isFinishing());
        lists.restart().resume();
        list = lists.get().findViewById(R.id.duaListView);
        assertEquals(9, list.getAdapter().getCount());
        View added = list.getAdapter().getView(8, null, list);
        assertEquals("Ya Rahman", text(added, R.id.txtArabic));
        assertEquals("7", text(added, R.id.txtCount));

        // Picks the added entry, then entry 3. Each pick finishes the list and returns its result
        // to the counter, so the last pick decides the final state.
        for (int picked : new int[]{8, 3}) {
            list.getAdapter().getView(picked, null, list).performClick();
            assertTrue(lists.get().isFinishing());
            shadowOf(screen).receiveResult(pick.intent, shadowOf(lists.get()).getResultCode(),
                    shadowOf(lists.get()).getResultIntent());
        }
        assertEquals("There is no god but Allah", text(root, R.id.txtDuaTrans));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtDuaTrans).getVisibility());
        // Entry 3 sets its translation and a target of 100, and the counter resets to 0.
        assertEquals("100", text(root, R.id.txtTotalView));
        assertEquals("0", text(root, R.id.txtCounterView));
    }

    /** Done with a blank name, an empty count or a non-numeric count shows that field's error and saves nothing. */
    @Test
    public void addTasbeehChecks() {
        Activity add = launch(AddTasbeehActivity.class);
        EditText name = add.findViewById(R.id.txtDhikarName);
        EditText count = add.findViewById(R.id.dhikarCount);
        // A name of only spaces counts as empty.
        name.setText("  ");
        count.setText("7");
        click(add, R.id.btnDone);
        assertEquals("Field Can't be empty", String.valueOf(name.getError()));
        name.setText("Ya Rahman");
        count.setText("");
        click(add, R.id.btnDone);
        assertEquals("Field Can't be empty", String.valueOf(count.getError()));
        count.setText("12a");
        click(add, R.id.btnDone);
        // A count with letters gets its own error, distinct from the empty-field message.
        assertEquals("Count Should be Numeric", String.valueOf(count.getError()));
        assertFalse(add.isFinishing());
        DBSqli db = new DBSqli(app).open();
        // An empty database confirms that none of the three attempts saved a row.
        assertEquals(0, db.getDuaTotalCounts());
        db.close();
    }
}
