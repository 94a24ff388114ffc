/*
 * Concrete ImageWorker that adds nothing; all loading behaviour comes from the parent class.
 */
package com.zennerel.ejj.au.loader;

import android.content.Context;

/**
 * 从网络地址取图片的 ImageWorker。ImageLoader 已在 MyApplication 里用应用的 Context
 * 初始化，这里不再保存传入的 Context。
 */
public class ImageFetcher extends ImageWorker {

	public ImageFetcher(Context context) {
	}
}
