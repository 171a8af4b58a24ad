package com.galvenia.takbeer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenia.takbeer.activities.MainActivity;
import com.galvenia.takbeer.utils.Constants;
import com.galvenia.takbeer.utils.SharedPrefUtils;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.places.PlacesServer;

/**
 * The host as the start and the tests set it up: the stand-ins from stubs/, a GPS fix, the
 * geocoder's places, and helpers that drive the screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public abstract class AppHost {
    protected Application app = RuntimeEnvironment.getApplication();

    /** Points the app at the Places stand-in and at a store listing in stubs/ (none if null). */
    protected static void startStandIns(String listing) throws Exception {
        System.setProperty("takbeer.places.url", PlacesServer.start());
        if (listing == null) {
            System.clearProperty("appupdater.listing.url");
        } else {
            System.setProperty("appupdater.listing.url", new File("stubs", listing).toURI().toString());
        }
    }

    /** Gives the device a GPS fix, and the geocoder this city at it. */
    protected void giveFix(double lat, double lng, String city, String countryCode) {
        LocationManager manager = app.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
        HostGeocoder.places.clear();
        HostGeocoder.add(city, countryCode, lat, lng);
    }

    protected void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A user who has been through the first-run screens: permission, fiqh and method stored. */
    protected SharedPrefUtils setUpUser(String fiqh, String method) {
        grantLocation();
        SharedPrefUtils prefs = new SharedPrefUtils(app);
        prefs.set("fiqh", fiqh);
        prefs.set("cal_method", method);
        prefs.setBool("auto_location", true);
        return prefs;
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(app, screen));
    }

    /** Runs the main looper until the condition holds, letting background threads finish. */
    protected static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next screen the app starts and opens it as the system would. */
    protected Activity next() throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (started[0] == null) {
            throw new AssertionError("no screen was started");
        }
        Class<?> screen = Class.forName(started[0].getComponent().getClassName());
        return launch(screen.asSubclass(Activity.class), started[0]);
    }

    /** Home in Makkah for a set-up user, once its dua import has run (the Quran import is skipped). */
    protected MainActivity home() throws Exception {
        setUpUser("1", "1").setBool(Constants.KEY_IS_QURAAN_INSERT, true);
        giveFix(21.4225, 39.8262, "Makkah", "SA");
        MainActivity home = launch(MainActivity.class);
        AtomicBoolean done = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        waitFor(done::get);
        return home;
    }

    /** A list row as its adapter binds it. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of every shown TextView under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
