package com.galvenia.takbeer.model.nearByMosqueModels;

/**
 * Geometry of a place; only its location is read.
 */
public class Geometry {
    private Location location;

    public Location getLocation() {
        return location;
    }
}
