/*
 * Shared cache constants, with image-specific values in a nested interface.
 */
package com.zennerel.ejj.au.net;

public interface CacheConfig {
	String DISK_CACHE_NAME = "/CacheDir";
	int IO_BUFFER_SIZE = 8192;

	interface Image {
		/**
		 * Evaluates to 20,971,520 at compile time.
		 */
		int DISK_CACHE_MAX_SIZE = 20 * 1024 * 1024;
		String DISK_CACHE_NAME = "/images";
		int MEMORY_SHRINK_FACTOR = 8;
	}

}
