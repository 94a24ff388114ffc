/*
 * Application subclass that runs once per process. onCreate stores the singleton, starts the push
 * service, the SMS and map SDKs and the image loader, and reads the push registration id into
 * toKey. Activities register themselves through addActivity so that exit can finish them all and
 * end the process. A push handler logs the user out when a custom message carries a Session_type
 * other than "ooo".
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.WindowManager;

import cn.smssdk.SMSSDK;

import com.baidu.mapapi.SDKInitializer;
import com.zennerel.ejj.au.net.SysExitUtil;
import com.zennerel.ejj.au.net.Uhelpers;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import org.android.agoo.client.BaseRegistrar;

public class MyApplication extends Application {
	/**
	 * Set in onCreate; getInstance returns null before the application has been created.
	 */
	private static MyApplication instance;
	/**
	 * Entries are only added, held weakly so that a closed screen can be let go; empty() replaces
	 * the whole list.
	 */
	private static List<WeakReference<Activity>> mList = new LinkedList<WeakReference<Activity>>();
	/**
	 * The push registration id read at the end of onCreate; setToKey can replace it.
	 */
	private String toKey= "";

	public static MyApplication getInstance() {
		return instance;
	}

	//登记页面，退出程序时统一关闭
	public static void addActivity(Activity activity) {
		mList.add(new WeakReference<Activity>(activity));
	}

	//关闭所有登记的页面并退出程序
	public static void exit() {
		// Finishes each activity that is still reachable and skips those already collected. The
		// finally block makes System.exit(0) run even if a finish throws. The list itself is not
		// cleared.
		try {
			for (WeakReference<Activity> entry : mList) {
				Activity activity = entry.get();
				if (activity != null) {
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			System.exit(0);
		}
	}

	/**
	 * Drops all registrations without finishing any activity.
	 */
	public static void empty(){
		mList = new LinkedList<WeakReference<Activity>>();
	}
	
	public String getToKey() {
		return toKey;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		
		/*友盟消息推送框架*/
		PushAgent mPushAgent = PushAgent.getInstance(instance);
		mPushAgent.enable();//开启推送服务
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		SDKInitializer.initialize(this);
		//初始化图片缓存
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
		ImageLoader.getInstance().init(configuration);
		UmengMessageHandler messageHandler = new UmengMessageHandler() {
			@Override
			public void dealWithCustomMessage(final Context context, final UMessage msg) {
				// Posted to the main looper because the dialog must be built and shown on the UI
				// thread.
				new Handler(getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
							// Any custom message whose Session_type is not "ooo" logs the user
							// out. One without extras or without the key is not about the session.
							if(msg.extra != null && msg.extra.get("Session_type") != null && !msg.extra.get("Session_type").equals("ooo")){
								Uhelpers.setUserInfo(context, null);// 清空本地数据
								AlertDialog alert = new AlertDialog.Builder(context).setTitle("提示")
										.setMessage(msg.custom).
										setPositiveButton("确定", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												Uhelpers.setUserInfo(context, null);// 清空本地数据
												// FLAG_ACTIVITY_NEW_TASK is required to start an
												// activity from a non-activity context.
												startActivity(new Intent(getApplicationContext(),LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
												SysExitUtil.getInstance().exit();
											}
										}).create();
								// Not cancelable, so the user can leave only through the OK
								// button, which opens login and exits.
								alert.setCancelable(false);
								// TYPE_SYSTEM_ALERT lets the dialog appear without an activity
								// window. This needs the system alert window permission.
								alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
								alert.show();
							}
					}
				});
			}
		};
		mPushAgent.setMessageHandler(messageHandler);
		toKey= BaseRegistrar.getRegistrationId(getApplicationContext());//获取设备token
		
	}
	
	//本地全局变量设置token的值
	public void setToKey(String toKey) {
		this.toKey = toKey;
	}

}
