/*
 * Lets the user choose between two fiqh options and stores the choice under the "fiqh" preference
 * as "1" or "2". The saved value decides which radio button starts checked, and a new selection
 * saves and closes the screen at once.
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

public class FiqhSettingsActivity extends AppCompatActivity {
    private SharedPrefUtils prefUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fiqh_settings);
        prefUtils = new SharedPrefUtils(this);

        RadioGroup prayerTypeRdo = (RadioGroup) findViewById(R.id.prayerTypeRdo);
        RadioButton hanfiRdo = (RadioButton) findViewById(R.id.btnHanfi);
        RadioButton shafRdo = (RadioButton) findViewById(R.id.btnShafi);
        ImageView btnBack = (ImageView) findViewById(R.id.btnBack);

        // The preference must hold an integer string, or parseInt throws. Only 1 selects Hanafi;
        // any other number selects Shafi.
        int savedFiqh = Integer.parseInt(prefUtils.get("fiqh"));

        if (savedFiqh == 1) {
            hanfiRdo.setChecked(true);
        } else {
            shafRdo.setChecked(true);
        }

        // The listener is attached after the initial check, so restoring the saved choice does not
        // trigger a save and finish.
        prayerTypeRdo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.btnHanfi) {
                    prefUtils.set("fiqh", "1");
                    finish();
                }
                if (checkedId == R.id.btnShafi) {
                    prefUtils.set("fiqh", "2");
                    finish();
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
