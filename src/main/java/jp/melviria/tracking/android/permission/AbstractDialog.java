package jp.melviria.tracking.android.permission;

import android.app.Activity;

import jp.melviria.tracking.android.BrowserInterceptor;

/**
 * 抽象許諾アラート
 * 
 *
 */
public abstract class AbstractDialog {
	
	/**
	 * 許諾アラートを表示します。
	 * 
	 * @param activity アクティビティ
	 * @param interceptor インターセプタ
	 */
	public abstract void show(Activity activity, BrowserInterceptor interceptor);
}
