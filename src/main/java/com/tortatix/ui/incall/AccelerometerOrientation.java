/*
 * Turns accelerometer readings into a coarse orientation value, 1 or 2, and reports it to an
 * OrientationCallback only after the value has held for a short delay. SensorForwarder passes each
 * sample to handleSensorData, which computes a tilt angle and calls scheduleOrientation. That
 * method posts a delayed message 1234 to OrientationHandler, which copies pendingOrientation into
 * currentOrientation and calls the listener. Both orientation fields are read and written while
 * synchronized on this instance. enable(true) must be called before anything is delivered;
 * enable(false) stops sensor events and drops any queued change.
 */
package com.tortatix.ui.incall;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;

import com.tortatix.utils.Log;

public final class AccelerometerOrientation {

	private SensorManager sensorManager;
	private Sensor accelerometer;
	/**
	 * Kept in a field so the same listener object that is registered can later be unregistered.
	 */
	SensorEventListener sensorListener = new SensorForwarder(this);
	/**
	 * 0 means nothing reported yet; pendingOrientation is the value waiting to become current, or
	 * 0 when none is queued.
	 */
	int currentOrientation;
	int pendingOrientation;
	/**
	 * The handler holds only a weak reference back to this object.
	 */
	Handler handler = new OrientationHandler(this);
	OrientationCallback listener;

    public AccelerometerOrientation(Context context, OrientationCallback callback) {
        listener = callback;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * The angle is between the measured acceleration and the z axis, in degrees. Example: x=0.1,
     * y=9.8, z=0.5 gives atan2(9.80, 0.5) ≈ 87°, which is above 50, so 1. With x=0.1, y=0.5, z=9.8
     * it gives atan2(0.51, 9.8) ≈ 3°, so 2.
     */
    final void handleSensorData(double x, double y, double z) {

//        Ignore readings where any axis is exactly zero.
        if (x == 0.0 || y == 0.0 || z == 0.0 )
            return;

//        Compute the angle....
        double angle = 180.0 * Math.atan2(Math.sqrt(x*x + y*y) , z) / Math.PI;

//        1 = vertical, 2 = horizontal
        int orientation = angle > 50.0 ? 1 : 2;
        scheduleOrientation(orientation);
    }

    private void scheduleOrientation(int orientation) {
        synchronized(this) {
            // Repeated readings equal to the queued value return here, so they don't restart the
            // delay.
            if (pendingOrientation != orientation) {
                // Any earlier queued change is dropped before deciding what to do with the new
                // value.
                handler.removeMessages(1234);
                // A reading equal to the current orientation posts nothing and clears the queued
                // value.
                if (currentOrientation != orientation) {
                    pendingOrientation = orientation;
                    Message m = handler.obtainMessage(1234);
//                    Switch to vertical after a shorter delay than to horizontal.
                    int delay = (orientation == 1) ? 100 : 500;
                    // A change to 1 is reported after 100 ms and a change to 2 after 500 ms,
                    // provided no differing reading arrives meanwhile.
                    handler.sendMessageDelayed(m, delay);
                } else {
//                    Cancel any pending orientation change.
                    pendingOrientation = 0;
                }
            }
        }
    }

    public void enable(boolean enable) {
        Log.d("AccelerometerListener", "enable(" + enable + ")");
        synchronized(this) {
            if (enable) {
                // Resetting to 0 makes the first stable reading after enabling always differ from
                // the current value, so it is reported.
                currentOrientation = 0;
                pendingOrientation = 0;
                sensorManager.registerListener(sensorListener, accelerometer,
                        SensorManager.SENSOR_DELAY_NORMAL);
            } else {
                sensorManager.unregisterListener(sensorListener);
                // Removing the message keeps a change queued before disabling from reaching the
                // listener afterwards.
                handler.removeMessages(1234);
            }
        }
    }
}
