/*
 * Callback that receives the orientation value committed by OrientationHandler.
 */
package com.tortatix.ui.incall;

public interface OrientationCallback {
	void onOrientationChanged(int orientation);
}
