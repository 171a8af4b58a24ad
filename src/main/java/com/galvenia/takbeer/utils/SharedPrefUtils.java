/*
 * Stores and reads string and boolean values under caller-chosen keys in one private
 * SharedPreferences file named by MY_PREFS_NAME, looking that file up again on every call.
 */
package com.galvenia.takbeer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils {

    public static final String MY_PREFS_NAME = "MuslimApp";
    private final Context context;

    public SharedPrefUtils(Context context){
        this.context = context;
    }

    public void set(String key, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // get right after this already sees the new value.
        editor.apply();
    }

    public String get(String key){

        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // A key that was never set reads as null.
        return prefs.getString(key, null);
    }

    public void setBool(String key, boolean value){

        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public Boolean getBool(String key){

        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public Boolean getTrueBool(String key){

        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // Same lookup as getBool, but a missing key reads as true, for flags that default to on.
        return prefs.getBoolean(key, true);
    }

}
