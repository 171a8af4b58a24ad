package com.galvenia.takbeer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.galvenia.takbeer.activities.SplashActivity;
import com.galvenia.takbeer.utils.Constants;
import com.galvenia.takbeer.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app in its host from the launcher as a user would, taps through the
 * first-run screens to home, prints each screen's texts and saves a screenshot of home.
 * Arguments: latitude longitude city country-code (default Makkah). Not one of the tests.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHost {
    public static void main(String[] args) {
        // The test runs in Robolectric's own class loader, so the place goes there as a property.
        String[] place = {"21.4225", "39.8262", "Makkah", "SA"};
        System.arraycopy(args, 0, place, 0, Math.min(args.length, place.length));
        System.setProperty("start.place", String.join(",", place));
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String[] place = System.getProperty("start.place", "21.4225,39.8262,Makkah,SA").split(",");
        startStandIns("store-listing.json");
        giveFix(Double.parseDouble(place[0]), Double.parseDouble(place[1]), place[2], place[3]);

        Activity screen = launch(SplashActivity.class);
        show(screen);
        screen = next();
        show(screen);
        click(screen, R.id.btnLocEnable);
        // The user allows the location permission in the system dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        grantLocation();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        screen = next();
        show(screen);
        click(screen, R.id.btnHanfi);
        click(screen, R.id.btnLocEnable);
        screen = next();
        show(screen);
        click(screen, R.id.btnMWL);
        click(screen, R.id.btnLocEnable);
        screen = next();
        SharedPrefUtils prefs = new SharedPrefUtils(app);
        waitFor(() -> prefs.getBool(Constants.KEY_IS_QURAAN_INSERT));
        // One second on, so the countdown has ticked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(screen);
        System.out.println("Current prayer: " + text(screen.getWindow().getDecorView(), R.id.txtNamazTime));
        System.out.println("Next prayer: " + text(screen.getWindow().getDecorView(), R.id.txtNextSalah)
                + " at " + text(screen.getWindow().getDecorView(), R.id.txtNextSalahTime));

        View home = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888);
        home.draw(new Canvas(bitmap));
        File shot = new File("target", "home.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + shot.getPath());
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String line : texts(screen.getWindow().getDecorView())) {
            System.out.println("   " + line);
        }
    }
}
