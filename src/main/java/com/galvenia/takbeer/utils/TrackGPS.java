/*
 * Takes a one-time snapshot of the device location when it is constructed. With either location
 * permission granted, it asks GPS and then the network provider for their last cached fix and
 * keeps the first one that is not null. Later calls return that snapshot and never refresh it, so
 * a newer reading needs a new instance.
 */
package com.galvenia.takbeer.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * Reads the device's last known location fix, from GPS first, else from the network provider.
 * canGetLocation() is false when there is no permission, no enabled provider or no fix yet.
 */
public class TrackGPS {

    private final Context mContext;
    private boolean canGetLocation = false;
    /**
     * Both stay 0.0 unless a fix was found, so check canGetLocation() first, because 0.0, 0.0 is a
     * real point.
     */
    private double latitude, longitude;

    public TrackGPS(Context context) {
        mContext = context;
        getLocation();
    }

    /**
     * The lint warning is suppressed because the permission check at the top of the method returns
     * early.
     */
    @SuppressLint("MissingPermission")
    private void getLocation() {
        // Either fine or coarse permission is enough; with neither, the method returns and
        // canGetLocation stays false.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                // This is a cached fix that may be old, and it is null when the provider has none,
                // in which case the next provider is tried.
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    canGetLocation = true;
                    return;
                }
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    // Asks the user to turn location on, with a button to the location settings.
    public void showSettingsAlert(String title, String message) {
        // Showing a dialog needs an Activity context, so call this only on an instance built with
        // one.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog; the stored location is unchanged.
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
