/*
 * Shows the qibla bearing from the latitude and longitude passed in the Intent, along with a
 * distance computed by Utils.checkLocationDiff, and rotates a dial and an arrow as Compass reports
 * headings. setupCompass computes qiblaDirDeg once and registers a listener. Each azimuth first
 * goes to adjustGambarDial and then to adjustArrowQiblat, and both read and write the shared
 * currentAzimuth. The compass is started in onStart and onResume and stopped in onPause and
 * onStop.
 */
package com.galvenia.takbeer.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.utils.Utils;
import com.galvenia.takbeer.utils.compass.Compass;

public class QiblaCompassActivity extends AppCompatActivity {
    private static final String TAG = "CompassActivity";

    ImageView arrowViewQiblat, imageDial;
    /**
     * This is the heading from the last update, used as the dial's start angle. adjustGambarDial
     * overwrites it before adjustArrowQiblat reads it, so the arrow uses the new heading.
     */
    private float currentAzimuth;

    private Compass compass;
    /**
     * Kept in the range [0, 360) by the modulo in setupCompass.
     */
    private float qiblaDirDeg = 0;
    private TextView txtDegree, txtDistance;
    private Double lat, lng;
    private String engDate, hijriDate, city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qibla_compass);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ImageView imgHome = findViewById(R.id.imgHome);

        // Setting up the qibla arrow
        arrowViewQiblat = (ImageView) findViewById(R.id.main_image_qiblat);

        // Setting up the compass image
        imageDial = (ImageView) findViewById(R.id.main_image_dial);

        // TextView showing the qibla angle
        txtDegree = findViewById(R.id.txtDegree);
        txtDistance = findViewById(R.id.txtDistance);

        TextView txtEngDt = findViewById(R.id.txtEngDate);
        TextView txtHijriDt = findViewById(R.id.txtHijriDate);
        TextView txtCity = findViewById(R.id.txtCity);

        // Missing coordinates default to 0.0, so the bearing and distance are then computed from
        // latitude 0, longitude 0.
        lat = getIntent().getDoubleExtra("lat", 0.0);
        lng = getIntent().getDoubleExtra("lng", 0.0);
        engDate = getIntent().getStringExtra("engDate");
        hijriDate = getIntent().getStringExtra("hijriDate");
        city = getIntent().getStringExtra("city");

        String distance = Utils.checkLocationDiff(lat, lng);
        txtEngDt.setText(engDate);
        txtHijriDt.setText(hijriDate);
        txtCity.setText(city);
        txtDistance.setText("Distance is  " + distance + " KM");

        setupCompass();

        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QiblaCompassActivity.super.onBackPressed();
            }
        });

    }

    private void setupCompass() {
        // Longitude stays in degrees, because only the difference from the target longitude is
        // converted to radians below.
        double currentLongitude = lng;
        double currentLatitude = Math.toRadians(lat);

        //location of mosque on map
        double qiblatLongitude = 39.826206;
        // These are the fixed target coordinates in degrees. Latitude is converted now, and
        // longitude after the subtraction.
        double qiblatLatitude = Math.toRadians(21.422487);

        //calculate degree of qiblat location from current location on earth
        qiblatLongitude = Math.toRadians(qiblatLongitude - currentLongitude);
        // This is the initial great-circle bearing: atan2(sin Δλ·cos φ2, cos φ1·sin φ2 − sin
        // φ1·cos φ2·cos Δλ), where φ1 is the current latitude and φ2 the target latitude.
        double y = Math.sin(qiblatLongitude) * Math.cos(qiblatLatitude);
        double x = Math.cos(currentLatitude) * Math.sin(qiblatLatitude) - Math.sin(currentLatitude) * Math.cos(qiblatLatitude) * Math.cos(qiblatLongitude);

        double bearing = Math.toDegrees(Math.atan2(y, x)); // convert to degree from radian
        // atan2 returns a value from −180 to 180 degrees. Adding 360 and taking the remainder maps
        // it to 0–360, so −60 becomes 300.
        qiblaDirDeg = (float) ((bearing + 360) % 360);
        // The displayed value is rounded up, so 292.3 shows as 293.
        int qiblatDegree = (int) Math.ceil(qiblaDirDeg);
        txtDegree.setText("Qibla Angle  "+qiblatDegree + "°");

        System.out.println("Degree of Qibla Direction => " + qiblatDegree);
        // initialize your android device sensor capabilities
        compass = new Compass(this);
        // Every new heading updates the dial first and then the arrow. The arrow depends on
        // currentAzimuth already holding the new value.
        Compass.CompassListener cl = new Compass.CompassListener() {
            @Override
            public void onNewAzimuth(float azimuth) {
                adjustGambarDial(azimuth);
                adjustArrowQiblat(azimuth);

            }
        };
        compass.setListener(cl);
    }

    /**
     * Rotates the dial about its centre, from the previous negated heading to the new negated
     * heading, over 500 ms. For example, a heading of 90 turns the dial to −90, so the dial's
     * north keeps pointing at real north. fillAfter keeps the final angle. The next call starts
     * from currentAzimuth, so it must be updated at the end.
     */
    public void adjustGambarDial(float azimuth) {
        // create a rotation animation (reverse turn degree degrees)
        Animation an = new RotateAnimation(-currentAzimuth, -azimuth,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // how long the animation will take place
        an.setDuration(500);
        // play once
        an.setRepeatCount(0);
        // Set the animation to finish when it is over
        an.setFillAfter(true);
        // Start the animation
        imageDial.startAnimation(an);

        currentAzimuth = azimuth;
    }

    /**
     * The arrow angle is qiblaDirDeg minus the heading. With a qibla bearing of 293 and a heading
     * of 90, the arrow is set to 203. Because the start and end angles are equal, the arrow jumps
     * straight to the angle without a turning motion.
     */
    public void adjustArrowQiblat(float azimuth) {
        // create a rotation animation (reverse turn degree degrees)
        float antiClockDeg = -currentAzimuth;
        float destinationAngle = qiblaDirDeg + antiClockDeg;

        Animation an = new RotateAnimation(destinationAngle, destinationAngle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // how long the animation will take place
        an.setDuration(500);
        // play once
        an.setRepeatCount(0);
        // Set the animation to finish when it is over
        an.setFillAfter(true);

        // Start the animation
        arrowViewQiblat.startAnimation(an);

        // When this runs after adjustGambarDial, the value is already equal to azimuth, so it
        // stays unchanged.
        currentAzimuth = azimuth;

        // Only a positive bearing shows the arrow. A bearing of exactly 0 sets the arrow GONE.
        if (qiblaDirDeg > 0)
            arrowViewQiblat.setVisibility(View.VISIBLE);
        else {
            arrowViewQiblat.setVisibility(View.INVISIBLE);
            arrowViewQiblat.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "start compass");
        // compass is created in onCreate, so it is normally set by now. On a fresh launch, start
        // is called twice, once from onStart and once from onResume.
        if (compass != null) {
            compass.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (compass != null) {
            compass.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (compass != null) {
            compass.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "stop compass");
        if (compass != null) {
            compass.stop();
        }
    }
}
