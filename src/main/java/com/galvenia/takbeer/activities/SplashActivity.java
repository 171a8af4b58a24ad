/*
 * Runs a store update check at launch, then routes the user to the first screen whose setup step
 * is still missing. The AppUpdaterUtils listener either shows updaterDialog or calls goToNext; a
 * failed check also goes on to goToNext. goToNext checks location permission, then a stored fiqh,
 * then a stored calculation method, and opens the matching screen. Every route in goToNext
 * finishes the splash. The dialog's cancel button finishes the splash without reaching goToNext.
 */
package com.galvenia.takbeer.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.github.javiersantos.appupdater.objects.Update;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.utils.SharedPrefUtils;

import java.net.URL;

public class SplashActivity extends AppCompatActivity {
    //variables
    private SharedPrefUtils prefUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        prefUtils = new SharedPrefUtils(this);

        // The check asks the Google Play listing; the listener below is the only place the splash
        // moves on from.
        AppUpdaterUtils appUpdaterUtils = new AppUpdaterUtils(this)
                .setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
                .withListener(new AppUpdaterUtils.UpdateListener() {
                    @Override
                    public void onSuccess(Update update, Boolean isUpdateAvailable) {
                        // Left with back while the check ran: nothing more to show or start.
                        if (isFinishing()) {
                            return;
                        }
                        String latestVersion = update.getLatestVersion();
                        Integer latestVersionCode = update.getLatestVersionCode();
                        String releaseNotes = update.getReleaseNotes();
                        URL urlToDownload = update.getUrlToDownload();

                        Log.d("Latest Version", latestVersion);
                        Log.d("Latest Version Code", String.valueOf(latestVersionCode));
                        Log.d("Release notes", String.valueOf(releaseNotes));
                        Log.d("URL", urlToDownload.toString());

                        // A ticked "is_update_show" check icon stops the prompt on later starts.
                        if (isUpdateAvailable && !prefUtils.getBool("is_update_show")) {
                            updaterDialog(urlToDownload.toString());
                        } else {
                            goToNext();
                        }
                    }

                    @Override
                    public void onFailed(AppUpdaterError error) {
                        Log.d("AppUpdater Error", "Something went wrong");
                        if (!isFinishing()) {
                            goToNext();
                        }
                    }
                });
        appUpdaterUtils.start();
    }

    /**
     * The order of checks sets the setup order: permission first, then fiqh, then calculation
     * method. For example, with permission granted and a fiqh stored but no method,
     * CalculationMethodActivity opens.
     */
    private void goToNext() {
        if (doesUserHavePermission()) {
            System.out.println("Permission granted");
            if (prefUtils.get("fiqh") != null) {
                if (prefUtils.get("cal_method") != null) {
                    // Only the fully set-up path waits 2000 ms before opening MainActivity; every
                    // other route opens its screen at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        }
                    }, 2000);
                } else {
                    startActivity(new Intent(this, CalculationMethodActivity.class));
                    finish();
                }
            } else {
                startActivity(new Intent(this, PrayerTypeActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(this, LocPermissoinActivity.class));
            finish();
            System.out.println("Permission Not Granted");
        }
    }

    /**
     * Either fine or coarse location is enough. ActivityCompat inherits checkSelfPermission from
     * ContextCompat, so both lines perform the same kind of check.
     */
    private boolean doesUserHavePermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void updaterDialog(final String url) {
        final AlertDialog dialog = new AlertDialog.Builder(SplashActivity.this, R.style.dialogAnimation).create();
        // The title feature is requested before the dialog is shown, and the transparent window
        // lets the inflated layout supply its own background.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final View view = getLayoutInflater().inflate(R.layout.app_update_dialog, null);
        dialog.setView(view);

        final ImageView btnCheck = view.findViewById(R.id.btnCheck);
        final TextView btnUpdate = view.findViewById(R.id.btnUpdate);
        final TextView btnCancel = view.findViewById(R.id.btnCancel);

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips "is_update_show" and swaps the icon to match. The flag is read
                // again on the next launch by the update check in onCreate.
                if (!prefUtils.getBool("is_update_show")) {
                    btnCheck.setImageResource(R.drawable.ic_check_circle_checked);
                    prefUtils.setBool("is_update_show", true);
                } else {
                    btnCheck.setImageResource(R.drawable.ic_check_circle);
                    prefUtils.setBool("is_update_show", false);
                }
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store URL in another activity; the dialog and splash stay where they
                // are.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the splash along with the dialog, so this launch never reaches goToNext.
                finish();
                dialog.dismiss();
            }
        });

        // Back presses and outside taps do not close the dialog, so only its buttons act.
        dialog.setCancelable(false);
        dialog.show();
    }
}
