/*
 * Retrofit endpoint for a nearby-places search. Each argument becomes a query parameter on a GET
 * to place/nearbysearch/json, resolved against the Retrofit base URL, and the JSON reply is parsed
 * into PlacesResults.
 */
package com.galvenia.takbeer.Interfaces;

import com.galvenia.takbeer.model.nearByMosqueModels.PlacesResults;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoogleMapAPI {

    @GET("place/nearbysearch/json")
    Call<PlacesResults> getNearBy(@Query("location") String location,
                                  @Query("radius") int radius,
                                  @Query("type") String type,
                                  @Query("keyword") String keyword,
                                  @Query("key") String key);

}
