/*
 * Opens the browser and sends the stored mark as a referrer when a referrer arrives.
 */
package jp.melviria.tracking.android;

import android.content.Context;

import jp.melviria.tracking.android.utils.MetaDataProxy;

/**
 * リファラー受信時のブラウザ表示に関連する処理を行う<br>
 *
 */
public class ReceiverVirgin extends Virgin {

	/**
	 * ブラウザを開く処理（リダイレクトURLはMetaDataの値）
	 * @param context コンテキスト
	 */
	public final void openBrowser(Context context) {
		super.openBrowserVirgin(context);
		// commit writes the flag synchronously; if openBrowserVirgin throws, the flag is never
		// set.
		MetaDataProxy.getPreferences(context).edit().putBoolean(OPEN_FLG, true).commit();
	}

	/**
	 * 保存済みのマークをリファラーとして送信する
	 * @param context コンテキスト
	 * @return レスポンス
	 */
	public final String sendReferrer(Context context) {
		return new Rest(context).send(super.createReferenceForReferrer(context));
	}
}
