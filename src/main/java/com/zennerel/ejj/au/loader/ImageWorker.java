/*
 * Loads an image URL into an ImageView using the cache options from ImageCache. One resource is
 * shown for the loading, empty-address and failure states.
 */
package com.zennerel.ejj.au.loader;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 把网络图片加载进 ImageView：加载中、地址为空或加载失败时显示占位图，
 * 加载交给 Universal Image Loader（异步）。
 */
public abstract class ImageWorker {

	private ImageCache mImageCache;

	public void setImageCache(ImageCache imageCache) {
		mImageCache = imageCache;
	}

	/**
	 * setImageCache must be called first, because the options are copied from mImageCache. A fresh
	 * options object is built on every call.
	 */
	public void loadImage(String url, ImageView imageView, int loadingResId) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cloneFrom(mImageCache.getOptions())
				.showImageOnLoading(loadingResId)
				.showImageForEmptyUri(loadingResId)
				.showImageOnFail(loadingResId)
				.build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
