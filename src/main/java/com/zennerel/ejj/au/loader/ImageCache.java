/*
 * Lazily created single holder of one DisplayImageOptions that turns on memory and disk caching.
 * ImageWorker copies it as the base for each load.
 */
package com.zennerel.ejj.au.loader;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 全应用共用的图片缓存设置：图片放进 Universal Image Loader 的内存缓存和磁盘缓存
 * （ImageLoader 在 MyApplication 里初始化）。
 */
public class ImageCache {

	private static ImageCache sInstance;

	private final DisplayImageOptions options;

	private ImageCache() {
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

	/**
	 * synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized ImageCache getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ImageCache();
		}
		return sInstance;
	}

	DisplayImageOptions getOptions() {
		return options;
	}
}
