package com.tortatix.cache;

import android.content.Context;
import android.support.v4.util.LruCache;

import com.tortatix.api.ApiClient;

class ResourceLruCache extends LruCache {
	final Context context;

	public ResourceLruCache(Context context) {
		// Passes 4 * 1024 * 1024 = 4,194,304 to the parent constructor.
		super(4 * 1024 * 1024);

		this.context = context;
	}

	protected CacheEntry createEntry(String userUrl) {
		// The loaded result is not kept; no entry is created for the key
		ApiClient.load(ApiClient.load(userUrl));
		return null;
	}

	@Override
	protected Object create(Object key) {
		// Keys must be Strings; any other key type throws ClassCastException.
		return createEntry((String) key);
	}

}
