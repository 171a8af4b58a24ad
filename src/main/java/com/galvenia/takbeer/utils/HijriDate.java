package com.galvenia.takbeer.utils;

import java.util.Calendar;

/**
 * Gregorian to Hijri conversion with the arithmetic (tabular) Islamic calendar: 30-year cycles
 * of 10631 days, with 11 leap years in each.
 */
public class HijriDate {

    private static final String[] MONTH_NAMES = {"Muharram", "Safar", "Rabi al-Awwal", "Rabi al-Thani",
            "Jumada al-Awwal", "Jumada al-Thani", "Rajab", "Shaban", "Ramadan", "Shawwal",
            "Dhul Qadah", "Dhul Hijjah"};

    /**
     * Returns {day, month name, year} for the date plus the given days, e.g. {"5", "Ramadan",
     * "1442"}. The calendar passed in is not changed.
     */
    public static String[] writeIslamicDate(Calendar calendar, int days) {
        Calendar cal = (Calendar) calendar.clone();
        cal.add(Calendar.DAY_OF_MONTH, days);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // Julian day number of the Gregorian date
        int a = (14 - month) / 12;
        int y = year + 4800 - a;
        int m = month + 12 * a - 3;
        int jdn = day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;

        // Days since the Hijri epoch (16 July 622) to cycle, year, month and day
        int l = jdn - 1948440 + 10632;
        int n = (l - 1) / 10631;
        l = l - 10631 * n + 354;
        int j = ((10985 - l) / 5316) * ((50 * l) / 17719) + (l / 5670) * ((43 * l) / 15238);
        l = l - ((30 - j) / 15) * ((17719 * j) / 50) - (j / 16) * ((15238 * j) / 43) + 29;
        int hMonth = (24 * l) / 709;
        int hDay = l - (709 * hMonth) / 24;
        int hYear = 30 * n + j - 30;

        return new String[]{String.valueOf(hDay), MONTH_NAMES[hMonth - 1], String.valueOf(hYear)};
    }
}
