package com.galvenia.takbeer.model.nearByMosqueModels;

import java.util.List;

/**
 * Body of a Places nearby search response; field names follow its JSON.
 */
public class PlacesResults {
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }
}
