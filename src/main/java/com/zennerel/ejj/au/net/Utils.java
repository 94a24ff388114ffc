/*
 * Static helpers shared across the UI. They convert dp to pixels and suppress repeated taps
 * through one process-wide timestamp. They also map bundled video file names to raw resource ids
 * and translate between numeric answer codes and option letters. The two answer methods are exact
 * inverses over the same fifteen codes.
 */
package com.zennerel.ejj.au.net;

import android.content.res.Resources;
import android.util.TypedValue;

import com.zennerel.ejj.au.R;

public class Utils {

	/**
	 * Result is truncated toward zero by the int cast, so 10 dp at density 1.5 gives 15 px and 1
	 * dp at density 0.75 gives 0.
	 */
	public static int dpToPx(Resources res, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, res.getDisplayMetrics());
	}
	
	/**
	 * Shared by every caller, so a tap on one control can block a tap on another within the
	 * window.
	 */
	private static long lastClickTime;   
	/**
	 * The timestamp moves only when a tap is accepted, so the 300 ms window counts from the last
	 * accepted tap. With an accepted tap at 1000 ms, a tap at 1200 returns true and one at 1350
	 * returns false. A zero or negative gap counts as accepted.
	 */
	public static boolean isFastDoubleClick() {   
	    long time = System.currentTimeMillis();   
	    long timeD = time - lastClickTime;  
	    System.out.println("!@!@"+ time);
	    if ( 0 < timeD && timeD < 300 ) {   
	        return true;   
	    }   
	    lastClickTime = time;   
	    return false;   
	}
	//根据视频名称返回raw资源id
	public static int getVideoView(String video) {
		// Any name not listed leaves 0 as the result, so callers must treat 0 as "no bundled
		// clip". A null name throws NullPointerException in the switch.
		int videoPath = 0;
		switch (video) {
			case "909800.mp4":
				videoPath =R.raw.a;
				break;
			case "909900.mp4":
				videoPath =R.raw.b;
				break;
			case "910000.mp4":
				videoPath =R.raw.c;
				break;
			case "910100.mp4":
				videoPath =R.raw.d;
				break;
			case "910200.mp4":
				videoPath =R.raw.e;
				break;
			case "910300.mp4":
				videoPath =R.raw.f;
				break;
			case "910400.mp4":
				videoPath =R.raw.g;
				break;
			case "910500.mp4":
				videoPath =R.raw.h;
				break;
			case "918600.mp4":
				videoPath =R.raw.i;
				break;
			case "918700.mp4":
				videoPath =R.raw.j;
				break;
			case "919600.mp4":
				videoPath =R.raw.k;
				break;
			case "921000.mp4":
				videoPath =R.raw.l;
				break;
			case "926100.mp4":
				videoPath =R.raw.m;
				break;
			case "927300.mp4":
				videoPath =R.raw.n;
				break;
			case "928200.mp4":
				videoPath =R.raw.o;
				break;
			case "929500.mp4":
				videoPath =R.raw.p;
				break;
			case "929800.mp4":
				videoPath =R.raw.q;
				break;
			case "954500.mp4":
				videoPath =R.raw.r;
				break;
			case "955800.mp4":
				videoPath =R.raw.s;
				break;
			case "963200.mp4":
				videoPath =R.raw.t;
				break;
			case "972400.mp4":
				videoPath =R.raw.u;
				break;
			case "975300.mp4":
				videoPath =R.raw.v;
				break;
			case "975400.mp4":
				videoPath =R.raw.w;
				break;
		}
		return videoPath;
	}

	/**
	 * 标准答案显示ABCD
	 * @param Answers 后台答案16/64
	 * @return
	 * 16:A，32:B，48:A+B，64:C，96:B+C，80:A+C，112:A+B+C，144:A+D，128:D，
	 * 160:B+D,176:A+B+D，192:C+D,208:A+C+D,224:B+C+D,240:A+B+C+D
	 */
	public static String getRightAnswers(String Answers) {
		// Codes are sums of per-option values (A=16, B=32, C=64, D=128), so 48 = 16+32 gives "AB".
		// Unlisted codes are returned unchanged, and null throws NullPointerException.
		switch (Answers) {
			case "16":
				Answers="A";
				break;
			case "32":
				Answers="B";
				break;
			case "48":
				Answers="AB";
				break;
			case "64":
				Answers="C";
				break;
			case "80":
				Answers="AC";
				break;
			case "96":
				Answers="BC";
				break;
			case "112":
				Answers="ABC";
				break;
			case "144":
				Answers="AD";
				break;
			case "128":
				Answers="D";
				break;
			case "160":
				Answers="BD";
				break;
			case "176":
				Answers="ABD";
				break;
			case "192":
				Answers="CD";
				break;
			case "208":
				Answers="ACD";
				break;
			case "224":
				Answers="BCD";
				break;
			case "240":
				Answers="ABCD";
				break;
		}
		return Answers;
	}
	/**
	 * 标准答案显示ABCD（逆操作）
	 * @param Answers 答案A/B
	 * @return
	 * 16:A，32:B，48:A+B，64:C，96:B+C，80:A+C，112:A+B+C，144:A+D，128:D，
	 * 160:B+D,176:A+B+D，192:C+D,208:A+C+D,224:B+C+D,240:A+B+C+D
	 */
	public static String getRightAnswersR(String Answers) {
		// Letters must be in A-B-C-D order. "BA" or lowercase input is returned unchanged rather
		// than converted.
		switch (Answers) {
			case "A":
				Answers="16";
				break;
			case "B":
				Answers="32";
				break;
			case "AB":
				Answers="48";
				break;
			case "C":
				Answers="64";
				break;
			case "AC":
				Answers="80";
				break;
			case "BC":
				Answers="96";
				break;
			case "ABC":
				Answers="112";
				break;
			case "AD":
				Answers="144";
				break;
			case "D":
				Answers="128";
				break;
			case "BD":
				Answers="160";
				break;
			case "ABD":
				Answers="176";
				break;
			case "CD":
				Answers="192";
				break;
			case "ACD":
				Answers="208";
				break;
			case "BCD":
				Answers="224";
				break;
			case "ABCD":
				Answers="240";
				break;
		}
		return Answers;
	}
}
