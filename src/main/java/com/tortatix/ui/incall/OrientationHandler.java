/*
 * Delivers AccelerometerOrientation's delayed orientation changes. On message 1234 it commits
 * pendingOrientation as currentOrientation and notifies the listener, holding the same lock that
 * scheduleOrientation uses.
 */
package com.tortatix.ui.incall;

import android.os.Handler;
import android.os.Message;

import com.tortatix.utils.Log;

import java.lang.ref.WeakReference;

class OrientationHandler extends Handler {

    /**
     * A weak reference, so queued messages don't keep AccelerometerOrientation reachable; once it
     * has been collected, messages are ignored.
     */
    WeakReference outerRef;

    OrientationHandler(AccelerometerOrientation outer) {
        this.outerRef = new WeakReference(outer);
    }

    @Override
    public void handleMessage(Message m) {
        AccelerometerOrientation outer = (AccelerometerOrientation) outerRef.get();
        if (outer != null) {
            switch (m.what) {
            case 1234:
                synchronized (outer) {
                    outer.currentOrientation = outer.pendingOrientation;
                    Log.d("AccelerometerListener", "orientation: "
                            + (outer.currentOrientation == 2 ? "horizontal"
                                    : (outer.currentOrientation == 1 ? "vertical"
                                            : "unknown")));
                    // The listener runs inside the synchronized block.
                    outer.listener.onOrientationChanged(outer.currentOrientation);
                }
                break;
            }
        }
    }
}
