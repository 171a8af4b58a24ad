/*
 * Drives the settings screen in Robolectric and checks that every control writes its value through
 * SharedPrefUtils and that the screen shows the stored values again. The test seeds a user, a
 * location fix and a geocoder entry, then opens Settings from the home menu. It starts each
 * sub-screen itself from the intent captured on the shadow application or activity, and hands
 * results back with receiveResult. Controller pause and resume then make Settings show the new
 * values.
 */
package com.galvenia.takbeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.galvenia.takbeer.activities.CalMethodSettingActivity;
import com.galvenia.takbeer.activities.FiqhSettingsActivity;
import com.galvenia.takbeer.activities.LocationChangeActivity;
import com.galvenia.takbeer.activities.MainActivity;
import com.galvenia.takbeer.activities.SettingsActivity;
import com.galvenia.takbeer.utils.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class SettingsTest extends AppHost {

    // Settings: the switches and the Hijri spinner store their values, the method and fiqh screens store theirs, change city stores the geocoded city and its coordinates.
    @Test
    public void settingsAreStored() throws Exception {
        startStandIns(null);
        SharedPrefUtils prefs = setUpUser("1", "3");
        // The fix reverse-geocodes to "Karachi, PK" as the current city. Lahore is registered so a
        // later search can find it; "Atlantis" is not registered.
        giveFix(24.861, 67.001, "Karachi", "PK");
        HostGeocoder.add("Lahore", "PK", 31.5204, 74.3587);
        launch(MainActivity.class).handleClickItem("Settings");
        // Settings is built from the captured intent through a controller, so the test can pause
        // and resume it later.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        SettingsActivity settings = controller.get();
        View root = settings.findViewById(android.R.id.content);
        assertEquals("Karachi, PK", text(root, R.id.currentCity));
        // The seeded values appear here as the Karachi method and HANFI; later asserts depend on
        // these starting points.
        assertEquals("University of Islamic Sciences, Karachi", text(root, R.id.calMethodName));
        assertEquals("HANFI", text(root, R.id.txtFiqh));

        // Parallel arrays: key i is stored by the switch with id switches[i].
        String[] keys = {"auto_location", "time_format_24", "eng_trans", "quraan_read_image"};
        int[] switches = {R.id.loctionSwitch, R.id.timeFormat24, R.id.switchTrans, R.id.switchQImage};
        for (int i = 0; i < keys.length; i++) {
            SwitchView view = settings.findViewById(switches[i]);
            boolean was = view.isChecked();
            // Every switch starts on except time_format_24 (i == 1).
            assertEquals(keys[i], i != 1, was);
            click(settings, switches[i]);
            // One click must flip the stored boolean.
            assertEquals(keys[i], !was, prefs.getBool(keys[i]));
        }

        Spinner spinner = settings.findViewById(R.id.spinnerDate);
        assertEquals("0", spinner.getSelectedItem());
        // Position 0 of the spinner stores "-2". Idling runs the selection callback that was
        // posted to the main looper.
        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-2", prefs.get("hijri_adjust_date"));

        click(settings, R.id.calMethodCont);
        Activity method = next();
        assertEquals(CalMethodSettingActivity.class, method.getClass());
        // The method screen preselects the radio for the stored Karachi method.
        assertTrue(((RadioButton) method.findViewById(R.id.btnUSK)).isChecked());
        click(method, R.id.btnISNA);
        // Picking ISNA stores "5" and closes the screen at once, with no confirm step.
        assertEquals("5", prefs.get("cal_method"));
        assertTrue(method.isFinishing());

        click(settings, R.id.txtFiqhCont);
        Activity fiqh = next();
        assertEquals(FiqhSettingsActivity.class, fiqh.getClass());
        assertTrue(((RadioButton) fiqh.findViewById(R.id.btnHanfi)).isChecked());
        click(fiqh, R.id.btnShafi);
        // Picking Shafi stores "2".
        assertEquals("2", prefs.get("fiqh"));
        assertTrue(fiqh.isFinishing());
        // Only after pause and resume do the fiqh and method labels show the new values.
        controller.pause().resume();
        assertEquals("SHAFI", text(root, R.id.txtFiqh));
        assertEquals("Islamic Society of North America (ISNA)", text(root, R.id.calMethodName));

        click(settings, R.id.currentCity);
        // Tapping the city starts the location screen for a result; the test launches it with the
        // captured intent.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        Activity change = launch(LocationChangeActivity.class, request.intent);
        ((EditText) change.findViewById(R.id.editLoc)).setText("Atlantis");
        click(change, R.id.btnSearch);
        // The search must run off the main thread; waitFor polls until the geocoder has recorded
        // its thread.
        waitFor(() -> HostGeocoder.searchThread != null);
        assertNotSame(Looper.getMainLooper().getThread(), HostGeocoder.searchThread);
        // An unknown place leaves the screen open.
        assertFalse(change.isFinishing());
        ((EditText) change.findViewById(R.id.editLoc)).setText("Lahore");
        click(change, R.id.btnSearch);
        waitFor(change::isFinishing);
        assertTrue(change.isFinishing());
        // The result is delivered by hand, because nothing routes it from the started screen back
        // to Settings.
        shadowOf(settings).receiveResult(request.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("Lahore, PK", prefs.get("location"));
        // Coordinates are stored as strings carrying the geocoder's numbers unchanged.
        assertEquals("31.5204 74.3587", prefs.get("latitude") + " " + prefs.get("longitude"));
        assertEquals("Lahore, PK", text(root, R.id.currentCity));
    }
}
