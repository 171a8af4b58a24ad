/*
 * Opens Find Mosque from the home tile with a fixed GPS fix and checks what the map shows. The
 * geocoder is given one address per mosque, and each marker must carry its mosque's address and
 * its distance from the fix. The test covers the map type button and the route link, an empty
 * result, an unreachable places URL, and a denied location permission. The screen's private map
 * and progress dialog are read by reflection.
 */
package com.galvenia.takbeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.widget.Button;

import com.galvenia.takbeer.activities.MainActivity;
import com.galvenia.takbeer.activities.NearByMosquesActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FindMosqueTest extends AppHost {
    /**
     * The fix used by the tests that expect the four mosques.
     */
    private static final double LAT = 24.861, LNG = 67.001;

    // Find Mosque: one marker per nearby mosque with its address and distance, the map type toggle and the route link.
    @Test
    public void nearbyMosquesOnTheMap() throws Exception {
        // Mosque name mapped to "latitude,longitude,address line". The name is matched against
        // each marker's title.
        Map<String, String> mosques = Map.of("Jamia Masjid Noor", "24.863,67.002,Saddar",
                "Masjid-e-Rehmania", "24.8565,67.0045,Garden Road", "Memon Mosque", "24.8612,66.994,M.A. Jinnah Road",
                "Madni Masjid", "24.866,67.005,Preedy Street");
        List<Address> addresses = new ArrayList<>();
        // These addresses are added to the geocoder. Its reverse lookup sorts places by nearness,
        // and each mosque's own address lies at distance 0 from its point, so it is the one
        // returned for that point.
        for (String place : mosques.values()) {
            String[] p = place.split(",");
            Address address = new Address(Locale.getDefault());
            address.setLatitude(Double.parseDouble(p[0]));
            address.setLongitude(Double.parseDouble(p[1]));
            address.setAddressLine(0, p[2]);
            addresses.add(address);
        }
        startStandIns(null);
        Activity screen = open(LAT, LNG, addresses);
        loaded(screen);
        GoogleMap map = ReflectionHelpers.getField(screen, "mMap");
        assertEquals(mosques.size(), map.getMarkers().size());
        for (Marker marker : map.getMarkers()) {
            String[] p = mosques.get(marker.getTitle()).split(",");
            String[] snippet = marker.getSnippet().split("\n");
            assertEquals(p[2], snippet[1]);
            float[] metres = new float[1];
            Location.distanceBetween(LAT, LNG, Double.parseDouble(p[0]), Double.parseDouble(p[1]), metres);
            // Compared in kilometres with a tolerance of 0.011, which allows for a distance shown
            // to two decimals.
            assertEquals(metres[0] / 1000, Double.parseDouble(snippet[2].replaceAll("[^0-9.]", "")), 0.011);
        }
        // One circle is drawn around the search area.
        assertEquals(1, map.getCircles().size());

        Button mapType = screen.findViewById(R.id.mapType);
        // The button toggles between normal and hybrid, and its label names the type the next tap
        // switches to.
        mapType.performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertEquals("Map", mapType.getText().toString());
        mapType.performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        assertEquals("Hybrid", mapType.getText().toString());

        Marker marker = map.getMarkers().get(0);
        // Tapping a marker's info window starts a map route from the fix to that marker's
        // position.
        map.getOnInfoWindowClickListener().onInfoWindowClick(marker);
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertEquals("http://maps.google.com/maps?saddr=" + LAT + "," + LNG + "&daddr="
                + marker.getPosition().latitude + "," + marker.getPosition().longitude, route.getDataString());
    }

    // No mosque in the radius, or no answer from the service: a toast, no marker, the loading dialog closed.
    @Test
    public void emptyOrFailedSearch() throws Exception {
        startStandIns(null);
        // At 10,10 no mosque is found, so the screen shows the failure toast and no marker.
        Activity screen = open(10, 10, new ArrayList<>());
        loaded(screen);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to fetch Data"));
        assertEquals(0, ((GoogleMap) ReflectionHelpers.getField(screen, "mMap")).getMarkers().size());

        ShadowToast.reset();
        String served = System.getProperty("takbeer.places.url");
        // Nothing listens on port 1, so the request fails. The toast then carries the error text,
        // which includes the host, and the mMap field stays null.
        System.setProperty("takbeer.places.url", "http://127.0.0.1:1/");
        try {
            screen = open(LAT, LNG, new ArrayList<>());
            loaded(screen);
            assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
            assertNull(ReflectionHelpers.getField(screen, "mMap"));
        } finally {
            // Restored in finally, so later tests still reach the running server.
            System.setProperty("takbeer.places.url", served);
        }
    }

    // Without a location permission the mosques still get their markers and the loading dialog closes.
    @Test
    public void mosquesWithoutLocationPermission() throws Exception {
        startStandIns(null);
        setUpUser("1", "1");
        giveFix(LAT, LNG, "Karachi", "PK");
        launch(MainActivity.class).handleClickItem("Find Mosque");
        // Denied after the tile is tapped but before next() creates the screen, so the screen
        // starts without the permission.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity screen = next();
        loaded(screen);
        assertEquals(4, ((GoogleMap) ReflectionHelpers.getField(screen, "mMap")).getMarkers().size());
    }

    private static void loaded(Activity screen) throws Exception {
        // Polls until the screen's progress dialog is hidden, which means waiting up to 600 rounds
        // of 50 ms.
        waitFor(() -> !((Dialog) ReflectionHelpers.getField(screen, "progressDialog")).isShowing());
    }

    private Activity open(double lat, double lng, List<Address> addresses) throws Exception {
        setUpUser("1", "1");
        giveFix(lat, lng, "Karachi", "PK");
        // Appended after the city place that giveFix just added, so the geocoder holds the city
        // and the mosque addresses.
        HostGeocoder.places.addAll(addresses);
        launch(MainActivity.class).handleClickItem("Find Mosque");
        Activity screen = next();
        assertEquals(NearByMosquesActivity.class, screen.getClass());
        return screen;
    }
}
