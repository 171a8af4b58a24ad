/*
 * Finds mosques near the user's saved location and shows them on a map. onCreate reads the saved
 * coordinates and starts a places request, and it asks for the map only after a successful
 * response, so onMapReady always sees the fetched results. onMapReady places one marker per result
 * with a reverse-geocoded address and distance, fits the camera to them, shades a circle around
 * the user and turns info-window taps into a directions link. A progress dialog covers the wait
 * and is dismissed on every outcome, and the map-type button acts only once the map exists.
 */
package com.galvenia.takbeer.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galvenia.takbeer.Interfaces.GoogleMapAPI;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.model.nearByMosqueModels.Location;
import com.galvenia.takbeer.model.nearByMosqueModels.PlacesResults;
import com.galvenia.takbeer.model.nearByMosqueModels.Result;
import com.galvenia.takbeer.utils.APIClient;
import com.galvenia.takbeer.utils.SharedPrefUtils;
import com.galvenia.takbeer.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearByMosquesActivity extends AppCompatActivity implements OnMapReadyCallback {

    private ProgressDialog progressDialog;
    private Geocoder geocoder;
    /**
     * Coordinates are kept as the strings stored in preferences. They are parsed to doubles for
     * the distance and the circle, and used as they are in the request and the route link.
     */
    private String latitude;
    private String longitude;
    /**
     * The map fragment's view, measured after layout so the camera can be fitted to the markers.
     */
    private View mapDimView;
    private GoogleMap mMap;
    private SharedPrefUtils prefUtils;
    private SupportMapFragment mapFragment;
    /**
     * Starts empty and is replaced by the response list; onMapReady reads it.
     */
    private List<Result> results = new ArrayList<>();
    /**
     * Tracks which map type is showing so the button can toggle between normal and hybrid.
     */
    private boolean isMapHybrid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_mosques);
        prefUtils = new SharedPrefUtils(this);
        geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        ImageView imgBack = (ImageView) findViewById(R.id.btnBack);
        final Button btnMapHybrid = (Button) findViewById(R.id.mapType);
        latitude = prefUtils.get("latitude");
        longitude = prefUtils.get("longitude");

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        if (mapFragment != null) {
            mapDimView = mapFragment.getView();
        }
        showDialog();
        String key = getResources().getString(R.string.map_api_key);
        // Location sent in the form "lat,long".
        String strLoc = latitude + "," + longitude;
        // Builds the nearby-places call from the location, 1000, two search strings and the key
        // from resources; enqueue runs it asynchronously and reports back through the callback.
        Call<PlacesResults> callResults = APIClient.getClient().create(GoogleMapAPI.class).getNearBy(strLoc, 1000, "Mosque", "Mosque|Masjid", key);
        callResults.enqueue(new Callback<PlacesResults>() {
            @Override
            public void onResponse(Call<PlacesResults> call, Response<PlacesResults> response) {
                // Only a successful HTTP response leads to the map; an error response or a failure
                // just closes the dialog and shows a toast.
                if (response.isSuccessful()) {
                    results = response.body().getResults();
                    // Requested even when the list is empty; onMapReady then skips all drawing and
                    // only sets the click listener.
                    mapFragment.getMapAsync(NearByMosquesActivity.this);
                    // With no results onMapReady never reaches its own cancelDialog, so the dialog
                    // is closed here.
                    if (results.size() == 0) {
                        cancelDialog();
                        Toast.makeText(getApplicationContext(), "Failed to fetch Data \nPlease try again later.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    cancelDialog();
                    Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<PlacesResults> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                cancelDialog();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NearByMosquesActivity.super.onBackPressed();
            }
        });

        btnMapHybrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is only set once the places request has succeeded
                if (mMap == null) {
                    return;
                }
                // The button text names the type that the next tap switches to.
                if (isMapHybrid) {
                    btnMapHybrid.setText("Hybrid");
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    isMapHybrid = false;
                } else {
                    btnMapHybrid.setText("Map");
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    isMapHybrid = true;
                }
            }
        });
    }

    @Override
    public void onMapReady(@NonNull final GoogleMap googleMap) {
        mMap = googleMap;
        // Clearing first removes markers and circles left by any earlier call.
        mMap.clear();
        // Only the my-location layer needs a location permission; the markers are drawn either way.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        CircleOptions circleOptions = new CircleOptions();
        // Bounds can only be built from at least one point, so all drawing and camera work sits
        // behind this check.
        if (results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                Location location = results.get(i).getGeometry().getLocation();
                LatLng loc = new LatLng(location.getLat(), location.getLng());
                // Distance from the saved location to this mosque as returned by Utils.distance,
                // shown in the snippet with a KM suffix.
                String dist = Utils.distance(Double.parseDouble(latitude), Double.parseDouble(longitude), location.getLat(), location.getLng());

                String title = results.get(i).getName();
                String address = "";
                try {
                    // One reverse-geocode lookup per result, made inside the loop before the
                    // marker is added. On IOException the address stays empty and the marker is
                    // still added.
                    List<Address> addresses = geocoder.getFromLocation(
                            location.getLat(),
                            location.getLng(),
                            1);
                    if (addresses != null && addresses.size() > 0) {
                        Address add = addresses.get(0);

                        StringBuilder strReturnedAddress = new StringBuilder();
                        if (add.getMaxAddressLineIndex() > 0) {
                            for (int j = 0; j <= add.getMaxAddressLineIndex(); j++) {
                                strReturnedAddress.append(add.getAddressLine(j)).append("\n");
                            }
                        } else {
                            try {
                                strReturnedAddress.append(add.getAddressLine(0)).append("");
                            } catch (IndexOutOfBoundsException e) {
                                Log.e("Address Exception => ", e.toString());
                            }
                        }
                        address = strReturnedAddress.toString();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The snippet reads "Address:", then the address, then "Distance = <dist> KM", on
                // separate lines; the adapter below shows it as the gray middle text.
                mMap.addMarker(new MarkerOptions()
                        .position(loc)
                        .title(title)
                        .snippet("Address:\n" + address + "\nDistance = " + dist + " KM")
                        .icon( BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin)));
                // Every marker position goes into the bounds that frame the camera.
                builder.include(loc);
                // Set again on every pass of the loop; the adapters are alike, and the last one
                // set is the one in use.
                mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                    @Override
                    public View getInfoWindow(Marker marker) {
                        // Null keeps the default window frame and fills it with the view from
                        // getInfoContents.
                        return null;
                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        // Built from the marker's own title and snippet, plus a line saying a tap
                        // shows the route; each text is 500 pixels wide and centred.
                        LinearLayout info = new LinearLayout(getApplicationContext());
                        info.setOrientation(LinearLayout.VERTICAL);

                        TextView title = new TextView(getApplicationContext());
                        title.setTextColor(Color.BLACK);
                        title.setWidth(500);
                        title.setGravity(Gravity.CENTER);
                        title.setTypeface(null, Typeface.BOLD);
                        title.setText(marker.getTitle());

                        TextView snippet = new TextView(getApplicationContext());
                        snippet.setTextColor(Color.GRAY);
                        snippet.setWidth(500);
                        snippet.setGravity(Gravity.CENTER);
                        snippet.setText(marker.getSnippet());

                        TextView snippetNav = new TextView(getApplicationContext());
                        snippetNav.setTextColor(Color.BLUE);
                        snippetNav.setWidth(500);
                        snippetNav.setGravity(Gravity.CENTER);
                        snippetNav.setText("Click to see Route... \n");


                        info.addView(title);
                        info.addView(snippet);
                        info.addView(snippetNav);

                        return info;
                    }
                });

            }
            // All markers are placed, so the loading dialog closes before the camera moves.
            cancelDialog();
            final LatLngBounds bounds = builder.build();
            if (mapDimView != null) {
                // Posted so it runs after layout, when the map view has a measured width and
                // height for newLatLngBounds. 100 is the padding in pixels around the bounds, and
                // later zoom is capped at 17.
                mapDimView.post(new Runnable() {
                    @Override
                    public void run() {
                        int measured_width = mapDimView.getMeasuredWidth();
                        int measured_height = mapDimView.getMeasuredHeight();
                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, measured_width, measured_height, 100);
                        mMap.animateCamera(cu);
                        mMap.setMaxZoomPreference(17.00f);

                    }
                });
            } else {
                // Without a map view to measure, the camera centres on the bounds at zoom 15
                // instead of fitting them.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 15.0f));
            }

            // A 1500 m circle centred on the user's saved location, not on the centre of the
            // bounds.
            circleOptions.center(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
            circleOptions.radius(1500);
            circleOptions.strokeWidth(0);
            // ARGB value whose 0x55 alpha byte leaves the fill partly transparent; stroke width 0
            // draws no outline.
            int fillColor = 0x5516685d;
            circleOptions.fillColor(fillColor);
            mMap.addCircle(circleOptions);
        }


        // Set even when there are no results. Tapping an info window opens an ACTION_VIEW intent
        // with a Google Maps directions URL from the saved location (saddr) to the marker (daddr).
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                LatLng dest = marker.getPosition();
                String lat_dest = String.valueOf(dest.latitude);
                String long_dest = String.valueOf(dest.longitude);
                Intent intent = new Intent(
                        android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + lat_dest + "," + long_dest));
                startActivity(intent);
            }
        });

    }

    /**
     * Tapping outside does not dismiss it. cancelDialog dismisses it only when it exists and is
     * showing, so repeated calls do nothing.
     */
    private void showDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Wait Please Fetching data...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void cancelDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
