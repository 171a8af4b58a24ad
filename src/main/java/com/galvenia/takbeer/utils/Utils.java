/*
 * Static helpers for a prayer timetable, date-format conversion, distance between coordinates,
 * reading asset files and checking connectivity. The four prayer lookups share one scan: names and
 * times are index-aligned lists, times are "HH:mm" strings in ascending order, and each entry is
 * compared with the given time, also "HH:mm". An entry that fails to parse is skipped after its
 * stack trace is printed.
 */
package com.galvenia.takbeer.utils;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Utils {

    /**
     * Returns the name of the latest entry at or before time; with times 05:00 and 12:30, both
     * 12:30 and 13:00 give the second name, while 04:00 precedes every entry and returns the
     * default "Isha". names must be at least as long as list.
     */
    public static String getSalah(ArrayList<String> names, ArrayList<String> list, String time){
        String currentSalah = "Isha";
        for(int i=0; i < list.size(); i++){
            String s = list.get(i);
            String salah = names.get(i);
            System.out.println(salah + " - "+s);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            Date date1 = null;
            try {
                date1 = formatter.parse(s);
                Date currentdate = formatter.parse(time);
                if(currentdate.equals(date1)){
                    return salah;
                } else if(currentdate.after(date1)){
                    currentSalah = salah;
                } else {
                    // The first later entry ends the scan because the list is ascending, so the
                    // last passed entry is the current one.
                    return currentSalah;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return currentSalah;
    }

    /**
     * Same scan as getSalah but returns the matching time string, with "04:00" when time precedes
     * every entry or the list is empty.
     */
    public static String getSalahTime(ArrayList<String> names, ArrayList<String> list, String time){
        String currentSalahTime = "04:00";
        for(int i=0; i < list.size(); i++){
            String s = list.get(i);
            String salah = names.get(i);
            System.out.println(salah + " - "+s);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            Date date1 = null;
            try {
                date1 = formatter.parse(s);
                Date currentdate = formatter.parse(time);
                if(currentdate.equals(date1)){
                    return s;
                } else if(currentdate.after(date1)){
                    currentSalahTime = s;
                } else {
                    return currentSalahTime;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return currentSalahTime;
    }

    // Once the last prayer of the day has passed, the next one wraps around to fajr
    public static String getNextSalah(ArrayList<String> names, ArrayList<String> list, String time){

        // Returns the name of the first entry strictly later than time; an exact match or a passed
        // entry resets the answer to "fajr", so with times 05:00, 12:30 and 15:45, 13:00 gives the
        // third name while 15:45 or 16:00 gives "fajr".
        String nextSalah = "fajr";
        for(int i=0; i < list.size(); i++){
            String s = list.get(i);
            nextSalah = names.get(i);
            System.out.println(nextSalah + " - "+s);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            Date date1 = null;
            try {
                date1 = formatter.parse(s);
                Date currentdate = formatter.parse(time);
                if(currentdate.equals(date1)){
                    // Starting now, so the next one follows it; after the last, fajr.
                    nextSalah = "fajr";
                    continue;
                } else if(currentdate.after(date1)){
                    nextSalah = "fajr";
                    if(i == list.size()-1) {
                        nextSalah = "fajr";
                        break;
                    }
                } else {
                    return nextSalah;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return nextSalah;
    }

    // Once the last prayer of the day has passed, the next time wraps around to the first one
    public static String getNextSalahTime(ArrayList<String> names, ArrayList<String> list, String time){

        // Mirrors getNextSalah for the time string: the first later entry is returned, and once
        // every entry is passed or equal the answer becomes list.get(0); an empty list returns
        // "04:30 am".
        String nextSalahTime = "04:30 am";
        for(int i=0; i < list.size(); i++){
            nextSalahTime = list.get(i);
            String salah = names.get(i);
            System.out.println(salah + " - "+nextSalahTime);
            String s = list.get(0);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            Date date1 = null;
            try {
                date1 = formatter.parse(nextSalahTime);
                Date currentdate = formatter.parse(time);
                if(currentdate.equals(date1)){
                    nextSalahTime = s;
                    continue;
                } else if(currentdate.after(date1)){
                    nextSalahTime = s;
                    if(i == list.size()-1) {
                        break;
                    }
                } else {
                    return nextSalahTime;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return nextSalahTime;
    }

    /**
     * Parses date with one SimpleDateFormat pattern and formats it with another; for example
     * "HH:mm" to "hh:mm a" turns "13:05" into "01:05 PM" in an English locale, and input that
     * fails to parse returns an empty string.
     */
    public static String changeDateFormate(String currentFormate, String newFormate, String date){
        SimpleDateFormat curFormater = new SimpleDateFormat(currentFormate);
        SimpleDateFormat newFormater = new SimpleDateFormat(newFormate);


        Date dateObj = null;
        try {
            dateObj = curFormater.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String newDateStr = "";
        if(dateObj != null)
            newDateStr =  newFormater.format(dateObj);

        return newDateStr;
    }

    // Distance in kilometres from the given point to a fixed destination
    public static String checkLocationDiff(Double lat, Double lng){

        Location startPoint=new Location("");
        Location endPoint=new Location("");

        Double destinationLat = 21.422487;
        Double destinationLong = 39.826206;

        startPoint.setLatitude(lat);
        startPoint.setLongitude(lng);

        endPoint.setLatitude(destinationLat);
        endPoint.setLongitude(destinationLong);

        // distanceTo gives metres, so dividing by 1000 yields kilometres, returned unrounded as a
        // float string.
        float distance=startPoint.distanceTo(endPoint)/1000;
        System.out.print("Distance => " + distance);
        return String.valueOf(distance);
    }

    public static String loadJSONFromAsset(Context context, String filename) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(filename);
            // The buffer is sized from available() and filled by one read, then decoded as UTF-8;
            // null is returned when the asset cannot be opened or read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public static boolean isInternetWorking(final Context context){

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // True only when an active network exists and reports itself connected; no request is sent
        // to check it.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static String distance(double lat1, double lon1, double lat2, double lon2) {
        Location startPoint=new Location("");
        Location endPoint=new Location("");
        startPoint.setLatitude(lat1);
        startPoint.setLongitude(lon1);

        endPoint.setLatitude(lat2);
        endPoint.setLongitude(lon2);

        float distance = startPoint.distanceTo(endPoint);
        // "#.##" keeps at most two decimals and drops trailing zeros, so 1234.5 metres becomes
        // "1.23" and 2000 metres becomes "2".
        return new DecimalFormat("#.##").format(distance/1000);

    }
}
