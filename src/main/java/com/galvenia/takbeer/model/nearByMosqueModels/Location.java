package com.galvenia.takbeer.model.nearByMosqueModels;

/**
 * Latitude and longitude of a place.
 */
public class Location {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
