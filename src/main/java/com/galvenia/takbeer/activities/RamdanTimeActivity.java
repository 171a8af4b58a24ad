/*
 * Builds a 30-row table of sehri and iftari times counted from a fixed Gregorian start date, and
 * shows today's two times and a Hijri year above it. onCreate reads the coordinates and timezone
 * from the launching Intent, configures a PrayTime from the stored fiqh and calculation-method
 * preferences, sets the shared Calendar to the start date, and attaches the adapter before filling
 * the list. getRamdanTime and showTodaySehriIftar both take index 0 and index 5 of each PrayTime
 * result. Both switch those times to 12-hour text when the 24-hour preference is off.
 */
package com.galvenia.takbeer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.adapters.RmadanTimeAdapter;
import com.galvenia.takbeer.model.RamdanTime;
import com.galvenia.takbeer.utils.HijriDate;
import com.galvenia.takbeer.utils.PrayTime;
import com.galvenia.takbeer.utils.SharedPrefUtils;
import com.galvenia.takbeer.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RamdanTimeActivity extends AppCompatActivity {

    /**
     * The same list instance is handed to the adapter, so rows appended in getRamdanTime appear
     * once the adapter is notified.
     */
    ArrayList<RamdanTime> ramdanTimes = new ArrayList<>();
    private RmadanTimeAdapter adapter;
    RecyclerView recyclerView;
    private SharedPrefUtils prefUtils;
    private PrayTime prayTime;
    private Double lat, lng, timezone;
    /**
     * Shared cursor date: onCreate sets it to the start date, getRamdanTime advances it one day
     * per row, and it is then read for the Hijri year.
     */
    private Calendar cal;
    private TextView txtSehr, txtIftar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ramdan_time);
        recyclerView = findViewById(R.id.recyclerView);
        prefUtils = new SharedPrefUtils(this);
        TextView txtHijriDate = findViewById(R.id.dateHijri);
        ImageView btnBack = findViewById(R.id.btnBack);
        txtSehr = findViewById(R.id.sehrTime);
        txtIftar = findViewById(R.id.iftarTime);

        String lat = getIntent().getStringExtra("lat");
        String lng = getIntent().getStringExtra("lng");
        String timezone = getIntent().getStringExtra("timezone");

        // The extras arrive as strings; a missing one makes parseDouble throw, and the screen
        // fails to open.
        this.lat = Double.parseDouble(lat);
        this.lng = Double.parseDouble(lng);
        this.timezone = Double.parseDouble(timezone);

        //Namaz timing
        prayTime = new PrayTime();
        String fiqh = prefUtils.get("fiqh");
        // Both preferences are stored as numeric strings. A fiqh value other than 1 or 2, or a
        // method outside 1 to 5, leaves PrayTime's own default in place.
        int calculation = Integer.parseInt(prefUtils.get("cal_method"));

        if (Integer.parseInt(fiqh) == 1) {
            prayTime.setAsrJuristic(prayTime.Hanafi);
        } else if (Integer.parseInt(fiqh) == 2) {
            prayTime.setAsrJuristic(prayTime.Shafii);
        }

        if (calculation == 1) {
            // Muslim World League
            prayTime.setCalcMethod(prayTime.MWL);
        } else if (calculation == 2) {
            // Egyptian General Authority Of Survey
            prayTime.setCalcMethod(prayTime.Egypt);
        } else if (calculation == 3) {
            // University Of Islamic Sciences Karachi
            prayTime.setCalcMethod(prayTime.Karachi);
        } else if (calculation == 4) {
            // Umm Al-Qura, Makkah
            prayTime.setCalcMethod(prayTime.Makkah);
        } else if (calculation == 5) {
            // Islamic Society Of North America
            prayTime.setCalcMethod(prayTime.ISNA);
        }

        // Times come back as 24-hour text, which matches the HH:mm input pattern used by the
        // 12-hour conversion below.
        prayTime.setTimeFormat(prayTime.Time24);
        prayTime.setAdjustHighLats(prayTime.AngleBased);
        // Only the fifth entry, Sunset, is shifted, by -1 in PrayTime's tuning unit; every other
        // entry is left at zero.
        int[] offsets = {0, 0, 0, 0, -1, 0, 0}; // {Fajer,Shrook,Dhuhr,Asr,Sunset,Maghrib,Isha}
        prayTime.tune(offsets);

        cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String strDateFirstRamadhan = "12-04-2021";
        Date dateForRamadhan;

        try {
            //convert string date to date format
            dateForRamadhan = dateFormat.parse(strDateFirstRamadhan);
            cal.setTime(dateForRamadhan);
        } catch (ParseException e) {
            e.printStackTrace();

        }

        // The adapter must exist before getRamdanTime runs, because that method notifies it after
        // each row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RmadanTimeAdapter(RamdanTimeActivity.this, ramdanTimes);
        recyclerView.setAdapter(adapter);
        getRamdanTime();
        showTodaySehriIftar();
        // By this point getRamdanTime has moved cal 30 days past the start date, so the year is
        // taken for the day after the last row; index 2 of the result is the year.
        String[] hijriDateArr = HijriDate.writeIslamicDate(cal, 1);
        String year = hijriDateArr[2];

        txtHijriDate.setText(year + " Hijri");
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    /**
     * Each pass computes the times for cal's current day and formats its date as e.g. "05-Apr"
     * (dd-MMM) and its weekday as "Mon" (EEE) in the default locale. It then advances cal before
     * building the row, so row i holds day i counted from the start date.
     */
    private void getRamdanTime() {
        // repeat 30 times for 30 Ramadan
        for (int i = 1; i <= 30; i++) {
            ArrayList<String> prayerTimes = prayTime.getPrayerTimes(cal, lat, lng, timezone);
            // Index 0 becomes sehri and index 5 becomes iftari, following the order listed beside
            // the offsets array (Fajr and Maghrib).
            String sherey = prayerTimes.get(0);
            String iftari = prayerTimes.get(5);

            Date date = cal.getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM");
            SimpleDateFormat dayFormat = new SimpleDateFormat("EEE");
            String strCurrentDate = dateFormat.format(date);
            String strCurrentDay = dayFormat.format(date);
            cal.add(Calendar.DATE, 1);

            //add date to class
            RamdanTime ramdanTime = new RamdanTime();
            ramdanTime.setRamdanTime(String.valueOf(i));
            ramdanTime.setDay(strCurrentDay);
            ramdanTime.setGregorianDate(strCurrentDate);
            // Under the patterns passed here, a 24-hour "18:42" reads "06:42 PM"; when the
            // preference is true, the raw 24-hour text is kept.
            if (prefUtils.getBool("time_format_24") == false) {
                sherey = Utils.changeDateFormate("HH:mm", "hh:mm a", sherey);
                iftari = Utils.changeDateFormate("HH:mm", "hh:mm a", iftari);
            }
            ramdanTime.setSehri(sherey);
            ramdanTime.setIftari(iftari);
            ramdanTimes.add(ramdanTime);
            // Runs after every row, so the adapter refreshes its whole list on each of the 30
            // passes.
            adapter.notifyDataSetChanged();

        }

    }

    //show current date namaz timing
    private void showTodaySehriIftar() {
        // A fresh Calendar holds the real current date, which leaves the shared cal untouched.
        Calendar calendar = Calendar.getInstance();
        ArrayList<String> prayerTimes = prayTime.getPrayerTimes(calendar, lat, lng, timezone);
        String sherey = prayerTimes.get(0);
        String iftari = prayerTimes.get(5);
        if (prefUtils.getBool("time_format_24") == false) {
            sherey = Utils.changeDateFormate("HH:mm", "hh:mm a", sherey);
            iftari = Utils.changeDateFormate("HH:mm", "hh:mm a", iftari);
        }
        txtSehr.setText(sherey);
        txtIftar.setText(iftari);
    }


}
