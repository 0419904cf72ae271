package jp.melviria.tracking.android.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import jp.melviria.tracking.android.AdStoreConnector;
import jp.melviria.tracking.android.BrowserInterceptor;

class ButtonDialog$1 implements DialogInterface.OnClickListener {
	final ButtonDialog dialog;
	
	/** プリファレンス */
	final SharedPreferences sharedPreferences;
	
	/** コンテキスト */
	final Context context;
	
	/** インターセプタ */
	final BrowserInterceptor interceptor;
	
	
	/** 
	 * コンストラクト
	 * @param dialog this参照
	 * @param preferences プリファレンス
	 * @param context コンテキスト
	 * @param interceptor インターセプタ
	 */
	ButtonDialog$1(ButtonDialog dialog, SharedPreferences preferences, Context context, BrowserInterceptor interceptor) {
		super();
		this.dialog = dialog;
		this.sharedPreferences = preferences;
		this.context = context;
		this.interceptor = interceptor;
	}
	
	public final void onClick(DialogInterface dialogInterface, int which) {
		// Any click clears the dialog flag, so Status will not show the dialog again. Sending is
		// then enabled and committed before track is called. Each value is written in its own
		// commit.
		this.sharedPreferences.edit().putBoolean("showedDialog", false).commit();
		this.sharedPreferences.edit().putBoolean("sendData", true).commit();
		AdStoreConnector.track(this.context, this.interceptor);
	}
}
