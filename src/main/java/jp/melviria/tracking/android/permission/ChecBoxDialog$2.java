package jp.melviria.tracking.android.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import jp.melviria.tracking.android.AdStoreConnector;
import jp.melviria.tracking.android.BrowserInterceptor;
import jp.melviria.tracking.android.utils.Logger;

class ChecBoxDialog$2 implements DialogInterface.OnClickListener {
	final ChecBoxDialog dialog;
	
	/** プリファレンス */
	final SharedPreferences sharedPreferences;
	
	/** コンテキスト */
	final Context context;
	
	/** インターセプタ */
	final BrowserInterceptor interceptor;
	
	
	ChecBoxDialog$2(ChecBoxDialog dialog, SharedPreferences preferences, Context context, BrowserInterceptor interceptor) {
		super();
		this.dialog = dialog;
		this.sharedPreferences = preferences;
		this.context = context;
		this.interceptor = interceptor;
	}
	
	public final void onClick(DialogInterface dialogInterface, int which) {
		Logger.debug("DenySelection", String.valueOf(this.dialog.denySelected));
		
		// ダイアログの表示フラグをオフにする
		this.sharedPreferences.edit().putBoolean("showedDialog", false).commit();
		
		// An unchecked box means consent: sending is enabled and tracking runs at once. A checked
		// box stores refusal, and nothing is tracked.
		if (this.dialog.denySelected == false) {
			// 許可の場合
			// 送信にする
			this.sharedPreferences.edit().putBoolean("sendData", true).commit();
			
	        // アクセスコード詳細数値を送信
			AdStoreConnector.track(this.context, this.interceptor);
			
		} else {
			// 拒否の場合
			// 見送りにする
			this.sharedPreferences.edit().putBoolean("sendData", false).commit();
		}
	}
}
