/*
 * Robolectric test of the Qibla compass path from home. The tile is refused until both an
 * accelerometer and a magnetic sensor exist; after that, the compass screen shows the bearing,
 * distance and city for the saved fix, and sensor events turn the dial and the arrow. Expected
 * values come from Location.distanceBetween, and the rotations are read from the views'
 * animations.
 */
package com.galvenia.takbeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.view.View;

import com.galvenia.takbeer.activities.MainActivity;
import com.galvenia.takbeer.activities.QiblaCompassActivity;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class QiblaTest extends AppHost {
    private static final double LAT = 3.139, LNG = 101.6869;

    // The Qibla tile needs both sensors; the screen shows bearing and distance from home, and the dial and arrow follow the heading.
    @Test
    public void qiblaFromHomeTurnsWithHeading() throws Exception {
        startStandIns(null);
        setUpUser("1", "1");
        giveFix(LAT, LNG, "Kuala Lumpur", "MY");
        MainActivity home = launch(MainActivity.class);
        // The shadow SensorManager starts with no sensors, so this click only shows a toast.
        home.handleClickItem("Qibla Direction");
        assertEquals("Your mobile doesn't support", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(acc);
        shadowOf(sensors).addSensor(mag);
        home.handleClickItem("Qibla Direction");
        Activity qibla = next();
        assertEquals(QiblaCompassActivity.class, qibla.getClass());
        View root = qibla.getWindow().getDecorView();
        float[] kaaba = new float[2];
        // kaaba[0] receives the distance in metres and kaaba[1] the initial bearing in degrees
        // from -180 to 180; adding 360 and taking the remainder maps the bearing into 0..360.
        Location.distanceBetween(LAT, LNG, 21.422487, 39.826206, kaaba);
        float bearing = (kaaba[1] + 360) % 360;
        // Only the digits of the shown degree text are compared, within 1.5 degrees.
        assertEquals(bearing, Integer.parseInt(text(root, R.id.txtDegree).replaceAll("\\D", "")), 1.5);
        assertEquals(kaaba[0] / 1000, Float.parseFloat(text(root, R.id.txtDistance).replaceAll("[^0-9.]", "")), 1);
        assertEquals("Kuala Lumpur, MY", text(root, R.id.txtCity));

        // Gravity points along +z and the field along -x and -z; with these readings the dial is
        // expected to end at -90 and the arrow at bearing - 90.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(acc).setValues(new float[]{0, 0, 9.81f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(mag).setValues(new float[]{-20, 0, -40}).build());
        assertEquals(-90, rotation(root, R.id.main_image_dial, "mToDegrees"), 0.5);
        assertEquals(bearing - 90, rotation(root, R.id.main_image_qiblat, "mFromDegrees"), 1);
        assertEquals(bearing - 90, rotation(root, R.id.main_image_qiblat, "mToDegrees"), 1);
        assertEquals(View.VISIBLE, root.findViewById(R.id.main_image_qiblat).getVisibility());
    }

    /**
     * Reads a private field of the view's current animation, which works only for a
     * RotateAnimation, since that class holds mFromDegrees and mToDegrees.
     */
    private static float rotation(View root, int id, String field) {
        return ReflectionHelpers.getField(root.findViewById(id).getAnimation(), field);
    }
}
