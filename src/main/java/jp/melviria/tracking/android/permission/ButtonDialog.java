/*
 * Shows a one-button notice whose closing counts as consent, and only while Status reports that
 * the dialog should be shown. Title, message and button label come through MetaDataProxy. The
 * dialog is built on the activity, while CloseButtonListener keeps the application context, the
 * preferences and the interceptor. Pressing the button stores two preference flags and then calls
 * AdStoreConnector.track with that context and interceptor.
 */
package jp.melviria.tracking.android.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import jp.melviria.tracking.android.AdStoreConnector;
import jp.melviria.tracking.android.BrowserInterceptor;
import jp.melviria.tracking.android.code.MetaData;
import jp.melviria.tracking.android.utils.MetaDataProxy;

/**
 * ボタンひとつのアラート（お知らせ形、閉じると許諾）
 * 
 *
 */
public class ButtonDialog extends AbstractDialog {
	
	/**
	 * 許諾アラートを表示します。
	 * 
	 * @param activity アクティビティ
	 * @param interceptor インターセプタ
	 */
	public final void show(Activity activity, BrowserInterceptor interceptor) {
		// Activityからアプリコンテキストを取得する
		Context context = activity.getApplicationContext();
		
		// SharedPreferencesを取得する
		SharedPreferences sharedPreferences = MetaDataProxy.getPreferences(context);
		
		// ダイアログを表示する状態の場合のみ表示する
		if(Status.getInstance(context).isShowDialog()) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			alertDialog.setTitle(MetaDataProxy.getString(context, MetaData.alertTitle));
			alertDialog.setMessage(MetaDataProxy.getString(context, MetaData.alertDescription));
			
			// 中立ボタン（押すと許諾）、名前が未設定の場合システムの「OK」
			String buttonName = MetaDataProxy.getString(context, MetaData.alertButtonClose);
			// An unset or empty label falls back to the platform's own OK string, so the button
			// always has text.
			if (buttonName == null || buttonName.length() == 0) {
				buttonName = context.getString(android.R.string.ok);
			}
			alertDialog.setNeutralButton(buttonName, new CloseButtonListener(sharedPreferences, context, interceptor));
			
			// ダイアログを表示
			alertDialog.show();
		}
	}

	private static class CloseButtonListener implements DialogInterface.OnClickListener {
		/** プリファレンス */
		final SharedPreferences sharedPreferences;
	
		/** コンテキスト */
		final Context context;
	
		/** インターセプタ */
		final BrowserInterceptor interceptor;
	
	
		/** 
		 * コンストラクト
		 * @param preferences プリファレンス
		 * @param context コンテキスト
		 * @param interceptor インターセプタ
		 */
		CloseButtonListener(SharedPreferences preferences, Context context, BrowserInterceptor interceptor) {
			super();
			this.sharedPreferences = preferences;
			this.context = context;
			this.interceptor = interceptor;
		}
	
		public final void onClick(DialogInterface dialogInterface, int which) {
			// Each flag is committed in its own synchronous edit before tracking starts, so both
			// values are already stored when track runs: showedDialog becomes false and sendData
			// becomes true.
			this.sharedPreferences.edit().putBoolean("showedDialog", false).commit();
			this.sharedPreferences.edit().putBoolean("sendData", true).commit();
			AdStoreConnector.track(this.context, this.interceptor);
		}
	}
}
