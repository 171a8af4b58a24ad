/*
 * Shows the app's settings and writes each change straight to SharedPrefUtils. init reads the
 * stored values into the switches, the method and fiqh labels, the city label and a Hijri
 * adjustment spinner (-2 to 2), then attaches this activity as the listener for all of them. init
 * runs from onCreate and again from onResume, so values changed in the method and fiqh screens
 * show on return. Tapping the city opens LocationChangeActivity for a result, and onActivityResult
 * stores the returned city and coordinates.
 */
package com.galvenia.takbeer.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class SettingsActivity extends AppCompatActivity implements SwitchView.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Switches for auto location, 24-hour time, English translation and Quran image reading; each
     * is tied to one preference key in both init and onCheckedChanged.
     */
    private SwitchView locSwitch, timeSwitch, switchTrans, switchQImage;
    private TextView txtCalMethodName, currentCity, txtFiqh;
    /**
     * Method number from the most recent init; onClick forwards it to the method screen.
     */
    int calMethod;
    private SharedPrefUtils prefUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        prefUtils = new SharedPrefUtils(this);
        init();
    }

    // find views, show saved settings and set listeners
    private void init() {
        locSwitch = findViewById(R.id.loctionSwitch);
        timeSwitch = findViewById(R.id.timeFormat24);
        switchTrans = findViewById(R.id.switchTrans);
        switchQImage = findViewById(R.id.switchQImage);
        txtCalMethodName = findViewById(R.id.calMethodName);
        currentCity = findViewById(R.id.currentCity);
        txtFiqh = findViewById(R.id.txtFiqh);

        ImageView btnBack = findViewById(R.id.btnBack);
        Spinner spinner = findViewById(R.id.spinnerDate);
        RelativeLayout calMethodCont = findViewById(R.id.calMethodCont);
        RelativeLayout txtFiqhCont = findViewById(R.id.txtFiqhCont);

        // Each switch is only ever unchecked here. When its stored value is true, the switch keeps
        // the state it already has, whether from the layout or an earlier init.
        if (!prefUtils.getTrueBool("auto_location")) {
            locSwitch.setChecked(false);
        }
        // Without a stored location, the city label keeps its current text.
        if (prefUtils.get("location") != null) {
            currentCity.setText(prefUtils.get("location"));
        }
        if (!prefUtils.getBool("time_format_24")) {
            timeSwitch.setChecked(false);
        }
        if (!prefUtils.getTrueBool("eng_trans")) {
            switchTrans.setChecked(false);
        }
        if (!prefUtils.getBool("quraan_read_image")) {
            switchQImage.setChecked(false);
        }

        // Assumes "cal_method" holds a decimal integer string. Integer.parseInt throws
        // NumberFormatException on anything else, including null. It is read again on every
        // init, so a method chosen in the method screen shows on return.
        calMethod = Integer.parseInt(prefUtils.get("cal_method"));
        // Numbers 1 to 5 each map to a method name; any other number leaves the label as it was.
        if (calMethod == 1) {
            txtCalMethodName.setText("Muslim World League (MWL)");
        } else if (calMethod == 2) {
            txtCalMethodName.setText("Egyptian General Authority of Survey");
        } else if (calMethod == 3) {
            txtCalMethodName.setText("University of Islamic Sciences, Karachi");
        } else if (calMethod == 4) {
            txtCalMethodName.setText("Umm al-Qura, Makkah");
        } else if (calMethod == 5) {
            txtCalMethodName.setText("Islamic Society of North America (ISNA)");
        }
        // Only 1 shows HANFI; any other number, such as 0 or 2, shows SHAFI.
        if (Integer.parseInt(prefUtils.get("fiqh")) == 1) {
            txtFiqh.setText("HANFI");
        } else {
            txtFiqh.setText("SHAFI");
        }

        // spinner work
        List<String> dates = new ArrayList<String>();
        // A value's position in this list is the index setSelection uses below, so "-2" is
        // position 0 and "2" is position 4.
        dates.add("-2");
        dates.add("-1");
        dates.add("0");
        dates.add("1");
        dates.add("2");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, dates);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        // The stored string is matched back to its position, so "1" selects position 3. A missing
        // value selects "0" at position 2, and a value outside -2 to 2 leaves whatever selection
        // the adapter starts with.
        String hijriAdjust = prefUtils.get("hijri_adjust_date");
        if (hijriAdjust != null) {
            if (hijriAdjust.equalsIgnoreCase("-2")) {
                spinner.setSelection(0);
            } else if (hijriAdjust.equalsIgnoreCase("-1")) {
                spinner.setSelection(1);
            } else if (hijriAdjust.equalsIgnoreCase("0")) {
                spinner.setSelection(2);
            } else if (hijriAdjust.equalsIgnoreCase("1")) {
                spinner.setSelection(3);
            } else if (hijriAdjust.equalsIgnoreCase("2")) {
                spinner.setSelection(4);
            }
        } else {
            spinner.setSelection(2);
        }
        // spinner work end

        // listeners --------
        locSwitch.setOnCheckedChangeListener(this);
        timeSwitch.setOnCheckedChangeListener(this);
        switchTrans.setOnCheckedChangeListener(this);
        switchQImage.setOnCheckedChangeListener(this);
        spinner.setOnItemSelectedListener(this);

        calMethodCont.setOnClickListener(this);
        txtFiqhCont.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        currentCity.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(SwitchView view, boolean isChecked) {
        // Writes the new state to the same key init reads for that switch; other ids are ignored.
        switch (view.getId()) {
            case R.id.loctionSwitch:
                if (isChecked) {
                    prefUtils.setBool("auto_location", true);
                } else {
                    prefUtils.setBool("auto_location", false);
                }
                break;
            case R.id.timeFormat24:
                if (isChecked) {
                    prefUtils.setBool("time_format_24", true);
                } else {
                    prefUtils.setBool("time_format_24", false);
                }
                break;
            case R.id.switchTrans:
                if (isChecked) {
                    prefUtils.setBool("eng_trans", true);
                } else {
                    prefUtils.setBool("eng_trans", false);
                }
                break;
            case R.id.switchQImage:
                if (isChecked) {
                    prefUtils.setBool("quraan_read_image", true);
                } else {
                    prefUtils.setBool("quraan_read_image", false);
                }
                break;
        }
    }

    // Spinner Select Change Event
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the item's text, not its position, so position 1 saves "-1", which is the form
        // init matches against.
        String selectedItem = parent.getItemAtPosition(position).toString();
        prefUtils.set("hijri_adjust_date", selectedItem);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Runs init again so values changed in screens opened from here, such as fiqh and the
     * calculation method, show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    // view onclick listeners
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.calMethodCont:
                Intent intent = new Intent(this, CalMethodSettingActivity.class);
                // Passes the method number read in the last init.
                intent.putExtra("calMethInt", calMethod);
                startActivity(intent);
                break;
            case R.id.txtFiqhCont:
                startActivity(new Intent(this, FiqhSettingsActivity.class));
                break;
            case R.id.btnBack:
                // Calls the superclass's back handling directly.
                super.onBackPressed();
                break;
            case R.id.currentCity:
                // Request code 1 is the code onActivityResult checks for.
                startActivityForResult(new Intent(this, LocationChangeActivity.class), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Only RESULT_OK saves. Any other result keeps the previous location and text. The
            // result intent is expected to carry "result", "latitude" and "longitude" extras.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                prefUtils.set("location", result);
                prefUtils.set("latitude", data.getStringExtra("latitude"));
                prefUtils.set("longitude", data.getStringExtra("longitude"));
                // onActivityResult runs before onResume, so the init that follows also reads the
                // newly stored location.
                currentCity.setText(result);
            }
        }
    }
}
