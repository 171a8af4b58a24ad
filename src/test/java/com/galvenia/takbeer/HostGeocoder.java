package com.galvenia.takbeer;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The host's geocoder for the start and the tests. Robolectric's own keeps its answers per
 * Geocoder instance, which the app creates itself, so this shadow answers every instance from one
 * list of places.
 */
@Implements(Geocoder.class)
public class HostGeocoder {
    static final List<Address> places = new ArrayList<>();
    /** The thread of the latest search by name. */
    static volatile Thread searchThread;

    static void add(String city, String countryCode, double lat, double lng) {
        Address address = new Address(Locale.getDefault());
        address.setLocality(city);
        address.setCountryCode(countryCode);
        address.setLatitude(lat);
        address.setLongitude(lng);
        places.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    /** The places nearest to the point first. */
    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
        List<Address> sorted = new ArrayList<>(places);
        sorted.sort(Comparator.comparingDouble(
                a -> Math.hypot(a.getLatitude() - lat, a.getLongitude() - lng)));
        return sorted.subList(0, Math.min(max, sorted.size()));
    }

    /** The places whose city is the given name, ignoring case. */
    @Implementation
    protected List<Address> getFromLocationName(String name, int max) {
        searchThread = Thread.currentThread();
        List<Address> found = new ArrayList<>();
        for (Address address : places) {
            if (found.size() < max && address.getLocality().equalsIgnoreCase(name.trim())) {
                found.add(address);
            }
        }
        return found;
    }
}
