// Stand-in for the Umeng update SDK's UmengUpdateListener.
// updateStatus: 0 = update available, 1 = no update, 3 = timeout.
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
