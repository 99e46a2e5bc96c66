/*
 * Looks up cached entries by URL through one shared LruCache built on the first non-empty lookup,
 * returning the shared EMPTY entry for a null or empty URL.
 */
package com.tortatix.cache;

import android.content.Context;
import android.net.Uri;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

public class CacheEntry {
	private static LruCache lruCache;
	
	public static final CacheEntry EMPTY = new CacheEntry();

	public String path;
	public String mimeType;
	public Uri uri;
	public int size;
	public boolean valid;
	
	public static CacheEntry get(Context context, String userUrl) {
		CacheEntry entry;
		if (TextUtils.isEmpty(userUrl)) {
			// EMPTY is a single shared instance with public fields, so a change to it shows in
			// every empty lookup.
			entry = EMPTY;
		} else {
			if (lruCache == null) {
				lruCache = new ResourceLruCache(context);
			}
			synchronized (lruCache) {
				entry = (CacheEntry) lruCache.get(userUrl);
			}
		}
		return entry;
	}
}
