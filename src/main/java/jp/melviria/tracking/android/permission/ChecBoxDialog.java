/*
 * Shows a consent dialog with a description and one deny checkbox, then records the answer in
 * SharedPreferences. show asks Status whether the dialog should appear, builds the view and wires
 * two listeners that share this dialog's denySelected field: the checkbox listener writes it and
 * the positive-button listener reads it on press. Pressing the button always stores showedDialog
 * as false, so Status stops asking for the dialog afterwards; sendData becomes true and
 * AdStoreConnector.track runs only when the box was left unchecked.
 */
package jp.melviria.tracking.android.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.melviria.tracking.android.AdStoreConnector;
import jp.melviria.tracking.android.BrowserInterceptor;
import jp.melviria.tracking.android.utils.Logger;
import jp.melviria.tracking.android.utils.MetaDataProxy;

/**
 * デフォルトでチェックボックス形のアラートを使う際のアラート
 * 
 *
 */
public class ChecBoxDialog extends AbstractDialog {

	/** ボタン選択拒否かどうか */
	boolean denySelected = false;  
	
	
	/**
	 * 許諾アラートを表示します。
	 * 
	 * @param activity アクティビティ
	 * @param interceptor インターセプタ
	 */
	public final void show(Activity activity, BrowserInterceptor interceptor) {
		// Only PackageManager.NameNotFoundException is caught here; on it the stack trace is
		// printed and no dialog is shown, while unchecked exceptions reach the caller.
		try {
			// Activityからアプリコンテキストを取得する
			Context context = activity.getApplicationContext();
			
			// SharedPreferencesを取得する
			SharedPreferences sharedPreferences = MetaDataProxy.getPreferences(context);

			// ステータスを取得する
			Status status = Status.getInstance(context);
			
			// ダイアログを表示する状態の場合のみ表示する
			if(status.isShowDialog()) {
				// チェックボックス付きダイアログのアイテムクラスを取得する
				ChecBoxItem item = new ChecBoxItem(context);
				
				// AlertDialogのインスタンス
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
				
				// タイトル
				alertDialog.setTitle(item.getTitle());
				
				// The vertical layout stacks the description above the checkbox, in the order they
				// are added below.
				LinearLayout linearLayout = new LinearLayout(activity);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				
				// ダイアログ説明Viewを作る
				TextView descriptionText = new TextView(activity);
				descriptionText.setText(item.getDescription());
				descriptionText.setTextSize(17);
				descriptionText.setPadding(10, 1, 10, 1);
				descriptionText.setTextColor(Color.WHITE);
				
				// 同意しないチェックボックスViewをつくる
				CheckBox denySelectioView = new CheckBox(activity);
				denySelectioView.setText(item.getDenySelection());
				denySelectioView.setTextSize(16);
				denySelectioView.setTextColor(Color.WHITE);
				// The listener mirrors the checkbox state into denySelected, so the button sees
				// the last checked state; the field starts false, so an untouched box means
				// sending is allowed.
				denySelectioView.setOnCheckedChangeListener(new DenySelectionListener(this));
				
				linearLayout.addView(descriptionText);
				linearLayout.addView(denySelectioView);
				
				// Viewをセット
				alertDialog.setView(linearLayout);
				
				// ポジティブボタン
				alertDialog.setPositiveButton(item.getPositiveButtonName(), 
						new PositiveButtonListener(this, sharedPreferences, context, interceptor));
				
				// ダイアログを表示
				alertDialog.show();

			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds only a reference to the dialog and writes the shared flag; it does not touch
	 * preferences itself.
	 */
	private static class DenySelectionListener implements CompoundButton.OnCheckedChangeListener {
		final ChecBoxDialog dialog;
	
		DenySelectionListener(ChecBoxDialog dialog) {
			super();
			this.dialog = dialog;
		}
	
		public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
			this.dialog.denySelected = isChecked;
		}
	}

	private static class PositiveButtonListener implements DialogInterface.OnClickListener {
		final ChecBoxDialog dialog;
	
		/** プリファレンス */
		final SharedPreferences sharedPreferences;
	
		/** コンテキスト */
		final Context context;
	
		/** インターセプタ */
		final BrowserInterceptor interceptor;
	
	
		PositiveButtonListener(ChecBoxDialog dialog, SharedPreferences preferences, Context context, BrowserInterceptor interceptor) {
			super();
			this.dialog = dialog;
			this.sharedPreferences = preferences;
			this.context = context;
			this.interceptor = interceptor;
		}
	
		/**
		 * Each preference write uses its own editor and commit, so showedDialog is stored before
		 * sendData. For example, with the box checked the result is showedDialog=false,
		 * sendData=false and no tracking call.
		 */
		public final void onClick(DialogInterface dialogInterface, int which) {
			Logger.debug("DenySelection", String.valueOf(this.dialog.denySelected));
		
			// ダイアログの表示フラグをオフにする
			this.sharedPreferences.edit().putBoolean("showedDialog", false).commit();
		
			// track is called only after sendData has been committed as true, so the stored
			// consent is already granted when tracking runs.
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
}
