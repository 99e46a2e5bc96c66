/*
 * Gives clients bound in the same process a direct reference to the SipService that created this
 * binder.
 */
package com.tortatix.service;

import android.os.Binder;

/**
 * Local binder: the service runs in the application's own process.
 */
public class SipServiceBinder extends Binder {

	private final SipService service;

	SipServiceBinder(SipService service) {
		this.service = service;
	}

	public SipService getService() {
		return service;
	}
}
