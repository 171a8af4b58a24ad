/*
 * Shows one day's prayer times, taken from the launching Intent, highlights the current prayer,
 * and lets the user switch each prayer's reminder flag and open a tasbeeh counter. onCreate copies
 * the extras into fields before init runs, because init binds the views and then calls
 * setupCurrentSalah and setupNamazTime, which read those fields. Each prayer has a dark container
 * and a light container, and both hold the time text, so whichever is visible shows it. The
 * reminder flags are kept in SharedPrefUtils under per-prayer keys. init reads them to pick each
 * icon, and onClick flips them and swaps the icon to match.
 */
package com.galvenia.takbeer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.utils.SharedPrefUtils;
import com.galvenia.takbeer.utils.Utils;

import java.util.ArrayList;

public class PrayerTimesActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * prayerTimes is read by position, not by name. setupNamazTime takes indices 0, 2, 3, 5 and 6,
     * so the list needs at least seven entries, and the entries at 1 and 4 are never shown.
     */
    private ArrayList<String> prayerNames, prayerTimes;

    private SharedPrefUtils prefUtils;

    TextView txtEngDate, txtHijrDate;
    private TextView txtFajrDarkTime, txtZhrDarkTime, txtAsrDarkTime, txtMagribDarkTime, txtIshaDarkTime, txtFajrLightTime, txtZhrLightTime, txtAsrLightTime, txtMagribLightTime, txtIshaLightTime,
            txtFajrTasbeeh,txtZhrTasbeeh,txtAsrTasbeeh,txtMagribTasbeeh,txtIshaTasbeeh;
    private ImageView imgFajarNoti,imgZhurNoti,imgAsrNoti,imgMaghribNoti,imgIshaNoti;

    private RelativeLayout fajrDarkContainer, zhrDarkContainer, asrDarkContainer, magribDarkContainer, ishaDarkContainer;
    private LinearLayout fajrLightContainer, zhrLightContainer, asrLightContainer, magribLightContainer, ishaLightContainer;

    /**
     * currentSalah is matched case-insensitively against Fajr, Dhuhr, Asr, Maghrib and Isha.
     * currentDateHijri is assembled in onCreate from the hijriCal array.
     */
    private String currentSalah, currentEngDate, currentDateHijri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prayer_times);

        prefUtils = new SharedPrefUtils(this);

        // The extra keys must match the ones the launching screen uses. A missing extra comes back
        // as null, which later throws in setupNamazTime (prayerTimes) or setupCurrentSalah
        // (currentSalah).
        prayerNames = getIntent().getStringArrayListExtra("prayerNames");
        prayerTimes = getIntent().getStringArrayListExtra("prayerTimes");
        currentSalah = getIntent().getStringExtra("currentPrayer");
        currentEngDate = getIntent().getStringExtra("currentDate");

        // The array needs at least three entries. Element 0 is placed in the middle, giving "<1>
        // <0>, <2>". A missing extra throws here with a NullPointerException.
        String[] hijriDate = getIntent().getStringArrayExtra("hijriCal");
        String month = hijriDate[0]; // get Hijri month
        currentDateHijri = hijriDate[1] + " " + month + ", " + hijriDate[2];

        init();
    }

    private void init() {
        txtEngDate = findViewById(R.id.txtEngDate);
        txtHijrDate = findViewById(R.id.txtHijrDate);

        txtFajrDarkTime = findViewById(R.id.txtFajarTime);
        txtZhrDarkTime = findViewById(R.id.txtZhurTime);
        txtAsrDarkTime = findViewById(R.id.txtAsrTime);
        txtMagribDarkTime = findViewById(R.id.txtMagribTime);
        txtIshaDarkTime = findViewById(R.id.txtIshaTime);

        txtFajrLightTime = findViewById(R.id.txtFajarTimeLight);
        txtZhrLightTime = findViewById(R.id.txtZhurTimeLight);
        txtAsrLightTime = findViewById(R.id.txtAsrTimeLight);
        txtMagribLightTime = findViewById(R.id.txtMagribTimeLight);
        txtIshaLightTime = findViewById(R.id.txtIshaTimeLight);

        fajrDarkContainer = findViewById(R.id.fajarDarkCont);
        zhrDarkContainer = findViewById(R.id.zhurDarkCont);
        asrDarkContainer = findViewById(R.id.asrDarkCont);
        magribDarkContainer = findViewById(R.id.magribDarkCont);
        ishaDarkContainer = findViewById(R.id.ishaDarkCont);

        fajrLightContainer = findViewById(R.id.fajarLightCont);
        zhrLightContainer = findViewById(R.id.zhurLightCont);
        asrLightContainer = findViewById(R.id.asrLightCont);
        magribLightContainer = findViewById(R.id.magribLightCont);
        ishaLightContainer = findViewById(R.id.ishaLightCont);

        ImageView imgHome = findViewById(R.id.imgHome);

        txtFajrTasbeeh = findViewById(R.id.txtFajrTasbeeh);
        txtZhrTasbeeh = findViewById(R.id.txtZhrTasbeeh);
        txtAsrTasbeeh = findViewById(R.id.txtAsrTasbeeh);
        txtMagribTasbeeh = findViewById(R.id.txtMagribTasbeeh);
        txtIshaTasbeeh = findViewById(R.id.txtIshaTasbeeh);

        imgFajarNoti = findViewById(R.id.ic_fajr_noti);
        imgZhurNoti = findViewById(R.id.ic_zhur_noti);
        imgAsrNoti = findViewById(R.id.ic_asr_noti);
        imgMaghribNoti = findViewById(R.id.ic_magrib_noti);
        imgIshaNoti = findViewById(R.id.ic_isha_noti);


        //default noti are true so set image according to that

        if (!prefUtils.getTrueBool("notify_fajar")){
            // Only the off state swaps the icon, so a flag that reads true keeps the image the
            // layout gives the view. These keys must match the ones onClick toggles. Note that
            // Dhuhr uses "notify_dhur".
            imgFajarNoti.setImageResource(R.drawable.ic_reminder_no);
        }
        if (!prefUtils.getTrueBool("notify_dhur")){
            imgZhurNoti.setImageResource(R.drawable.ic_reminder_no);
        }
        if (!prefUtils.getTrueBool("notify_asr")){
            imgAsrNoti.setImageResource(R.drawable.ic_reminder_no);
        }
        if (!prefUtils.getTrueBool("notify_maghrib")){
            imgMaghribNoti.setImageResource(R.drawable.ic_reminder_no);
        }
        if (!prefUtils.getTrueBool("notify_isha")){
            imgIshaNoti.setImageResource(R.drawable.ic_reminder_no);
        }

        // Both setup calls run after every findViewById above, because they write into those
        // views. The listeners are attached last, once the screen holds its data.
        setupCurrentSalah();
        setupNamazTime();
        txtHijrDate.setText(currentDateHijri);
        txtEngDate.setText(currentEngDate);

        imgHome.setOnClickListener(this);

        // All five tasbeeh buttons open the same counter screen with identical extras. Which
        // prayer was tapped does not change what is sent.
        txtFajrTasbeeh.setOnClickListener(this);
        txtZhrTasbeeh.setOnClickListener(this);
        txtAsrTasbeeh.setOnClickListener(this);
        txtMagribTasbeeh.setOnClickListener(this);
        txtIshaTasbeeh.setOnClickListener(this);

        imgFajarNoti.setOnClickListener(this);
        imgZhurNoti.setOnClickListener(this);
        imgAsrNoti.setOnClickListener(this);
        imgMaghribNoti.setOnClickListener(this);
        imgIshaNoti.setOnClickListener(this);
    }

    private void setupNamazTime() {
        // Positions map to prayers as 0 Fajr, 2 Dhuhr, 3 Asr, 5 Maghrib and 6 Isha. A shorter list
        // throws IndexOutOfBoundsException.
        String fajarTime = prayerTimes.get(0);
        String zhurTime = prayerTimes.get(2);
        String asrTime = prayerTimes.get(3);
        String magribTime = prayerTimes.get(5);
        String ishaTime = prayerTimes.get(6);

        // When this flag reads false, each time is converted from the 24-hour pattern "HH:mm" to
        // the 12-hour pattern "hh:mm a". Under those patterns, 13:05 becomes 01:05 PM. The input
        // strings must therefore be in "HH:mm" form.
        boolean is24TimeFormat = prefUtils.getBool("time_format_24");

        if (!is24TimeFormat) { // if 24 time format not selected
            //change time format to 12 hr
            fajarTime = Utils.changeDateFormate("HH:mm", "hh:mm a", fajarTime);
            zhurTime = Utils.changeDateFormate("HH:mm", "hh:mm a", zhurTime);
            asrTime = Utils.changeDateFormate("HH:mm", "hh:mm a", asrTime);
            magribTime = Utils.changeDateFormate("HH:mm", "hh:mm a", magribTime);
            ishaTime = Utils.changeDateFormate("HH:mm", "hh:mm a", ishaTime);
        }
        // The same string goes into both the dark and the light view. This way the row shows the
        // time whether or not setupCurrentSalah swapped its containers.
        txtFajrDarkTime.setText(fajarTime);
        txtZhrDarkTime.setText(zhurTime);
        txtAsrDarkTime.setText(asrTime);
        txtMagribDarkTime.setText(magribTime);
        txtIshaDarkTime.setText(ishaTime);

        txtFajrLightTime.setText(fajarTime);
        txtZhrLightTime.setText(zhurTime);
        txtAsrLightTime.setText(asrTime);
        txtMagribLightTime.setText(magribTime);
        txtIshaLightTime.setText(ishaTime);

    }

    /**
     * At most one prayer's pair is swapped: its dark container is set GONE and its light container
     * VISIBLE. A name matching none of the five, such as a sunrise entry, changes nothing. A null
     * name throws on equalsIgnoreCase.
     */
    private void setupCurrentSalah() {
        if (currentSalah.equalsIgnoreCase("Fajr")) {
            fajrDarkContainer.setVisibility(View.GONE);
            fajrLightContainer.setVisibility(View.VISIBLE);
        } else if (currentSalah.equalsIgnoreCase("Dhuhr")) {
            zhrDarkContainer.setVisibility(View.GONE);
            zhrLightContainer.setVisibility(View.VISIBLE);
        } else if (currentSalah.equalsIgnoreCase("Asr")) {
            asrDarkContainer.setVisibility(View.GONE);
            asrLightContainer.setVisibility(View.VISIBLE);
        } else if (currentSalah.equalsIgnoreCase("Maghrib")) {
            magribDarkContainer.setVisibility(View.GONE);
            magribLightContainer.setVisibility(View.VISIBLE);
        } else if (currentSalah.equalsIgnoreCase("Isha")) {
            ishaDarkContainer.setVisibility(View.GONE);
            ishaLightContainer.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        // The Intent is built on every click, but it is only started by the five tasbeeh cases.
        // The home and reminder cases ignore it.
        Intent intent = new Intent(PrayerTimesActivity.this,TasbeehActivity.class);
        switch (view.getId()){
            case R.id.imgHome:
                // This calls the base class's back handling, which closes this screen and returns
                // to the previous one.
                super.onBackPressed();
                break;

            case R.id.txtFajrTasbeeh:
                // The count is passed as the string "33", not as an int, so the receiving screen
                // must read it with getStringExtra.
                intent.putExtra("duaName","ٱلْـحَـمْـدُ لله");
                intent.putExtra("duaMeaning","Praise be to God");
                intent.putExtra("count","33");
                startActivity(intent);
                break;
            case R.id.txtZhrTasbeeh:
                intent.putExtra("duaName","ٱلْـحَـمْـدُ لله");
                intent.putExtra("duaMeaning","Praise be to God");
                intent.putExtra("count","33");
                startActivity(intent);
                break;
            case R.id.txtAsrTasbeeh:
                intent.putExtra("duaName","ٱلْـحَـمْـدُ لله");
                intent.putExtra("duaMeaning","Praise be to God");
                intent.putExtra("count","33");
                startActivity(intent);
                break;
            case R.id.txtMagribTasbeeh:
                intent.putExtra("duaName","ٱلْـحَـمْـدُ لله");
                intent.putExtra("duaMeaning","Praise be to God");
                intent.putExtra("count","33");
                startActivity(intent);
                break;
            case R.id.txtIshaTasbeeh:
                intent.putExtra("duaName","ٱلْـحَـمْـدُ لله");
                intent.putExtra("duaMeaning","Praise be to God");
                intent.putExtra("count","33");
                startActivity(intent);
                break;

            case R.id.ic_fajr_noti:

                // The current value is read with getTrueBool, the same call init uses, so the
                // toggle starts from the state the icon shows. An explicit value is then written,
                // and the icon is set to match it.
                if (prefUtils.getTrueBool("notify_fajar")){
                    prefUtils.setBool("notify_fajar",false);
                    imgFajarNoti.setImageResource(R.drawable.ic_reminder_no);
                }else {
                    prefUtils.setBool("notify_fajar",true);
                    imgFajarNoti.setImageResource(R.drawable.ic_reminder_yes);
                }

                break;

            case R.id.ic_zhur_noti:
                if (prefUtils.getTrueBool("notify_dhur")){
                    prefUtils.setBool("notify_dhur",false);
                    imgZhurNoti.setImageResource(R.drawable.ic_reminder_no);
                }else {
                    prefUtils.setBool("notify_dhur",true);
                    imgZhurNoti.setImageResource(R.drawable.ic_reminder_yes);
                }
                break;
            case R.id.ic_asr_noti:
                if (prefUtils.getTrueBool("notify_asr")){
                    prefUtils.setBool("notify_asr",false);
                    imgAsrNoti.setImageResource(R.drawable.ic_reminder_no);
                }else {
                    prefUtils.setBool("notify_asr",true);
                    imgAsrNoti.setImageResource(R.drawable.ic_reminder_yes);
                }
                break;
            case R.id.ic_magrib_noti:
                if (prefUtils.getTrueBool("notify_maghrib")){
                    prefUtils.setBool("notify_maghrib",false);
                    imgMaghribNoti.setImageResource(R.drawable.ic_reminder_no);
                }else {
                    prefUtils.setBool("notify_maghrib",true);
                    imgMaghribNoti.setImageResource(R.drawable.ic_reminder_yes);
                }
                break;
            case R.id.ic_isha_noti:
                if (prefUtils.getTrueBool("notify_isha")){
                    prefUtils.setBool("notify_isha",false);
                    imgIshaNoti.setImageResource(R.drawable.ic_reminder_no);
                }else {
                    prefUtils.setBool("notify_isha",true);
                    imgIshaNoti.setImageResource(R.drawable.ic_reminder_yes);
                }
                break;


        }
    }
}
