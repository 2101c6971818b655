package com.fenlator.demo1;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.Toast;

public class DoubleClickExitHelper {

	private final static int EXIT_INTERVAL = 2000;

	private Activity mActivity;
	private long mFirstTime; // 第一次按返回键的时间

	public DoubleClickExitHelper(Activity activity) {
		mActivity = activity;
	}

	/**
	 * The first back press shows a toast and keeps the screen; a second one within two seconds
	 * finishes the activity. The event is always consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		long now = SystemClock.uptimeMillis();
		if (mFirstTime != 0 && now - mFirstTime <= EXIT_INTERVAL) {
			mActivity.finish();
		} else {
			mFirstTime = now;
			Toast.makeText(mActivity, "再按一次退出", Toast.LENGTH_SHORT).show();
		}
		return true;
	}
}
