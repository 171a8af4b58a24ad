package com.galvenia.takbeer.model.nearByMosqueModels;

/**
 * One place of a nearby search response.
 */
public class Result {
    private String name;
    private Geometry geometry;

    public String getName() {
        return name;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
