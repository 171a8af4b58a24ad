/*
 * Runs the home screen of a prayer-time app. It settles on coordinates, computes today's prayer
 * times, and shows the Hijri and Gregorian dates, the current and next prayer and a countdown to
 * it above a three-column grid of feature tiles. When the network works and automatic location is
 * on, coordinates come from a GPS fix that is reverse-geocoded to a city; otherwise they come from
 * values saved in preferences. calculatePrayTime fills the prayer lists and then calls init, which
 * reads them and starts a one-second Handler countdown. Background tasks load duas, and the Quran
 * once, from bundled JSON into the DBSqli database, and a Google Play check may show an update
 * dialog.
 */
package com.galvenia.takbeer.activities;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.github.javiersantos.appupdater.objects.Update;
import com.galvenia.takbeer.DB.DBSqli;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.adapters.MainAdapter;
import com.galvenia.takbeer.model.Ayahs;
import com.galvenia.takbeer.model.Duas;
import com.galvenia.takbeer.model.Quran;
import com.galvenia.takbeer.services.NotifyService;
import com.galvenia.takbeer.utils.Constants;
import com.galvenia.takbeer.utils.HijriDate;
import com.galvenia.takbeer.utils.PrayTime;
import com.galvenia.takbeer.utils.SharedPrefUtils;
import com.galvenia.takbeer.utils.TrackGPS;
import com.galvenia.takbeer.utils.Utils;

import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Request code checked in onRequestPermissionsResult; results that carry any other code are
     * ignored there.
     */
    public static final int LOCATION_PERMISSION_CODE = 111;
    /**
     * Parallel to icons: the title at each index is shown with the icon at the same index, and
     * handleClickItem compares the tapped title with these strings.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Integer> icons = new ArrayList<>();
    private MainAdapter adapter;
    private DBSqli info;
    private SharedPrefUtils prefUtils;
    /**
     * Null until a location is known. While either coordinate is null, handleClickItem only shows
     * a toast and onResume skips recomputing. timezone holds the device's UTC offset in decimal
     * hours, such as 5.5.
     */
    private Double lat, lng, timezone;
    private Calendar cal;
    /**
     * Parallel lists from PrayTime: the name at each index belongs to the time at the same index,
     * requested in the Time24 format.
     */
    private ArrayList<String> prayerNames, prayerTimes;
    /**
     * Hijri date parts from HijriDate. init reads them as day, month name and year at indices 0 to
     * 2, and several screens receive the whole array.
     */
    String[] hijriDateArr;
    /**
     * The countdown's Handler and Runnable are both replaced each time init runs, and the Runnable
     * reposts itself through these fields rather than through captured copies.
     */
    private Handler handler;
    private Runnable runnable;
    private TextView txtTimer;
    /**
     * counterTime holds the time left until the next prayer as an hours:minutes:seconds string,
     * which the countdown parses and rewrites every second.
     */
    private String counterTime, salahTime, hijriDate, hijrDate, currentDateEng, city;
    /**
     * Duas parsed from the bundled JSON; addToDB and updateDB read entries from it by index. It is
     * only ever appended to, once per dua import.
     */
    private ArrayList<Duas> list = new ArrayList<>();
    ArrayList<Quran> quranList = new ArrayList<>();
    ProgressDialog progressDialog;
    /**
     * Set whenever calculatePrayTime has coordinates, so onDestroy knows which service to stop.
     */
    Intent mServiceIntent;
    /**
     * Chooses where the coordinates come from, then sets up the tile grid and starts the dua
     * import, the Quran import and the update check. Each path that ends with coordinates calls
     * calculatePrayTime, which also draws the header through init; a path without them leaves the
     * header unfilled and lat and lng null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        info = new DBSqli(this);
        prefUtils = new SharedPrefUtils(this);
        TrackGPS gpsTracker = new TrackGPS(this);
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        adapter = new MainAdapter(MainActivity.this, titles, icons);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // Online with automatic location: a fresh fix is taken and saved, so the offline and
        // manual branches can reuse it on later starts.
        if (Utils.isInternetWorking(MainActivity.this)) {
            if (prefUtils.getTrueBool("auto_location")) {
                if (gpsTracker.canGetLocation()) {
                    Double latitude = gpsTracker.getLatitude();
                    Double longitude = gpsTracker.getLongitude();
                    lat = latitude;
                    lng = longitude;
                    prefUtils.set("latitude", String.valueOf(lat));
                    prefUtils.set("longitude", String.valueOf(lng));
                    // Times are computed before the city lookup below, so init first shows the
                    // earlier city value. onResume, which follows onCreate, computes again and
                    // shows the new city when the coordinates are non-zero.
                    calculatePrayTime();

                    try {
                        // Reverse geocoding asks for one result. An empty list makes get(0) throw
                        // IndexOutOfBoundsException, which is caught below, and the city keeps its
                        // earlier value.
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        city = addresses.get(0).getLocality() + ", " +
                                addresses.get(0).getCountryCode();
                        prefUtils.set("location", city);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    } catch (IndexOutOfBoundsException outOfBoundsException) {
                        outOfBoundsException.printStackTrace();
                    }

                } else {
                    // Without a fix lat and lng stay null, so no times are computed and the tiles
                    // only answer with a toast.
                    gpsTracker.showSettingsAlert("Oops", "Enable Location");
                }
            } else {
                // Manual location uses the coordinates and city saved earlier in preferences.
                // None is saved yet when no fix was ever taken; the check below then shows the
                // toast.
                lat = prefUtils.get("latitude") != null ? Double.valueOf(prefUtils.get("latitude")) : null;
                lng = prefUtils.get("longitude") != null ? Double.valueOf(prefUtils.get("longitude")) : null;
                city = prefUtils.get("location");
                if (lat != null && lng != null && city != null) {
                    calculatePrayTime();
                } else {
                    Toast.makeText(MainActivity.this, "Connect Internet to access Location", Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            // Offline: the coordinates saved by an earlier online run are reused, and showDialog
            // warns that the times may be off.
            String sharedLatitude = prefUtils.get("latitude");
            String sharedLongitude = prefUtils.get("longitude");
            if (sharedLatitude != null && sharedLongitude != null) {
                lat = Double.parseDouble(sharedLatitude);
                lng = Double.parseDouble(sharedLongitude);
                city = prefUtils.get("location");
                if (lat != null && lng != null && city != null) {
                    showDialog();
                    calculatePrayTime();
                } else {
                    Toast.makeText(MainActivity.this, "Connect Internet to access Location", Toast.LENGTH_SHORT).show();
                }

            } else {
                // With no saved coordinates at all, the header stays empty and every tile answers
                // with a toast.
                showDialog();
                Toast.makeText(MainActivity.this, "Connect Internet to access Location", Toast.LENGTH_SHORT).show();
            }
        }

        // Three tiles per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(MainActivity.this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // setModels fills the tile lists after the adapter is attached, and its
        // notifyDataSetChanged makes the grid show them.
        setModels();
        // The dua task runs on every start; insetDuaInDB decides from the app's version code
        // whether anything is imported.
        new insertDBAsync().execute();
        // The Quran text is imported once; the flag is set when the import has finished.
        if (!prefUtils.getBool(Constants.KEY_IS_QURAAN_INSERT)) {
            new insertQuraanAsync().execute();
        }
        prefUtils.setBool("quraan_read_image", true);

        // The result arrives in the listener after onCreate has returned; onFailed only logs.
        new AppUpdaterUtils(this)
                .setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
                .withListener(new AppUpdaterUtils.UpdateListener() {
                    @Override
                    public void onSuccess(Update update, Boolean isUpdateAvailable) {
                        URL url = update.getUrlToDownload();
                        Log.d("URL", url.toString());
                        // No prompt once home is left, or when the check icon was ticked.
                        if (isUpdateAvailable && !isFinishing() && !prefUtils.getBool("is_update_show")) {
                            updaterDialog(url.toString());
                        }
                    }

                    @Override
                    public void onFailed(AppUpdaterError error) {
                        Log.d("AppUpdater Error", "Something went wrong");
                    }
                }).start();
    }

    /**
     * Fills the header from the current prayer lists and restarts the countdown. calculatePrayTime
     * must have set prayerNames and prayerTimes first, because the Utils calls below read them.
     */
    private void init() {
        TextView txtHijriDay = findViewById(R.id.txtHijriDay);
        TextView txtHijriDate = findViewById(R.id.txtHijriDate);
        TextView txtEngDate = findViewById(R.id.txtEngDate);
        TextView txtLoc = findViewById(R.id.txtLoc);
        TextView txtNamazTime = findViewById(R.id.txtNamazTime);
        TextView txtNextSalahTime = findViewById(R.id.txtNextSalahTime);
        TextView txtNextSalah = findViewById(R.id.txtNextSalah);
        txtTimer = findViewById(R.id.txtTimer);

        cal = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // A saved day offset, positive or negative, shifts the date before conversion; for example
        // "-1" shows yesterday's Hijri date. A non-numeric value is logged and ignored.
        String adjustDate = prefUtils.get("hijri_adjust_date");
        if (adjustDate != null) {
            try {
                int val = Integer.parseInt(adjustDate);
                calendar.add(Calendar.DAY_OF_MONTH, val);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        hijriDateArr = HijriDate.writeIslamicDate(calendar, 0);
        String hijriDay = hijriDateArr[0];
        String month_name = hijriDateArr[1];
        String hijriYear = hijriDateArr[2];
        // hijriDate holds only month and year and is used by the header and the Qibla screen;
        // hijrDate adds the day and goes to the names screen.
        hijriDate = month_name + ", " + hijriYear;
        hijrDate = hijriDay + " " + month_name + " " + hijriYear;

        Date date = cal.getTime();
        // These formats use the default locale and time zone, so the shown date and clock match
        // the device.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE MMM dd, yyyy");
        SimpleDateFormat simpleDateFormatTime = new SimpleDateFormat("HH:mm");
        SimpleDateFormat simpleDateFormatSeconds = new SimpleDateFormat("HH:mm:ss");

        currentDateEng = simpleDateFormat.format(date);

        String currentTime = simpleDateFormatSeconds.format(date);
        String currentHourMin = simpleDateFormatTime.format(date);

        // The current prayer, the next prayer and its start time are all chosen from the same
        // HH:mm clock value.
        salahTime = Utils.getSalah(prayerNames, prayerTimes, currentHourMin);
        String nextSalah = Utils.getNextSalah(prayerNames, prayerTimes, currentHourMin);
        String nextSalahTime = Utils.getNextSalahTime(prayerNames, prayerTimes, currentHourMin);

        // Replaces handler and runnable with a fresh countdown from now until the next prayer.
        updateTime(currentTime, nextSalahTime);
        String newTime = nextSalahTime;

        // Unless 24-hour display is chosen, the next time is converted from the HH:mm pattern to
        // the 12-hour hh:mm a pattern. Only the label changes; the countdown still uses the
        // 24-hour value.
        if (!prefUtils.getBool("time_format_24")) {
            newTime = Utils.changeDateFormate("HH:mm", "hh:mm a", nextSalahTime);
        }

        txtLoc.setText(city);
        txtHijriDay.setText(hijriDay);
        txtHijriDate.setText(hijriDate);
        txtEngDate.setText(currentDateEng);
        txtNamazTime.setText(salahTime);
        txtNextSalah.setText(nextSalah);
        txtNextSalahTime.setText(newTime);
        // The timer shows the current clock time until the first tick, one second later, replaces
        // it with the countdown.
        txtTimer.setText(currentTime);
    }

    /**
     * Computes today's times for lat and lng with the preferred juristic and calculation settings,
     * makes sure the notification service runs, then redraws the header through init. prayerTimes
     * and prayerNames are assigned only at the end, so an exception before that point shows the
     * toast and keeps the earlier lists.
     */
    private void calculatePrayTime() {
        if (lat != null && lng != null) {
            try {
                // The GMT calendar only supplies the current instant; the offset string is
                // formatted in the device's default zone.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
                Date defaultGMT = calendar.getTime();
                SimpleDateFormat gmtDateFormat = new SimpleDateFormat("ZZZZZ", Locale.getDefault());
                String gmtOffset = gmtDateFormat.format(defaultGMT);

                try {
                    // The pattern "ZZZZZ" gives the device's own offset, such as "+05:30". It
                    // becomes "+05.30", then "+05.50", which parses as 5.5 hours. Minutes parts of
                    // 30 and 45 are turned into a half and three quarters of an hour.
                    if (gmtOffset.contains(":")) {
                        gmtOffset = gmtOffset.replace(":", ".");
                        if (gmtOffset.contains("30")) {
                            gmtOffset = gmtOffset.replace("30", "50");
                        }
                        if (gmtOffset.endsWith("45")) {
                            gmtOffset = gmtOffset.replace(".45", ".75");
                        }
                    }
                    // Double.parseDouble accepts the sign, so "-03:30" ends as -3.5 and "+00:00"
                    // as 0.0. If parsing fails, timezone keeps its earlier value, which is null on
                    // the first run.
                    timezone = Double.parseDouble(gmtOffset);
                    System.out.println(gmtOffset);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                PrayTime prayers = new PrayTime();

                // fiqh 1 selects the Hanafi Asr rule and 2 the Shafii one; any other number keeps
                // PrayTime's default. A missing or non-numeric value throws here and ends in the
                // toast below.
                String mazhab = prefUtils.get("fiqh");
                if (Integer.parseInt(mazhab) == 1) {
                    prayers.setAsrJuristic(prayers.Hanafi);
                } else if (Integer.parseInt(mazhab) == 2) {
                    prayers.setAsrJuristic(prayers.Shafii);
                }

                // Settings 1 to 5 map to the MWL, Egypt, Karachi, Makkah and ISNA methods; any
                // other number keeps PrayTime's default method.
                String method = prefUtils.get("cal_method");
                int val = Integer.parseInt(method);
                if (val == 1) {
                    prayers.setCalcMethod(prayers.MWL);
                } else if (val == 2) {
                    prayers.setCalcMethod(prayers.Egypt);
                } else if (val == 3) {
                    prayers.setCalcMethod(prayers.Karachi);
                } else if (val == 4) {
                    prayers.setCalcMethod(prayers.Makkah);
                } else if (val == 5) {
                    prayers.setCalcMethod(prayers.ISNA);
                }

                // Times are requested in 24-hour form, which the HH:mm comparisons in init and the
                // countdown rely on.
                prayers.setTimeFormat(prayers.Time24);
                prayers.setAdjustHighLats(prayers.AngleBased);
                // Only the Sunset entry is tuned, by -1; every other time stays as PrayTime
                // computes it.
                int[] offsets = {0, 0, 0, 0, -1, 0, 0}; // {Fajr,Sunrise,Dhuhr,Asr,Sunset,Maghrib,Isha}
                prayers.tune(offsets);
                Date now = new Date();
                cal = Calendar.getInstance();
                cal.setTime(now);
                // cal is reset to now so the times are for today. prayerNames comes from the same
                // PrayTime object, which keeps both lists in the same order.
                prayerTimes = prayers.getPrayerTimes(cal, lat, lng, timezone);
                prayerNames = prayers.getTimeNames();
            } catch (Exception e) {
                Toast.makeText(MainActivity.this, "Something went wrong! \n Please check Internet and Location", Toast.LENGTH_LONG).show();
            }

            // The instance only supplies the class for the Intent and for the running check.
            // startService is skipped when the service is already listed as running, but
            // mServiceIntent is set either way.
            NotifyService notifyService = new NotifyService();
            mServiceIntent = new Intent(MainActivity.this, notifyService.getClass());
            if (!isMyServiceRunning(notifyService.getClass())) {
                startService(mServiceIntent);
            }
        }
        // The old countdown's pending tick is removed first. That Runnable posts the runnable
        // field, so if it were left in place it would also post the new Runnable that init
        // creates, and the counter would drop more than once a second.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            init();
        } else {
            init();
        }
    }

    /**
     * Reports, for each permission, whether it was denied, granted, or denied with never ask
     * again; only the last case shows a toast pointing to settings. Nothing here asks again or
     * recomputes the times.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_CODE) {
            // An empty permissions array means the request was interrupted, so there is nothing to
            // report.
            if (permissions.length == 0)
                return;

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
                for (String permission : permissions) {
                    // A rationale is due when the user denied without choosing never ask again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permission)) {
                        //denied
                        Log.e("denied", permission);
                    } else {
                        if (ActivityCompat.checkSelfPermission(MainActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {
                            //allowed
                            Log.e("allowed", permission);
                        } else {
                            //set to never ask again
                            Log.e("set to never ask again", permission);
                            Toast.makeText(MainActivity.this,
                                    "You have forcefully denied some of the required permissions " +
                                            "for this action. Please open settings, go to permissions and allow them.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Called with the tapped tile's title, which is compared case-insensitively with the strings
     * from setModels. There is no else between the checks, and a title that matches none does
     * nothing. Without coordinates every tile, Settings included, only shows a toast.
     */
    public void handleClickItem(String title) {

        if (lat != null && lng != null) {
            if (title.equalsIgnoreCase("Qibla Direction")) {
                SensorManager mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                boolean haveAccelerometer = false, haveMagnetometer = false;
                // The compass screen needs both an accelerometer and a magnetometer; if either is
                // missing, a toast is shown instead.
                haveAccelerometer = mSensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() > 0;
                haveMagnetometer = mSensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD).size() > 0;
                if (haveAccelerometer && haveMagnetometer) {
                    Intent intent = new Intent(MainActivity.this, QiblaCompassActivity.class);
                    // lat and lng go to this screen as Double extras but to the Ramadan screen as
                    // Strings.
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("engDate", currentDateEng);
                    intent.putExtra("hijriDate", hijriDate);
                    intent.putExtra("city", city);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "Your mobile doesn't support", Toast.LENGTH_SHORT).show();
                }
            }

            if (title.equalsIgnoreCase("Tasbeeh")) {
                startActivity(new Intent(MainActivity.this, TasbeehActivity.class));
            }
            if (title.equalsIgnoreCase("Ramdan Times")) {
                Intent intent = new Intent(MainActivity.this, RamdanTimeActivity.class);
                // String.valueOf on the Double fields uses the Object overload, so timezone is
                // sent as "null" when no offset has been parsed yet.
                intent.putExtra("lat", String.valueOf(lat));
                intent.putExtra("lng", String.valueOf(lng));
                intent.putExtra("timezone", String.valueOf(timezone));
                startActivity(intent);
            }

            if (title.equalsIgnoreCase("Prayer Times")) {
                Intent intent = new Intent(MainActivity.this, PrayerTimesActivity.class);
                // The receiving screen gets the lists as computed here, together with the current
                // prayer name that init chose.
                intent.putExtra("prayerNames", prayerNames);
                intent.putExtra("prayerTimes", prayerTimes);
                intent.putExtra("currentPrayer", salahTime);
                intent.putExtra("hijriCal", hijriDateArr);
                intent.putExtra("currentDate", currentDateEng);
                startActivity(intent);
            }
            if (title.equalsIgnoreCase("Names")) {
                Intent intent = new Intent(MainActivity.this, NamesOfAllahActivity.class);
                intent.putExtra("engDate", currentDateEng);
                intent.putExtra("hijriDate", hijrDate);
                startActivity(intent);
            }
            if (title.equalsIgnoreCase("Dua")) {
                startActivity(new Intent(MainActivity.this, DuaListActivity.class));
            }
            if (title.equalsIgnoreCase("Ramdan Goals")) {
                Intent intent = new Intent(MainActivity.this, RamzaanGoalListingActivity.class);
                intent.putExtra("prayerNames", prayerNames);
                intent.putExtra("prayerTimes", prayerTimes);
                intent.putExtra("currentPrayer", salahTime);
                intent.putExtra("hijriCal", hijriDateArr);
                intent.putExtra("currentDate", currentDateEng);
                startActivity(intent);
            }
            if (title.equalsIgnoreCase("Quran")) {
                Intent intent = new Intent(MainActivity.this, SurahActivity.class);
                intent.putExtra("engDate", currentDateEng);
                // The "hijriDate" key carries the whole String array here, while the Qibla screen
                // gets the month-and-year String under the same key.
                intent.putExtra("hijriDate", hijriDateArr);
                startActivity(intent);
            }
            if (title.equalsIgnoreCase("Six Kalama")) {
                startActivity(new Intent(MainActivity.this, KalmaActivity.class));
            }
            if (title.equalsIgnoreCase("Settings")) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }

            if (title.equalsIgnoreCase("Calendar")) {
                startActivity(new Intent(MainActivity.this, CalendarActivity.class));
            }

            // Connectivity is checked on every tap, though it matters only for Find Mosque.
            if (Utils.isInternetWorking(this)) {
                if (title.equalsIgnoreCase("Find Mosque")) {
                    startActivity(new Intent(MainActivity.this, NearByMosquesActivity.class));
                }
            } else if (title.equalsIgnoreCase("Find Mosque")) {
                Toast.makeText(this, "No Internet Connection. ", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Connect Internet to Access", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The order here sets the grid order. The title and icon added at the same position form one
     * tile, so both lists must be changed together.
     */
    private void setModels() {
        titles.add("Names");
        titles.add("Prayer Times");
        titles.add("Quran");
        titles.add("Ramdan Times");
        titles.add("Ramdan Goals");
        titles.add("Six Kalama");
        titles.add("Dua");
        titles.add("Tasbeeh");
        titles.add("Qibla Direction");
        titles.add("Calendar");
        titles.add("Find Mosque");
        titles.add("Settings");

        icons.add(R.drawable.ic_allah_main);
        icons.add(R.drawable.ic_salah);
        icons.add(R.drawable.ic_quran);
        icons.add(R.drawable.ic_sunshine);
        icons.add(R.drawable.ic_list);
        icons.add(R.drawable.ic_kalma);
        icons.add(R.drawable.ic_dua);
        icons.add(R.drawable.ic_tesbih);
        icons.add(R.drawable.ic_compas);
        icons.add(R.drawable.ic_clander);
        icons.add(R.drawable.ic_minarate);
        icons.add(R.drawable.ic_setting);

        adapter.notifyDataSetChanged();
    }

    /**
     * Starts a countdown from currentTime to endTime, which arrives as HH:mm and is padded with
     * seconds. Each tick parses counterTime, takes one second off and shows the result, so
     * "1:24:45" becomes "01:24:44"; the formatted string is zero-padded even when the first value
     * was not.
     */
    private void updateTime(String currentTime, String endTime) {

        counterTime = differenceScanTime(currentTime, endTime + ":00");

        SimpleDateFormat timef = new SimpleDateFormat("HH:mm:ss");
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                try {
                    // Parsing a time-only string gives that time on the first day of the epoch in
                    // the default zone, and formatting in the same zone turns it back, so
                    // subtracting 1000 ms takes exactly one second off.
                    Date d = timef.parse(counterTime);  // parse input
                    long diffMilli = d.getTime();
                    diffMilli -= 1000;  // subtract one second worth of ms
                    Date d2 = new Date(diffMilli);  // convert back to Date

                    counterTime = timef.format(d2);  // format back to string and show
                    txtTimer.setText(counterTime);
                    // At zero, init runs again and replaces handler, runnable and counterTime. The
                    // removal and the repost below therefore act on the new countdown: its pending
                    // first tick is taken off and posted again, which leaves one running chain.
                    if (counterTime.equalsIgnoreCase("00:00:00")) {
                        init();
                        handler.removeCallbacks(runnable);
                    }
                    if (handler != null) {
                        handler.postDelayed(runnable, 1000);  // do again after 1 sec.
                    } else {
                        handler = new Handler();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();  // date was malformed
                }
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Both times are parsed onto the same day, so the result is outTime minus currentTime within
     * one day, an earlier outTime counting as the next day's. For example, "15:45:00" minus
     * "14:20:15" is 5,085,000 ms, which gives "1:24:45". The fields are not zero-padded. On a parse
     * failure the method returns "00:00:00".
     */
    private String differenceScanTime(String currentTime, String outTime) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");


        try {
            Date date1 = format.parse(outTime);
            Date date2 = format.parse(currentTime);

            // Both strings are parsed onto the same epoch day, so the difference reflects only
            // their times of day.
            long difference = date1.getTime() - date2.getTime();
            // A next prayer earlier in the day, such as fajr after isha, is on the following day.
            if (difference < 0) {
                difference += 1000 * 60 * 60 * 24;
            }
            System.out.print("time difference" + difference);

            // After the wrap the difference is under one day, so days is 0 and every value fits in
            // an int. For example, "05:10:00" against "22:00:00" gives -60,600,000 + 86,400,000 =
            // 25,800,000 ms, which is 7 hours, 10 minutes and 0 seconds, or "7:10:0".
            int days = (int) (difference / (1000 * 60 * 60 * 24));
            int hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
            int min = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
            int sec = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours) - (1000 * 60 * min)) / 1000;

            Log.i("log_tag", "Hours: " + hours + ", Mins: " + min + "Sec" + sec);
            // Equal times give "0:0:0", which the first tick turns into "23:59:59".
            String timeDiff = hours + ":" + min + ":" + sec;

            return timeDiff;

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "00:00:00";
    }


    /**
     * Imports the bundled duas only when no version code was saved or the app's code differs from
     * the saved one. If the package lookup fails, versionCode stays 0, which is then saved and
     * compared like any other code.
     */
    private void insetDuaInDB() {
        PackageManager manager = this.getPackageManager();
        PackageInfo packageInfo = null;
        int versionCode = 0;
        try {
            packageInfo = manager.getPackageInfo(this.getPackageName(), 0);
            String version = packageInfo.versionName;
            versionCode = (int) PackageInfoCompat.getLongVersionCode(packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String oldVersion = prefUtils.get("old_app_version");

        // The flag and the saved version are written on every start; the flag only carries the
        // decision to the check below.
        if (oldVersion == null) {
            prefUtils.set("is_dua_json_parse", "true");
            prefUtils.set("old_app_version", String.valueOf(versionCode));
        } else {
            if (versionCode != Integer.parseInt(oldVersion)) {
                prefUtils.set("is_dua_json_parse", "true");
                prefUtils.set("old_app_version", String.valueOf(versionCode));
            } else {
                prefUtils.set("is_dua_json_parse", "false");
                prefUtils.set("old_app_version", String.valueOf(versionCode));
            }
        }
        boolean isDuaParse = prefUtils.get("is_dua_json_parse").equalsIgnoreCase("true");

        if (isDuaParse) {
            getDuaFromJson();
            info.open();

            // Merging goes by content id: a JSON entry whose id is already stored updates that row
            // by its database id, and any other entry is inserted. Rows that exist only in the
            // database are left alone. Every JSON entry is compared with every row, so the work
            // grows with the product of the two counts.
            ArrayList<Duas> dbList = info.getDuas();
            if (dbList.size() == 0) {
                for (int i = 0; i < list.size(); i++) {
                    addToDB(i);
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    boolean existsInDb = false;
                    int id = 0;
                    String conID = list.get(i).getContentId();
                    String cID = "";

                    for (int j = 0; j < dbList.size(); j++) {

                        cID = dbList.get(j).getContentId();
                        id = dbList.get(j).getId();
                        // break keeps id at the matching row; when nothing matches, id holds the
                        // last row's id but is not used.
                        if (cID.equals(conID)) {
                            existsInDb = true;
                            break;
                        }
                    }

                    if (existsInDb == true) {
                        updateDB(id, i);
                    } else {
                        addToDB(i);
                    }
                }
            }
            // The open and close calls bracket the whole merge, which runs on the background task.
            info.close();
        }
    }

    /**
     * Appends each entry of the "dua" array in the asset to list. A missing field or a malformed
     * entry throws JSONException, which ends the loop and keeps the entries read so far; a null
     * asset string adds nothing.
     */
    private void getDuaFromJson() {
        String jsonLoc = Utils.loadJSONFromAsset(this, "json/dua_kalma.json");
        if (jsonLoc != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonLoc);
                JSONArray array = jsonObject.getJSONArray("dua");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    Duas duas = new Duas();

                    duas.setContentId(obj.getString("content_id"));
                    duas.setTitle(obj.getString("title"));
                    duas.setArabicName(obj.getString("arabic"));
                    duas.setRef(obj.getString("ref"));
                    duas.setEngTranslation(obj.getString("eng_trans"));
                    duas.setCount(obj.getString("counts"));
                    duas.setType(obj.getString("type"));
                    duas.setIs_fav(obj.getString("is_fav"));
                    duas.setIs_deleted(obj.getString("is_deleted"));
                    // The sort value is the content id itself, and both counters start at 0.
                    duas.setOrder_By(obj.getString("content_id"));
                    duas.setCountType(0);
                    duas.setCounted(0);

                    list.add(duas);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts entry i of list with all of its fields, including the favourite, deleted and order
     * values from the JSON.
     */
    private void addToDB(int i) {
        String contentId = list.get(i).getContentId();
        String title = list.get(i).getTitle();
        String type = list.get(i).getType();
        String arabicName = list.get(i).getArabicName();
        String engTranslation = list.get(i).getEngTranslation();
        String count = list.get(i).getCount();
        int countType = list.get(i).getCountType();
        int counted = list.get(i).getCounted();
        String ref = list.get(i).getRef();
        String is_fav = list.get(i).getIs_fav();
        String is_deleted = list.get(i).getIs_deleted();
        String order_by = list.get(i).getOrder_By();

        info.DuaEntry(contentId, title, type, arabicName, engTranslation, count,
                countType, counted, ref, is_fav, is_deleted, order_by);
    }

    /**
     * Updates the row with database id id from entry i of list. No favourite, deleted or order
     * value is passed, so the update does not take those from the JSON.
     */
    private void updateDB(int id, int i) {
        String contentId = list.get(i).getContentId();
        String title = list.get(i).getTitle();
        String type = list.get(i).getType();
        String arabicName = list.get(i).getArabicName();
        String ref = list.get(i).getRef();
        String engTranslation = list.get(i).getEngTranslation();
        String count = list.get(i).getCount();
        int countType = list.get(i).getCountType();
        int counted = list.get(i).getCounted();

        info.duaUpdate(id, contentId, title, type, arabicName, ref, engTranslation, count, countType, counted);
    }

    /**
     * Runs the dua import off the main thread. The other callbacks are empty, so nothing on screen
     * reacts when it ends.
     */
    private class insertDBAsync extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Void... voids) {
            insetDuaInDB();
            return "executed";
        }

        @Override
        protected void onProgressUpdate(Void... voids) {

        }

        @Override
        protected void onPostExecute(String msg) {

        }
    }

    /**
     * Modal notice for offline use: back and outside taps cannot cancel it, and only Ok closes it.
     */
    private void showDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("No Internet Access");
        dialog.setMessage("App use you previous location or default Location.\n For correct Time Connect to " +
                "Internet and Enable Location.");

        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Recomputes on each return to the screen, so preference changes and a new day appear.
     * Coordinates of exactly 0.0 are treated as unset.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (lat != null && lng != null) {
            if (lat != 0.0 && lng != 0.0) {
                calculatePrayTime();
            }
        }
    }

    /**
     * Imports every surah file into the database behind a progress dialog. The import flag is set
     * in onPostExecute, after all 114 files are done, so a run that never gets there starts again
     * on the next launch.
     */
    private class insertQuraanAsync extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setTitle("Loading...");
            progressDialog.setMessage("Things setup for you. It will take a minute. Please be patient.");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // getAyahFromSurahJson calls info.quranEntry for all 114 files between this open and
            // the close below.
            info.open();

            // The files are named surah_1.json through surah_114.json.
            for (int i = 1; i <= 114; i++) {
                getAyahFromSurahJson(i);
            }
            info.close();
            return "executed";
        }

        @Override
        protected void onProgressUpdate(Void... voids) {

        }

        @Override
        protected void onPostExecute(String msg) {
            prefUtils.setBool(Constants.KEY_IS_QURAAN_INSERT, true);
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        }
    }

    /**
     * Reads json/quran/surah_<i>.json and inserts one row per ayah. Each row carries the surah's
     * number, names, revelation type and ayah count beside the ayah's own fields. A JSONException
     * drops the rest of that surah, and a null asset string inserts nothing.
     */
    private void getAyahFromSurahJson(int i) {
        quranList.clear();
        String[] juz_arabic_name = getResources().getStringArray(R.array.juz_arabic_name);
        String[] juz_english_name = getResources().getStringArray(R.array.juz_english_name);
        String jsonLoc = Utils.loadJSONFromAsset(MainActivity.this, "json/quran/surah_" + i + ".json");
        if (jsonLoc != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonLoc);

                JSONObject object = jsonObject.getJSONObject("data");

                Quran quran = new Quran();

                int number = object.getInt("number");
                String name = object.getString("name");
                String englishName = object.getString("englishName");
                String englishNameTranslation = object.getString("englishNameTranslation");
                String revelationType = object.getString("revelationType");
                int numberOfAyahs = object.getInt("numberOfAyahs");

                JSONArray array1 = object.getJSONArray("ayahs");

                List<Ayahs> list = new ArrayList<>();

                for (int k = 0; k < array1.length(); k++) {
                    JSONObject object1 = array1.getJSONObject(k);
                    Ayahs ayahs = new Ayahs();

                    int number1 = object1.getInt("number");
                    String text = object1.getString("text");
                    String engTrans = object1.getString("engTrans");
                    int numberInSurah = object1.getInt("numberInSurah");
                    int juz = object1.getInt("juz");
                    // Juz numbers count from 1, so juz 1 reads index 0 of both name arrays.
                    String juzArabic = juz_arabic_name[juz - 1];
                    String juzEnglish = juz_english_name[juz - 1];
                    int manzil = object1.getInt("manzil");
                    int ruku = object1.getInt("ruku");
                    boolean sajda = object1.getBoolean("sajda");

                    // The sajda flag is stored as 1 or 0.
                    int saj = 0;
                    if (sajda == true) {
                        saj = 1;
                    } else {
                        saj = 0;
                    }
                    long inserted = info.quranEntry(juz, number, numberInSurah,
                            manzil, ruku, numberOfAyahs, number1, name,
                            englishName, englishNameTranslation, text, engTrans,
                            revelationType, juzArabic, juzEnglish, 0, saj);

                    Log.i("TAG", juz_arabic_name[juz - 1]);
                    Log.i("Insert Log => ", "" + inserted);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches by full class name against the services that the ActivityManager reports as running.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("Service status", "Running");
                return true;
            }
        }
        Log.i("Service status", "Not running");
        return false;
    }

    /**
     * The notification service stops with this screen whenever calculatePrayTime had coordinates,
     * even if the service was already running before.
     */
    @Override
    protected void onDestroy() {
        if (mServiceIntent != null) {
            stopService(mServiceIntent);
        }
        // The countdown reposts itself every second, so it is removed with the screen.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    /**
     * Builds the update prompt from a custom layout with a transparent background and no title.
     * Back and outside taps cannot dismiss it; only Cancel closes it, and Update opens the store
     * URL without closing it.
     */
    private void updaterDialog(String urlToDownload) {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.dialogAnimation).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dialog = getLayoutInflater().inflate(R.layout.app_update_dialog, null);
        alertDialog.setView(dialog);
        ImageView btnCheck = dialog.findViewById(R.id.btnCheck);
        TextView btnUpdate = dialog.findViewById(R.id.btnUpdate);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tick toggles "is_update_show"; while it is true, onSuccess stops offering
                // the dialog on later starts. The icon follows the saved value.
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
                // ACTION_VIEW lets the system choose an app for the URL that the updater reported.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlToDownload)));
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

}
