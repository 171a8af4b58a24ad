/*
 * Asks for a prayer-time calculation method and stores it under "cal_method" before handing over
 * to MainActivity. showDialog inflates the picker layout and records each radio change in
 * calMethod. When the button is pressed, it saves that number as a string and starts MainActivity
 * with FLAG_ACTIVITY_CLEAR_TOP, then finishes this screen.
 */
package com.galvenia.takbeer.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.utils.SharedPrefUtils;

public class CalculationMethodActivity extends AppCompatActivity {

    private SharedPrefUtils prefUtils;
    /**
     * Stays 1 if the button is pressed before any radio change arrives, so "1" is then what gets
     * saved.
     */
    private int calMethod=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation_method);
        prefUtils = new SharedPrefUtils(this);
        showDialog();
    }
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CalculationMethodActivity.this);
        AlertDialog alertDialog = builder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = getLayoutInflater();
        // Listeners are attached to this inflated copy, and setContentView at the end makes it the
        // visible one, so the wired views and the shown views are the same.
        View dialog_layout = inflater.inflate(R.layout.activity_calculation_method,null);

        Button btnLocEnable = (Button) dialog_layout.findViewById(R.id.btnLocEnable);
        RadioGroup prayerTypeRdo = (RadioGroup) dialog_layout.findViewById(R.id.prayerTypeRdo);

        // Each known button ID maps to a number from 1 to 5; any other ID leaves calMethod
        // unchanged.
        prayerTypeRdo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.btnMWL){
                    calMethod=1;
                }
                if(checkedId==R.id.btnEGA){
                    calMethod=2;
                }
                if(checkedId==R.id.btnUSK){
                    calMethod=3;

                }
                if(checkedId==R.id.btnUUM){
                    calMethod=4;

                }
                if(checkedId==R.id.btnISNA){
                    calMethod=5;
                }
            }
        });
        btnLocEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String value=String.valueOf(calMethod);
                prefUtils.set("cal_method",value);
                Intent i = new Intent(CalculationMethodActivity.this, MainActivity.class);
                // If a MainActivity is already in the task, the activities above it are cleared
                // instead of a second copy being stacked on top.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // Finishing removes this picker, so Back from MainActivity does not return to it.
                finish();
            }
        });
        alertDialog.setCancelable(false);
        setContentView(dialog_layout);
    }

}
