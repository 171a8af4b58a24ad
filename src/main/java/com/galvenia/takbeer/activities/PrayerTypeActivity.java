/*
 * Asks the user to choose between two radio options, saves the choice under the "fiqh" preference,
 * and then moves on to the next setup screen. The inflated dialog layout becomes the activity's
 * content view. The radio listener updates the fiqh field, and the button stores it and routes to
 * MainActivity or CalculationMethodActivity, depending on whether "cal_method" is already saved.
 */
package com.galvenia.takbeer.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.utils.SharedPrefUtils;

public class PrayerTypeActivity extends AppCompatActivity {

    private SharedPrefUtils prefUtils;

    /**
     * This starts at 1, so pressing the button without touching the radio group stores "1". The
     * listener sets 1 for btnHanfi and 2 for btnShafi.
     */
    private int fiqh = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prayer_type);

        prefUtils = new SharedPrefUtils(this);
        showDialog();
    }

    private void showDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(PrayerTypeActivity.this).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        View view = getLayoutInflater().inflate(R.layout.prayer_type_dialog, null);
        Button btn = (Button) view.findViewById(R.id.btnLocEnable);
        RadioGroup rdoGp = view.findViewById(R.id.prayerTypeRdo);


        rdoGp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id leaves the previous value in place.
                if (i == R.id.btnHanfi){
                    fiqh=1;
                }
                if (i == R.id.btnShafi){
                    fiqh=2;
                }
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = String.valueOf(fiqh);
                // The value is stored as a string, so "1" or "2" is what readers of "fiqh"
                // receive.
                prefUtils.set("fiqh", value);

                // A saved calculation method means setup is complete, so the app goes to
                // MainActivity with CLEAR_TOP. Otherwise the next setup step opens. Both branches
                // call finish, so Back does not return to this screen.
                if (prefUtils.get("cal_method")!=null){
                    Intent i = new Intent(PrayerTypeActivity.this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }else {
                    startActivity(new Intent(PrayerTypeActivity.this, CalculationMethodActivity.class));
                    finish();
                }
            }
        });

        dialog.setCancelable(false);
        setContentView(view);
    }
}
