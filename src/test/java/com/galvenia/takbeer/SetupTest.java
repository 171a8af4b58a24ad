/*
 * Follows the first-run path from splash to home, the store-update prompt, and how the
 * location-permission screen routes users. Permission results are delivered by calling
 * onRequestPermissionsResult directly after grantLocation. Each next screen is read from the
 * shadow application's queue of started activities. Timed splash steps are advanced by
 * nextAfterDelay. The update test points the checker at a local listing through a system property,
 * which noListing clears after every test.
 */
package com.galvenia.takbeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;

import com.galvenia.takbeer.activities.CalculationMethodActivity;
import com.galvenia.takbeer.activities.LocPermissoinActivity;
import com.galvenia.takbeer.activities.MainActivity;
import com.galvenia.takbeer.activities.PrayerTypeActivity;
import com.galvenia.takbeer.activities.SplashActivity;
import com.galvenia.takbeer.utils.Constants;
import com.galvenia.takbeer.utils.SharedPrefUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class SetupTest extends AppHost {
    /**
     * The permission array used when the tests deliver results by hand.
     */
    private static final String[] PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION};

    @After
    public void noListing() {
        // Clearing the property keeps the listing from one test out of later tests in the same
        // JVM.
        System.clearProperty("appupdater.listing.url");
    }

    // Splash -> permission -> fiqh -> method -> home, then a later start goes straight home.
    @Test
    public void firstRunSetupThenStraightHome() throws Exception {
        startStandIns(null);
        giveFix(21.4225, 39.8262, "Makkah", "SA");
        new SharedPrefUtils(app).setBool(Constants.KEY_IS_QURAAN_INSERT, true);
        Activity screen = launch(SplashActivity.class);
        screen = next();
        assertTrue(screen instanceof LocPermissoinActivity);
        // The enable button asks for fine location; no system dialog answers, so the test grants
        // the permission and calls the result itself.
        click(screen, R.id.btnLocEnable);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        grantLocation();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        screen = next();
        assertTrue(screen instanceof PrayerTypeActivity);
        // Fiqh and method screens each reuse btnLocEnable as their continue button after a choice.
        click(screen, R.id.btnShafi);
        click(screen, R.id.btnLocEnable);
        screen = next();
        assertTrue(screen instanceof CalculationMethodActivity);
        click(screen, R.id.btnISNA);
        click(screen, R.id.btnLocEnable);
        assertTrue(next() instanceof MainActivity);
        SharedPrefUtils prefs = new SharedPrefUtils(app);
        // Shafi is stored as "2" and ISNA as "5".
        assertEquals("2", prefs.get("fiqh"));
        assertEquals("5", prefs.get("cal_method"));

        // Clearing the queue makes the next started activity read be the one from the second
        // splash start.
        shadowOf(app).clearNextStartedActivities();
        launch(SplashActivity.class);
        // Once setup is stored, splash goes straight to home after its delay.
        assertEquals(MainActivity.class.getName(), nextAfterDelay().getComponent().getClassName());
    }

    // A newer store listing shows the update dialog on splash and home; check toggles, Update opens the store, Cancel closes.
    @Test
    public void newerListingShowsUpdateDialog() throws Exception {
        File listing = File.createTempFile("listing", ".json");
        listing.deleteOnExit();
        String url = "https://play.google.com/store/apps/details?id=com.galvenia.takbeer";
        // A listing with version code 2 is expected to count as newer than the installed build,
        // which is what makes the dialog appear.
        Files.writeString(listing.toPath(), "{\"latestVersion\": \"1.1\", \"latestVersionCode\": 2, "
                + "\"releaseNotes\": \"Fixes\", \"url\": \"" + url + "\"}");
        System.setProperty("appupdater.listing.url", listing.toURI().toString());
        Activity splash = launch(SplashActivity.class);
        // The listing is read asynchronously, so the test waits for the dialog.
        waitFor(() -> latestDialog() != null);
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        SharedPrefUtils prefs = new SharedPrefUtils(app);
        ImageView check = dialog.findViewById(R.id.btnCheck);
        // Each tap on the check icon flips is_update_show and swaps the icon between checked and
        // unchecked.
        check.performClick();
        assertTrue(prefs.getBool("is_update_show"));
        assertEquals(R.drawable.ic_check_circle_checked, shadowOf(check.getDrawable()).getCreatedFromResId());
        check.performClick();
        assertFalse(prefs.getBool("is_update_show"));
        assertEquals(R.drawable.ic_check_circle, shadowOf(check.getDrawable()).getCreatedFromResId());
        dialog.findViewById(R.id.btnUpdate).performClick();
        // Update opens the listing URL with ACTION_VIEW and leaves the dialog open; Cancel is
        // tested next on the same dialog.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(url, store.getDataString());
        dialog.findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        // Cancel dismisses the dialog and finishes splash without starting another screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        setUpUser("1", "1");
        prefs.setBool(Constants.KEY_IS_QURAAN_INSERT, true);
        launch(MainActivity.class);
        // The wait requires a new dialog that has an update button, so that the new home prompt is
        // picked and not the splash dialog.
        waitFor(() -> latestDialog() != dialog && latestDialog().findViewById(R.id.btnUpdate) != null);
        Dialog prompt = latestDialog();
        assertNotSame(dialog, prompt);
        prompt.findViewById(R.id.btnCancel).performClick();
        assertFalse(prompt.isShowing());

        // With the check icon ticked, the splash goes on without the prompt.
        prefs.setBool("is_update_show", true);
        launch(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), nextAfterDelay().getComponent().getClassName());
        // Splash goes home without building a new dialog: the latest dialog is still the one from
        // home.
        assertSame(prompt, latestDialog());
    }

    // LocPermissoinActivity: denied stays with a toast; granted routes by the stored fiqh and method.
    @Test
    public void permissionRouting() {
        LocPermissoinActivity screen = launch(LocPermissoinActivity.class);
        // A denied result starts nothing, keeps the screen, and shows a toast that mentions the
        // denial.
        screen.onRequestPermissionsResult(101, PERMISSION, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("denied"));

        grantLocation();
        SharedPrefUtils prefs = new SharedPrefUtils(app);
        prefs.set("fiqh", "1");
        // Fiqh is stored but no method yet, so a granted result goes to the method screen and
        // finishes this one.
        screen.onRequestPermissionsResult(101, PERMISSION, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CalculationMethodActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        prefs.set("cal_method", "3");
        // Once fiqh and method are both stored and permission is held, launching the screen
        // finishes it right away.
        screen = launch(LocPermissoinActivity.class);
        // Already granted: the screen moves on by itself.
        assertTrue(screen.isFinishing());
        screen.onRequestPermissionsResult(101, PERMISSION, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home is started with CLEAR_TOP so that earlier screens are removed from the stack.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * Polls for a started activity up to 200 times. Each round advances the main looper 100 ms of
     * virtual time and sleeps 20 ms of real time for background threads. The result is null if
     * nothing starts within 20 virtual seconds.
     */
    private Intent nextAfterDelay() throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        return started;
    }
}
