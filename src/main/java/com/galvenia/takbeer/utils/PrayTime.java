package com.galvenia.takbeer.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Prayer times from the sun's position: declination and equation of time give noon, and the hour
 * angle of the sun at a given depression (or Asr shadow length) gives the other times. Times are
 * returned in the order Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha.
 */
public class PrayTime {

    // Calculation methods
    public static final int MWL = 0;
    public static final int ISNA = 1;
    public static final int Egypt = 2;
    public static final int Makkah = 3;
    public static final int Karachi = 4;

    // Asr juristic methods, as the shadow length factor
    public static final int Shafii = 1;
    public static final int Hanafi = 2;

    // Higher latitudes: Fajr and Isha are kept within angle/60 of the night
    public static final int AngleBased = 1;

    // Time format
    public static final int Time24 = 0;

    /**
     * Per method: Fajr angle, Isha angle (or minutes after Maghrib when the third value is 1).
     * Maghrib is at sunset for all of them.
     */
    private static final double[][] METHOD_PARAMS = {
            {18, 17, 0},     // MWL
            {15, 15, 0},     // ISNA
            {19.5, 17.5, 0}, // Egypt
            {18.5, 90, 1},   // Makkah
            {18, 18, 0}      // Karachi
    };

    private static final String[] TIME_NAMES = {"Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha"};

    private int calcMethod = MWL;
    private int asrJuristic = Shafii;
    private int adjustHighLats = 0;
    // Only Time24 ("HH:mm") is offered
    private int timeFormat = Time24;
    private int[] offsets = new int[7];

    private double lat, lng, timeZone, jDate;

    public void setCalcMethod(int calcMethod) {
        this.calcMethod = calcMethod;
    }

    public void setAsrJuristic(int asrJuristic) {
        this.asrJuristic = asrJuristic;
    }

    public void setAdjustHighLats(int adjustHighLats) {
        this.adjustHighLats = adjustHighLats;
    }

    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }

    // Minutes added to each of the seven times
    public void tune(int[] offsetTimes) {
        offsets = Arrays.copyOf(offsetTimes, 7);
    }

    public ArrayList<String> getTimeNames() {
        return new ArrayList<>(Arrays.asList(TIME_NAMES));
    }

    /**
     * Times for the calendar's date at the given place; timezone is in hours east of GMT.
     */
    public ArrayList<String> getPrayerTimes(Calendar date, double latitude, double longitude, double timezone) {
        lat = latitude;
        lng = longitude;
        timeZone = timezone;
        jDate = julianDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1,
                date.get(Calendar.DAY_OF_MONTH)) - longitude / (15 * 24);

        double[] params = METHOD_PARAMS[calcMethod];
        // First guesses of each time in hours, refined once by the sun's position at that hour
        double[] t = {5, 6, 12, 13, 18, 18, 18};
        double[] times = new double[7];
        times[0] = sunAngleTime(params[0], t[0] / 24, true);
        times[1] = sunAngleTime(0.833, t[1] / 24, true);
        times[2] = midDay(t[2] / 24);
        times[3] = asrTime(asrJuristic, t[3] / 24);
        times[4] = sunAngleTime(0.833, t[4] / 24, false);
        times[6] = sunAngleTime(params[1], t[6] / 24, false);

        // From local solar time to the time zone
        for (int i = 0; i < 7; i++) {
            times[i] += timeZone - lng / 15;
        }
        times[5] = times[4];
        if (params[2] == 1) {
            times[6] = times[5] + params[1] / 60;
        }

        if (adjustHighLats == AngleBased) {
            double night = fixHour(times[1] - times[4]);
            double fajrDiff = params[0] / 60 * night;
            if (Double.isNaN(times[0]) || fixHour(times[1] - times[0]) > fajrDiff) {
                times[0] = times[1] - fajrDiff;
            }
            if (params[2] == 0) {
                double ishaDiff = params[1] / 60 * night;
                if (Double.isNaN(times[6]) || fixHour(times[6] - times[4]) > ishaDiff) {
                    times[6] = times[4] + ishaDiff;
                }
            }
        }

        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            result.add(floatToTime24(times[i] + offsets[i] / 60.0));
        }
        return result;
    }

    // ---------------------- astronomy ----------------------

    private static double julianDate(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = 2 - a + Math.floor(a / 4);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /**
     * Declination of the sun and equation of time (hours) for a Julian date.
     */
    private static double[] sunPosition(double jd) {
        double d = jd - 2451545.0;
        double g = fixAngle(357.529 + 0.98560028 * d);
        double q = fixAngle(280.459 + 0.98564736 * d);
        double l = fixAngle(q + 1.915 * dSin(g) + 0.020 * dSin(2 * g));
        double e = 23.439 - 0.00000036 * d;
        double ra = fixHour(dArcTan2(dCos(e) * dSin(l), dCos(l)) / 15);
        double decl = dArcSin(dSin(e) * dSin(l));
        double eqt = q / 15 - ra;
        return new double[]{decl, eqt};
    }

    // Solar noon, t being the fraction of the day
    private double midDay(double t) {
        double eqt = sunPosition(jDate + t)[1];
        return fixHour(12 - eqt);
    }

    // Time when the sun is the given angle below the horizon, before noon when ccw
    private double sunAngleTime(double angle, double t, boolean ccw) {
        double decl = sunPosition(jDate + t)[0];
        double noon = midDay(t);
        double v = dArcCos((-dSin(angle) - dSin(decl) * dSin(lat)) / (dCos(decl) * dCos(lat))) / 15;
        return noon + (ccw ? -v : v);
    }

    // Asr: an object's shadow is factor times its length plus its noon shadow
    private double asrTime(int factor, double t) {
        double decl = sunPosition(jDate + t)[0];
        double angle = -dArcCot(factor + dTan(Math.abs(lat - decl)));
        return sunAngleTime(angle, t, false);
    }

    private static String floatToTime24(double time) {
        if (Double.isNaN(time)) {
            return "-----";
        }
        time = fixHour(time + 0.5 / 60);
        int hours = (int) Math.floor(time);
        int minutes = (int) Math.floor((time - hours) * 60);
        return String.format(Locale.US, "%02d:%02d", hours, minutes);
    }

    private static double fixAngle(double a) {
        a = a - 360 * Math.floor(a / 360.0);
        return a < 0 ? a + 360 : a;
    }

    private static double fixHour(double a) {
        a = a - 24 * Math.floor(a / 24.0);
        return a < 0 ? a + 24 : a;
    }

    private static double dSin(double d) {
        return Math.sin(Math.toRadians(d));
    }

    private static double dCos(double d) {
        return Math.cos(Math.toRadians(d));
    }

    private static double dTan(double d) {
        return Math.tan(Math.toRadians(d));
    }

    private static double dArcSin(double x) {
        return Math.toDegrees(Math.asin(x));
    }

    private static double dArcCos(double x) {
        return Math.toDegrees(Math.acos(x));
    }

    private static double dArcTan2(double y, double x) {
        return Math.toDegrees(Math.atan2(y, x));
    }

    private static double dArcCot(double x) {
        return Math.toDegrees(Math.atan(1 / x));
    }
}
