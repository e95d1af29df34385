// Stand-in for Baidu's analytics SDK: sends nothing, logs page starts and ends.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
	/**
	 * These settings do nothing in this stub, whereas Baidu's SDK keeps them to govern its
	 * sessions and sending.
	 */
	public static void setSessionTimeOut(int seconds) {
	}

	public static void setOn(Context context, int type) {
	}

	public static void setLogSenderDelayed(int seconds) {
	}

	public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int hours, boolean wifiOnly) {
	}

	/**
	 * Only writes a log line that the tests read; Baidu's SDK records the page visit for its
	 * statistics.
	 */
	public static void onPageStart(Context context, String page) {
		Log.i("StatService", "onPageStart " + page);
	}

	public static void onPageEnd(Context context, String page) {
		Log.i("StatService", "onPageEnd " + page);
	}
}
