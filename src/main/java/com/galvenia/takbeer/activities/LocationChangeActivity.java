package com.galvenia.takbeer.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvenia.takbeer.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The user types a place name, and the screen returns "locality, country code" (the typed name
 * where the place has no locality) to the caller under the "result" extra, and the place's
 * coordinates under "latitude" and "longitude", with RESULT_OK.
 */
public class LocationChangeActivity extends AppCompatActivity {
    private List<Address> addresses;
    Geocoder geocoder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_change);
        geocoder = new Geocoder(this, Locale.getDefault());
        EditText editLoc = findViewById(R.id.editLoc);
        Button btnSearch = (Button)findViewById(R.id.btnSearch);
        ImageView imgBack = (ImageView) findViewById(R.id.btnBack);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = editLoc.getText().toString();
                // The geocoder may wait on the network, so the search runs off the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getLocationFromAddress(LocationChangeActivity.this, address);
                    }
                }).start();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationChangeActivity.super.onBackPressed();
            }
        });
    }


    /**
     * Runs off the UI thread. Forward geocodes the text, keeping only the first of up to 5 matches,
     * then reverse geocodes that point for its locality, and hands the result back on the UI
     * thread. If there is no match, the IndexOutOfBoundsException is caught, and an IOException
     * from the geocoder is caught too. In both cases the screen stays open and
     * no result is set.
     */
    public void getLocationFromAddress(Context context, String strAddress) {

        Geocoder coder = new Geocoder(context);
        List<Address> address;
        Address location;

        try {
            address = coder.getFromLocationName(strAddress,5);
            if (address==null) {
                return;
            }
            location=address.get(0);

            Double latitude=location.getLatitude();
            Double longitude=location.getLongitude();
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // City and country code of the found place; without a locality, the typed name
            String city = addresses.get(0).getLocality() != null ? addresses.get(0).getLocality() : strAddress;
            String address_formatted = city+", "+addresses.get(0).getCountryCode();

            Intent returnIntent = new Intent();
            returnIntent.putExtra("result",address_formatted);
            returnIntent.putExtra("latitude",String.valueOf(latitude));
            returnIntent.putExtra("longitude",String.valueOf(longitude));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setResult(Activity.RESULT_OK,returnIntent);
                    finish();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException in){
            in.printStackTrace();
        }
    }
}
