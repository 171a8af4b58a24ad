/*
 * Lets the user change the prayer-time calculation method, which is stored under "cal_method" in
 * shared preferences as a string from "1" to "5". onCreate checks the radio button for the number
 * passed in the "calMethInt" extra, then listens for a different choice. Picking one saves its
 * number and closes the screen at once; the home icon closes without saving.
 */
package com.galvenia.takbeer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.utils.SharedPrefUtils;

public class CalMethodSettingActivity extends AppCompatActivity {


    private SharedPrefUtils prefUtils;
    /**
     * Holds 1 to 5 in the order MWL, EGA, USK, UUM, ISNA; the number, not the button, is what gets
     * saved.
     */
    private int calMethod = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cal_method_setting);
        prefUtils = new SharedPrefUtils(this);
        RadioGroup prayerTypeRdo = (RadioGroup) findViewById(R.id.prayerTypeRdo);
        ImageView imgHome = (ImageView) findViewById(R.id.imgHome);

        RadioButton btnMWL = (RadioButton) findViewById(R.id.btnMWL);
        RadioButton btnEGA = (RadioButton) findViewById(R.id.btnEGA);
        RadioButton btnUSK = (RadioButton) findViewById(R.id.btnUSK);
        RadioButton btnUUM = (RadioButton) findViewById(R.id.btnUUM);
        RadioButton btnISNA = (RadioButton) findViewById(R.id.btnISNA);


        // A missing extra falls back to 1; a value outside 1 to 5 leaves every button unchecked.
        calMethod = getIntent().getIntExtra("calMethInt", 1);

        // This pre-check runs before the listener is attached below, so showing the current method
        // does not itself save and close the screen.
        if (calMethod == 1) {
            btnMWL.setChecked(true);
        } else if (calMethod == 2) {
            btnEGA.setChecked(true);

        } else if (calMethod == 3) {
            btnUSK.setChecked(true);

        } else if (calMethod == 4) {
            btnUUM.setChecked(true);

        } else if (calMethod == 5) {
            btnISNA.setChecked(true);

        }

        // RadioGroup reports only a change of selection, so tapping the method that is already
        // checked does nothing, and the user leaves with the home icon. Example: opened with 2,
        // tapping USK saves "3" and finishes.
        prayerTypeRdo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.btnMWL) {
                    calMethod = 1;
                    prefUtils.set("cal_method", String.valueOf(calMethod));
                    finish();
                }
                if (checkedId == R.id.btnEGA) {
                    calMethod = 2;
                    prefUtils.set("cal_method", String.valueOf(calMethod));
                    finish();
                }
                if (checkedId == R.id.btnUSK) {
                    calMethod = 3;
                    prefUtils.set("cal_method", String.valueOf(calMethod));
                    finish();
                }
                if (checkedId == R.id.btnUUM) {
                    calMethod = 4;
                    prefUtils.set("cal_method", String.valueOf(calMethod));
                    finish();
                }
                if (checkedId == R.id.btnISNA) {
                    calMethod = 5;
                    prefUtils.set("cal_method", String.valueOf(calMethod));
                    finish();
                }

            }
        });

        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
