/*
 * Turns stored settings into prayer reminders over two kinds of start. A start without the prayer
 * extra computes today's times with PrayTime from the stored location, fiqh and method, then sets
 * one wakeup alarm for each enabled prayer still ahead. Each alarm carries the prayer's position i
 * in the three parallel arrays and its "HH:mm" time; that later start checks the flag again and
 * posts one notification. Nothing here schedules the next day, so another plain start is needed
 * for that.
 */
package com.galvenia.takbeer.services;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.activities.SplashActivity;
import com.galvenia.takbeer.utils.Constants;
import com.galvenia.takbeer.utils.PrayTime;
import com.galvenia.takbeer.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Prayer reminders. A plain start schedules an alarm for each of today's remaining prayers whose
 * reminder flag is on (unset counts as on); each alarm starts this service again with the
 * prayer's name and time as extras, and that start posts the notification.
 */
public class NotifyService extends Service {

    private static final String CHANNEL_ID = "prayer_reminders";
    private static final String EXTRA_PRAYER = "prayer";
    private static final String EXTRA_TIME = "time";

    // Fajr, Dhuhr, Asr, Maghrib, Isha: index in PrayTime's list, flag key and request code
    private static final int[] TIME_INDEX = {0, 2, 3, 5, 6};
    private static final String[] FLAG_KEYS = {Constants.IS_FAJR_PRAYER_NOTIFY,
            Constants.IS_ZHUR_PRAYER_NOTIFY, Constants.IS_ASR_PRAYER_NOTIFY,
            Constants.IS_MAGRIB_PRAYER_NOTIFY, Constants.IS_ISHA_PRAYER_NOTIFY};
    /**
     * These codes also serve as PendingIntent request codes and notification ids, so each prayer's
     * new alarm or notification replaces only its own earlier one.
     */
    private static final int[] REQUEST_CODES = {Constants.ALARM_REQUEST_CODE_FAJR,
            Constants.ALARM_REQUEST_CODE_ZHUR, Constants.ALARM_REQUEST_CODE_ASR,
            Constants.ALARM_REQUEST_CODE_MAGRIB, Constants.ALARM_REQUEST_CODE_ISHA};

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_PRAYER)) {
            notifyPrayer(intent.getIntExtra(EXTRA_PRAYER, 0), intent.getStringExtra(EXTRA_TIME));
        } else {
            scheduleToday();
        }
        // If the system kills the service it is not recreated, but alarms that are already set
        // still fire.
        return START_NOT_STICKY;
    }

    /**
     * Times as MainActivity computes them, from the stored location, "fiqh" and "cal_method".
     */
    private ArrayList<String> getTodayTimes(SharedPrefUtils prefUtils) {
        PrayTime prayers = new PrayTime();
        // "1".equals tolerates a missing setting; any value other than "1" or "2" keeps PrayTime's
        // Shafii default.
        if ("1".equals(prefUtils.get(Constants.KEY_FIQH))) {
            prayers.setAsrJuristic(PrayTime.Hanafi);
        } else if ("2".equals(prefUtils.get(Constants.KEY_FIQH))) {
            prayers.setAsrJuristic(PrayTime.Shafii);
        }
        // Stored values 1 to 5 in the order MainActivity uses
        int[] methods = {PrayTime.MWL, PrayTime.Egypt, PrayTime.Karachi, PrayTime.Makkah, PrayTime.ISNA};
        String method = prefUtils.get(Constants.KEY_CALCULATION_METHOD);
        // For example, "3" selects methods[2], which is Karachi; a missing or out-of-range value
        // keeps the MWL default, while non-numeric text makes parseInt throw.
        int val = method == null ? 0 : Integer.parseInt(method);
        if (val >= 1 && val <= 5) {
            prayers.setCalcMethod(methods[val - 1]);
        }
        prayers.setTimeFormat(PrayTime.Time24);
        prayers.setAdjustHighLats(PrayTime.AngleBased);
        // Only index 4, Sunset, moves by a minute; Maghrib copies Sunset before the offsets are
        // added, and Sunset is not among the scheduled prayers.
        prayers.tune(new int[]{0, 0, 0, 0, -1, 0, 0});

        Calendar cal = Calendar.getInstance();
        // Uses the offset at this instant, so daylight saving is included; for example, 19800000
        // ms gives 5.5 hours.
        double timezone = TimeZone.getDefault().getOffset(cal.getTimeInMillis()) / 3600000.0;
        return prayers.getPrayerTimes(cal, Double.parseDouble(prefUtils.get(Constants.LATITUDE)),
                Double.parseDouble(prefUtils.get(Constants.LONGITUDE)), timezone);
    }

    private void scheduleToday() {
        SharedPrefUtils prefUtils = new SharedPrefUtils(this);
        // With no stored location nothing is scheduled, since parseDouble of null would throw in
        // getTodayTimes.
        if (prefUtils.get(Constants.LATITUDE) == null || prefUtils.get(Constants.LONGITUDE) == null) {
            return;
        }
        ArrayList<String> times = getTodayTimes(prefUtils);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        long now = System.currentTimeMillis();

        for (int i = 0; i < TIME_INDEX.length; i++) {
            String time = times.get(TIME_INDEX[i]);
            // PrayTime gives "-----" for a time that doesn't occur that day
            if (!prefUtils.getTrueBool(FLAG_KEYS[i]) || !time.contains(":")) {
                continue;
            }
            Calendar due = Calendar.getInstance();
            // Times are zero-padded "HH:mm", so "05:07" gives hour 5 and minute 7 on today's date.
            due.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
            due.set(Calendar.MINUTE, Integer.parseInt(time.substring(3, 5)));
            due.set(Calendar.SECOND, 0);
            due.set(Calendar.MILLISECOND, 0);
            // Times already past are skipped, so a start at 14:00 sets alarms only for the prayers
            // after it.
            if (due.getTimeInMillis() <= now) {
                continue;
            }
            Intent intent = new Intent(this, NotifyService.class);
            intent.putExtra(EXTRA_PRAYER, i);
            intent.putExtra(EXTRA_TIME, time);
            // With the same request code and intent, FLAG_UPDATE_CURRENT reuses the existing
            // PendingIntent with the new extras; Android 12 and later require FLAG_IMMUTABLE or
            // FLAG_MUTABLE.
            PendingIntent pendingIntent = PendingIntent.getService(this, REQUEST_CODES[i], intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Setting an alarm with the same PendingIntent replaces the earlier one; set() is
            // inexact, so the system may deliver it somewhat late.
            alarmManager.set(AlarmManager.RTC_WAKEUP, due.getTimeInMillis(), pendingIntent);
        }
    }

    private void notifyPrayer(int prayer, String time) {
        // The reminder may have been switched off after the alarm was set
        if (!new SharedPrefUtils(this).getTrueBool(FLAG_KEYS[prayer])) {
            return;
        }
        // Maps back through TIME_INDEX; for example, prayer 1 gives index 2, "Dhuhr".
        String name = new PrayTime().getTimeNames().get(TIME_INDEX[prayer]);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8; creating a channel again with an existing id does
        // not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Prayer reminders",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        PendingIntent openApp = PendingIntent.getActivity(this, REQUEST_CODES[prayer],
                new Intent(this, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_salah)
                .setContentTitle(name + " prayer")
                .setContentText("It is time for " + name + " (" + time + ")")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(openApp)
                .setAutoCancel(true);
        manager.notify(REQUEST_CODES[prayer], builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started; binding is not supported.
        return null;
    }
}
