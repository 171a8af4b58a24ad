/*
 * Turns accelerometer and magnetometer readings into a compass heading for one listener. start
 * registers this object for both sensors at game rate, and stop unregisters it from all of them.
 * Each reading overwrites the stored vector for its own sensor. Once both sensors have reported,
 * every later reading of either one builds a rotation matrix from the two latest vectors and
 * reports its azimuth. Nothing is reported for a reading where the matrix can't be built.
 */
package com.galvenia.takbeer.utils.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Device heading from the accelerometer and the magnetometer: azimuth in degrees clockwise from
 * magnetic north, 0 to 360, passed to the listener on each reading once both sensors have reported.
 */
public class Compass implements SensorEventListener {

    public interface CompassListener {
        void onNewAzimuth(float azimuth);
    }

    private CompassListener listener;
    private final SensorManager sensorManager;
    private final Sensor gSensor;
    private final Sensor mSensor;

    /**
     * Latest vector from each sensor, kept between events so that a reading of one sensor can be
     * paired with the last reading of the other.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * Both stay false until the first reading of their sensor arrives, so no heading is computed
     * from a zero vector.
     */
    private boolean haveGravity, haveGeomagnetic;
    /**
     * Scratch arrays reused on every event, which avoids an allocation per reading.
     */
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];

    public Compass(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        gSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void setListener(CompassListener l) {
        listener = l;
    }

    public void start() {
        sensorManager.registerListener(this, gSensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            haveGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            haveGeomagnetic = true;
        }
        // getRotationMatrix returns false when the two vectors can't define an orientation, and
        // that reading is then dropped.
        if (haveGravity && haveGeomagnetic
                && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            SensorManager.getOrientation(rotation, orientation);
            // orientation[0] is in radians from -π to π, so the degrees are shifted into 0 to 360,
            // for example -π/2 → -90 + 360 = 270 % 360 = 270, and π/2 → 450 % 360 = 90.
            float azimuth = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
            listener.onNewAzimuth(azimuth);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
