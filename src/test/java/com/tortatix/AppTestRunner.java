/*
 * Keeps Robolectric's per-method class loader setup and changes one thing: the org.apache.http.
 * prefix is loaded from the normal class path, not through Robolectric's instrumenting loader.
 */
package com.tortatix;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, with org.apache.http taken from httpclient alone: android-all holds a few
 * classes of that package (its SSLSocketFactory among them) that would hide httpclient's own and
 * break its https connections to the backend stand-in.
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// The trailing dot limits the match to that package and its subpackages.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.").build();
	}
}
