package jp.melviria.tracking.android.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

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
			if (buttonName == null || buttonName.length() == 0) {
				buttonName = context.getString(android.R.string.ok);
			}
			alertDialog.setNeutralButton(buttonName, new ButtonDialog$1(this, sharedPreferences, context, interceptor));
			
			// ダイアログを表示
			alertDialog.show();
		}
	}
}
