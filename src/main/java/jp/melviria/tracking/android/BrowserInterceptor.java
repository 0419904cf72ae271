package jp.melviria.tracking.android;

import android.content.Context;
import android.content.Intent;

import jp.melviria.tracking.android.code.MetaData;
import jp.melviria.tracking.android.utils.Logger;
import jp.melviria.tracking.android.utils.MetaDataProxy;

/**
 * インタセプタの親クラス<br>
 *
 * ブラウザ表示の後、アプリへ戻ってくる処理をする<br>
 *
 */
public abstract class BrowserInterceptor {

	/**
	 * MetaDataで指定したActivity（ACodeを挟んで戻ってくるActivity）を起動する
	 * @param context コンテキスト
	 */
	public void startActivity(Context context) {
		String activity = MetaDataProxy.getString(context, MetaData.Activity);
		if (activity == null || activity.length() == 0) {
			return;
		}
		// Runs on the worker thread, so the activity is started in a new task.
		try {
			Intent intent = new Intent();
			intent.setClassName(context, activity);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			Logger.warn("startActivity_error", "アクティビティの取得、起動に問題あり");
		}
	}
}
