package jp.melviria.tracking.android.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.melviria.tracking.android.BrowserInterceptor;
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
		// Only NameNotFoundException is caught. It is printed, and no dialog is shown.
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
				
				// Views are built with the activity because an AlertDialog needs an activity
				// window. The description and the checkbox are stacked vertically.
				LinearLayout linearLayout = new LinearLayout(activity);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				
				// ダイアログ説明Viewを作る
				TextView descriptionText = new TextView(activity);
				descriptionText.setText(item.getDescription());
				descriptionText.setTextSize(17);
				descriptionText.setPadding(10, 1, 10, 1);
				// White text assumes a dark dialog background. On a light theme it may be
				// unreadable.
				descriptionText.setTextColor(Color.WHITE);
				
				// 同意しないチェックボックスViewをつくる
				CheckBox denySelectioView = new CheckBox(activity);
				denySelectioView.setText(item.getDenySelection());
				denySelectioView.setTextSize(16);
				denySelectioView.setTextColor(Color.WHITE);
				// The listener copies the checkbox state into denySelected. The positive button
				// reads that field when it is clicked.
				denySelectioView.setOnCheckedChangeListener(new ChecBoxDialog$1(this));
				
				linearLayout.addView(descriptionText);
				linearLayout.addView(denySelectioView);
				
				// Viewをセット
				alertDialog.setView(linearLayout);
				
				// ポジティブボタン
				alertDialog.setPositiveButton(item.getPositiveButtonName(), 
						new ChecBoxDialog$2(this, sharedPreferences, context, interceptor));
				
				// ダイアログを表示
				alertDialog.show();

			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
