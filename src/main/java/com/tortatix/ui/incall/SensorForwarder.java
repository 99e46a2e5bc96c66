/*
 * Forwards each accelerometer event's x, y and z values to
 * AccelerometerOrientation.handleSensorData and ignores accuracy changes.
 */
package com.tortatix.ui.incall;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class SensorForwarder implements SensorEventListener {

    final AccelerometerOrientation orientationListener;

    SensorForwarder(AccelerometerOrientation orientationListener) {
        this.orientationListener = orientationListener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Relies on the event having at least three values, which accelerometer events provide.
        orientationListener.handleSensorData(event.values[0], event.values[1],
                event.values[2]);
    }
}
