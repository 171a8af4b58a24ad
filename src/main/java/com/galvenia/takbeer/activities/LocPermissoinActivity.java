/*
 * First-run location permission screen: onCreate stores three default settings, then
 * permissionCheck either finds location access already granted or swaps in a layout whose button
 * asks for fine location. The real permission answer and the already-granted case both end in
 * onRequestPermissionsResult. It picks the next screen from the saved "fiqh" and "cal_method"
 * values and finishes this one, so this screen is left only through that routing.
 */
package com.galvenia.takbeer.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.utils.SharedPrefUtils;

public class LocPermissoinActivity extends AppCompatActivity {
    /**
     * Request code that ties the request made by the enable button to the branch in
     * onRequestPermissionsResult; results carrying any other code are ignored there.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 101;
    private SharedPrefUtils prefUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loc_permissoin);
        prefUtils = new SharedPrefUtils(this);
        // These three defaults are written on every creation of this screen, so a value changed
        // elsewhere is reset whenever this screen opens again.
        prefUtils.setBool("auto_location", true);
        prefUtils.setBool("time_format_24", false);
        prefUtils.setBool("eng_trans", true);

        // With access already granted there is nothing to ask, so the screen moves on as a granted
        // answer in onRequestPermissionsResult would.
        if (permissionCheck()) {
            onRequestPermissionsResult(MY_PERMISSIONS_REQUEST_LOCATION, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
    }

    /**
     * Returns true when either fine or coarse location is granted. Only when both are missing does
     * it build the prompt and return false, and the next step then waits for the system to call
     * onRequestPermissionsResult after the button is tapped.
     */
    private boolean permissionCheck() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            View dialog = getLayoutInflater().inflate(R.layout.loc_per_dialog, null);
            Button mbEnable = (Button) dialog.findViewById(R.id.btnLocEnable);
            final AlertDialog alertDialog = new AlertDialog.Builder(LocPermissoinActivity.this).create();
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);

            // The enable button asks for the location permission
            mbEnable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only fine location is requested, although coarse alone is enough for
                    // permissionCheck to pass on a later launch.
                    ActivityCompat.requestPermissions(LocPermissoinActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);

                }
            });
            // The inflated prompt replaces the activity's own layout, so the enable button becomes
            // part of this screen's content.
            setContentView(dialog);

            return false;
        }

        //If the app already has the permission

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
         //Checking the request code of our request
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION) {

            // With no permissions in the answer nothing happens and the prompt stays on screen.
            if (permissions.length == 0) {
                return;
            }
            // Starts true, so an empty grantResults with a non-empty permissions array counts as
            // fully granted.
            boolean allPermissionsGranted = true;
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allPermissionsGranted = false;
                        break;
                    }
                }
            }
            if (!allPermissionsGranted) {
                // Each permission in the answer is examined; with the single-permission request
                // made here that is one pass. No rationale and not granted is how this code
                // recognises a permanent denial.
                for (String permission : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        //denied
                        Log.e("denied", permission);
                    } else {
                        // A live check against the current state: if the permission is granted now
                        // despite the denied answer, the user is routed on as in the granted
                        // branch.
                        if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                            //allowed
                            Log.e("allowed", permission);
                            // Routing by saved preferences: no "fiqh" value goes to
                            // PrayerTypeActivity, "fiqh" without "cal_method" goes to
                            // CalculationMethodActivity, and both present goes to MainActivity.
                            // finish() after each start removes this screen from the back stack.
                            if (prefUtils.get("fiqh") != null) {
                                if (prefUtils.get("cal_method") != null) {
                                    Intent i = new Intent(this, MainActivity.class);
                                    // CLEAR_TOP clears any activities above an existing
                                    // MainActivity in the task instead of stacking another copy on
                                    // top of them.
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    finish();
                                } else {
                                    startActivity(new Intent(this, CalculationMethodActivity.class));
                                    finish();
                                }
                            } else {
                                startActivity(new Intent(this, PrayerTypeActivity.class));
                                finish();
                            }
                        } else {
                            //set to never ask again
                            Log.e("set to never ask again", permission);

                            // The screen stays on the prompt; access can then only be granted from
                            // the system settings.
                            Toast.makeText(this, "You have forcefully denied some of the required permissions " +
                                    "for this action. " +
                                    "Please open settings, go to permissions and allow them.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                // Same routing as in the denied-but-now-granted case above.
                if (prefUtils.get("fiqh") != null) {
                    if (prefUtils.get("cal_method") != null) {
                        Intent i = new Intent(this, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    } else {
                        startActivity(new Intent(this, CalculationMethodActivity.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(this, PrayerTypeActivity.class));
                    finish();
                }
            }

        }
    }
}
