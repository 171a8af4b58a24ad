/*
 * Robolectric tests for the prayer-time features: the home screen's location, dates, current and
 * next prayer and countdown, the Prayer Times screen, and the reminder alarms and their
 * notification. Each test pins the default time zone and gives a location fix, recomputes the
 * expected times with PrayTime in times(), and compares them with what the screens show.
 * assertHome accepts either of two moments because the clock minute can change while home
 * launches. Before each test a user is set up and the Quran import is marked done, and the saved
 * default zone is put back after it.
 */
package com.galvenia.takbeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvenia.takbeer.activities.MainActivity;
import com.galvenia.takbeer.activities.PrayerTimesActivity;
import com.galvenia.takbeer.activities.TasbeehActivity;
import com.galvenia.takbeer.services.NotifyService;
import com.galvenia.takbeer.utils.Constants;
import com.galvenia.takbeer.utils.HijriDate;
import com.galvenia.takbeer.utils.PrayTime;
import com.galvenia.takbeer.utils.SharedPrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PrayersTest extends AppHost {
    /**
     * The order matches the seven entries returned by getPrayerTimes, so NAMES[i] names
     * times.get(i).
     */
    private static final String[] NAMES = {"Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha"};
    private static final double LAT = 21.4225;
    /**
     * Captured when the test instance is built, before any test changes the default zone, so
     * restoreZone can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private SharedPrefUtils prefs;

    @Before
    public void setUp() throws Exception {
        startStandIns(null);
        prefs = setUpUser("1", "1");
        // Marks the Quran text import as already done so home starts without the import progress
        // dialog shown on a first launch.
        prefs.setBool(Constants.KEY_IS_QURAAN_INSERT, true);
    }

    @After
    public void restoreZone() {
        // dayZone and remindersForEnabledPrayers replace the JVM-wide default zone; without this,
        // the next test would run in their zone.
        TimeZone.setDefault(zone);
    }

    // Home saves the fix, shows city, dates, current and next prayer and a ticking countdown; offline uses the saved place.
    @Test
    public void homeShowsPrayersForTheFix() throws Exception {
        // dayZone picks the zone and the longitude so that the current local hour falls in one of
        // its accepted windows.
        double lng = dayZone();
        // This is the same adjustment passed to writeIslamicDate below, so the expected Hijri date
        // matches the one shown.
        prefs.set("hijri_adjust_date", "1");
        // The "HH:mm" of the moment just before launch; assertHome also accepts the minute after
        // launch.
        String before = LocalTime.now().toString().substring(0, 5);
        MainActivity home = launch(MainActivity.class);
        // Home saved the fix's coordinates as strings in preferences.
        assertEquals(String.valueOf(LAT), prefs.get("latitude"));
        assertEquals(String.valueOf(lng), prefs.get("longitude"));
        assertHome(home, lng, "Town, ZZ", before);
        String[] hijri = HijriDate.writeIslamicDate(Calendar.getInstance(), 1);
        assertEquals(hijri[0], text(home.getWindow().getDecorView(), R.id.txtHijriDay));
        assertEquals(hijri[1] + ", " + hijri[2], text(home.getWindow().getDecorView(), R.id.txtHijriDate));
        assertEquals(new SimpleDateFormat("EEEE MMM dd, yyyy").format(new Date()),
                text(home.getWindow().getDecorView(), R.id.txtEngDate));
        // Running the main looper for one second ticks the countdown; two reads a second apart
        // must differ by exactly one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LocalTime tick = LocalTime.parse(text(home.getWindow().getDecorView(), R.id.txtTimer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(tick.minusSeconds(1), LocalTime.parse(text(home.getWindow().getDecorView(), R.id.txtTimer)));
        LocalTime next = LocalTime.parse(text(home.getWindow().getDecorView(), R.id.txtNextSalahTime),
                DateTimeFormatter.ofPattern("hh:mm a"));
        // Seconds until the next prayer, wrapped around midnight: at 22:00 with the next prayer at
        // 04:30, -63000 mod 86400 = 23400, which is 6 h 30 min.
        long left = Math.floorMod(next.toSecondOfDay() - LocalTime.now().toSecondOfDay(), 86400);
        // The countdown may be a few seconds off the wall clock, so a gap under 5 s is accepted.
        assertTrue(tick + " vs " + next, Math.abs(tick.toSecondOfDay() - left) < 5);

        // With no active network the app is offline; the coordinates saved below are a different
        // place, and home must use them instead of a new fix.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        prefs.set("latitude", String.valueOf(LAT + 3));
        prefs.set("longitude", String.valueOf(lng - 2));
        prefs.set("location", "Elsewhere, ZZ");
        before = LocalTime.now().toString().substring(0, 5);
        home = launch(MainActivity.class);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("No Internet Access"));
        // The saved latitude is not overwritten by the fix while offline.
        assertEquals(String.valueOf(LAT + 3), prefs.get("latitude"));
        // lng - 2 matches the longitude saved above; assertHome reads the latitude from
        // preferences.
        assertHome(home, lng - 2, "Elsewhere, ZZ", before);
    }

    // Manual location before any place was saved: home opens with a toast instead of times.
    @Test
    public void manualLocationWithNothingSaved() {
        // With automatic location off and no saved place, there are no coordinates to compute
        // times from.
        prefs.setBool("auto_location", false);
        launch(MainActivity.class);
        assertEquals("Connect Internet to access Location", ShadowToast.getTextOfLatestToast());
    }

    // Home's Prayer Times tile opens the five times (12 h and 24 h), the current row lit, reminder toggles, tasbeeh links.
    @Test
    public void prayerTimesScreen() throws Exception {
        double lng = dayZone();
        MainActivity home = launch(MainActivity.class);
        String current = text(home.getWindow().getDecorView(), R.id.txtNamazTime);
        List<String> times = times(LAT, lng);
        // These are the positions in the seven-entry times list for the five rows, skipping
        // Sunrise (1) and Sunset (4).
        int[] index = {0, 2, 3, 5, 6};
        int[] timeIds = {R.id.txtFajarTime, R.id.txtZhurTime, R.id.txtAsrTime, R.id.txtMagribTime, R.id.txtIshaTime};
        int[] light = {R.id.fajarLightCont, R.id.zhurLightCont, R.id.asrLightCont, R.id.magribLightCont, R.id.ishaLightCont};
        int[] dark = {R.id.fajarDarkCont, R.id.zhurDarkCont, R.id.asrDarkCont, R.id.magribDarkCont, R.id.ishaDarkCont};
        Activity screen = null;
        // The 12 h/24 h preference is set before the tile is opened each time, so each pass checks
        // a newly created screen; screen ends up as the 24 h one.
        for (boolean h24 : new boolean[]{false, true}) {
            prefs.setBool("time_format_24", h24);
            openTile(home, "Prayer Times");
            screen = next();
            assertTrue(screen instanceof PrayerTimesActivity);
            for (int i = 0; i < 5; i++) {
                String time = times.get(index[i]);
                assertEquals(h24 ? time : twelve(time), text(screen.getWindow().getDecorView(), timeIds[i]));
                // Only the row for the prayer that home shows as current gets the light container;
                // every other row shows the dark one.
                boolean lit = NAMES[index[i]].equals(current);
                assertEquals(lit, screen.findViewById(light[i]).getVisibility() == View.VISIBLE);
                assertEquals(!lit, screen.findViewById(dark[i]).getVisibility() == View.VISIBLE);
            }
        }
        // This confirms that current is one of the five rows, so exactly one row was lit in each
        // pass; Sunrise or Sunset would leave no row lit.
        assertTrue(current, Arrays.asList(NAMES).contains(current) && !current.startsWith("Sun"));

        int[] icons = {R.id.ic_fajr_noti, R.id.ic_zhur_noti, R.id.ic_asr_noti, R.id.ic_magrib_noti, R.id.ic_isha_noti};
        String[] keys = {"notify_fajar", "notify_dhur", "notify_asr", "notify_maghrib", "notify_isha"};
        int[] links = {R.id.txtFajrTasbeeh, R.id.txtZhrTasbeeh, R.id.txtAsrTasbeeh, R.id.txtMagribTasbeeh, R.id.txtIshaTasbeeh};
        // The first click must turn a reminder off and show the off icon; the second click turns
        // it back on.
        for (int i = 0; i < 5; i++) {
            ImageView icon = screen.findViewById(icons[i]);
            icon.performClick();
            assertFalse(prefs.getTrueBool(keys[i]));
            assertEquals(R.drawable.ic_reminder_no, shadowOf(icon.getDrawable()).getCreatedFromResId());
            icon.performClick();
            assertTrue(prefs.getBool(keys[i]));
            assertEquals(R.drawable.ic_reminder_yes, shadowOf(icon.getDrawable()).getCreatedFromResId());
            click(screen, links[i]);
            // Reading the started intent directly consumes it without creating TasbeehActivity.
            Intent tasbeeh = shadowOf(app).getNextStartedActivity();
            assertEquals(TasbeehActivity.class.getName(), tasbeeh.getComponent().getClassName());
            assertEquals("33", tasbeeh.getStringExtra("count"));
        }
    }

    // Home starts NotifyService, which sets alarms for today's enabled prayers only; a due alarm posts a notification.
    @Test
    public void remindersForEnabledPrayers() throws Exception {
        // Picks the offset that puts local time between 00:00 and 00:59, so all of today's prayers
        // are still ahead. At 15:xx UTC, (24 - 15) % 24 = 9, which gives local 00:xx; at 03:xx UTC
        // the result 21 is folded to -3.
        int tz = (24 - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24;
        tz = tz > 12 ? tz - 24 : tz;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(tz)));
        // The longitude is one degree west of the zone's central meridian, at 15 degrees per hour
        // of offset.
        giveFix(LAT, 15.0 * tz - 1, "Town", "ZZ");
        // Dhuhr and Asr are switched off and Isha on; the expected alarms below are Fajr, Maghrib
        // and Isha.
        prefs.setBool("notify_dhur", false);
        prefs.setBool("notify_asr", false);
        prefs.setBool("notify_isha", true);
        launch(MainActivity.class);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(NotifyService.class.getName(), start.getComponent().getClassName());
        // Runs the service with the intent home sent, so it schedules its alarms in the shadow
        // AlarmManager.
        Robolectric.buildService(NotifyService.class, start).create().startCommand(0, 1);

        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        List<String> due = new ArrayList<>();
        // alarms.get(0) needs at least one scheduled alarm; the loop keeps the earliest one so it
        // can be fired below.
        ShadowAlarmManager.ScheduledAlarm first = alarms.get(0);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
            due.add(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(alarm.triggerAtTime)));
            first = alarm.triggerAtTime < first.triggerAtTime ? alarm : first;
        }
        // "yyyy-MM-dd HH:mm" strings sort in time order, so the list can be compared in order with
        // the expected times.
        due.sort(null);
        List<String> times = times(LAT, 15.0 * tz - 1);
        String today = new SimpleDateFormat("yyyy-MM-dd ").format(new Date());
        // Indices 0, 5 and 6 are Fajr, Maghrib and Isha in NAMES.
        assertEquals(Arrays.asList(today + times.get(0), today + times.get(5), today + times.get(6)), due);

        // The earliest alarm is Fajr because local time is just after midnight; its saved intent
        // is what AlarmManager would deliver.
        Intent fired = shadowOf(first.operation).getSavedIntent();
        Robolectric.buildService(NotifyService.class, fired).create().startCommand(0, 2);
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Fajr prayer", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    /**
     * Tries offsets 0, then +8, then -8 hours and keeps the first whose local hour is 0-4, 13-16
     * or 19-22. It sets that offset as the default zone, gives a fix at longitude 15 * offset + 1
     * and returns that longitude. Every UTC hour fits one of the three: at 06 UTC, offset 0 gives
     * 06 and is rejected, while +8 gives 14, so the longitude is 121.0.
     */
    private double dayZone() {
        int hour = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        for (int tz : new int[]{0, 8, -8}) {
            int local = Math.floorMod(hour + tz, 24);
            if (!(local >= 5 && local < 13) && !(local >= 17 && local < 19) && local < 23) {
                TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(tz)));
                giveFix(LAT, 15.0 * tz + 1, "Town", "ZZ");
                return 15.0 * tz + 1;
            }
        }
        throw new AssertionError();
    }

    /**
     * Recomputes today's expected "HH:mm" times in the current default zone, using Hanafi Asr, the
     * MWL method, angle-based high-latitude adjustment and a -1 tune at index 4, which is Sunset's
     * position. The zone offset is turned from milliseconds into hours, for example 28800000
     * becomes 8.0.
     */
    private static List<String> times(double lat, double lng) {
        PrayTime prayers = new PrayTime();
        prayers.setAsrJuristic(PrayTime.Hanafi);
        prayers.setCalcMethod(PrayTime.MWL);
        prayers.setAdjustHighLats(PrayTime.AngleBased);
        prayers.tune(new int[]{0, 0, 0, 0, -1, 0, 0});
        Calendar cal = Calendar.getInstance();
        return prayers.getPrayerTimes(cal, lat, lng, TimeZone.getDefault().getOffset(cal.getTimeInMillis()) / 3600000.0);
    }

    /**
     * "18:40" becomes "06:40 PM"; the AM/PM text follows the default locale.
     */
    private static String twelve(String time) {
        return LocalTime.parse(time).format(DateTimeFormatter.ofPattern("hh:mm a"));
    }

    /**
     * For both the pre-launch minute and the current minute, takes the current prayer as the last
     * time at or before now and the next as the first later one; what is shown must match either
     * moment. Zero-padded "HH:mm" strings compare in time order. Before Fajr, current stays
     * "Isha"; after the last time, next is lowercase "fajr" at Fajr's time. For example, at
     * "14:00" with Dhuhr at 12:20 and Asr at 15:40 it expects "Dhuhr Asr 03:40 PM".
     */
    private void assertHome(Activity home, double lng, String city, String before) {
        View root = home.getWindow().getDecorView();
        assertEquals(city, text(root, R.id.txtLoc));
        String shown = text(root, R.id.txtNamazTime) + " " + text(root, R.id.txtNextSalah) + " "
                + text(root, R.id.txtNextSalahTime);
        List<String> times = times(Double.parseDouble(prefs.get("latitude")), lng);
        List<String> expected = new ArrayList<>();
        for (String now : new String[]{before, LocalTime.now().toString().substring(0, 5)}) {
            String current = "Isha", next = null, at = times.get(0);
            for (int i = 0; i < 7; i++) {
                if (times.get(i).compareTo(now) <= 0) {
                    current = NAMES[i];
                } else if (next == null) {
                    next = NAMES[i];
                    at = times.get(i);
                }
            }
            expected.add(current + " " + (next == null ? "fajr" : next) + " " + twelve(at));
        }
        assertTrue(shown + " not in " + expected, expected.contains(shown));
    }

    /**
     * Only children the RecyclerView has laid out are searched, so a tile outside them is not
     * found and the test fails.
     */
    private static void openTile(MainActivity home, String title) {
        RecyclerView tiles = home.findViewById(R.id.recyclerView);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (texts(tiles.getChildAt(i)).contains(title)) {
                tiles.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }
}
