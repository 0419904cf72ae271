/*
 * Decides whether the consent dialog should be shown and whether sending is allowed, from manifest
 * metadata and SharedPreferences. getInstance builds a fresh Status on every call and caches
 * nothing. With no alert title the dialog is skipped and sending is allowed; with a title the
 * stored flags are used; any exception yields no dialog and no sending.
 */
package jp.melviria.tracking.android.permission;

import android.content.Context;
import android.content.SharedPreferences;

import jp.melviria.tracking.android.code.MetaData;
import jp.melviria.tracking.android.utils.Logger;
import jp.melviria.tracking.android.utils.MetaDataProxy;

/**
 * 許諾アラートのステータスオブジェクトです。
 * 
 *
 */
public class Status {
	
	/** 仮送信 */
	private boolean send = true;
	
	/** ダイアログ表示 */
	private boolean showDialog = false;
	
	
	/**
	 * 許諾情報を設定します。
	 * @param context コンテキスト
	 * @return 許諾情報
	 */
	public static final Status getInstance(Context context) {
		
		Status									status = new Status();
		SharedPreferences						preferences = null;
		
		try {
			
			// プリファレンスを取得
			preferences	= MetaDataProxy.getPreferences(context);
			
			// タイトルを取得
			String title = MetaDataProxy.getString(context, MetaData.alertTitle);
			
			// タイトルが存在しない場合、ダイアログを生成しない
			if(title == null || title.equals("")) {
				// Reached for a null or empty title alike; sending is then allowed without asking
				// the user.
				Logger.debug("SDK don't find Title ",null);
				status.setSend(true);
				status.setShowDialog(false);
			} else {
				// Defaults matter on first run: missing sendData gives false and missing
				// showedDialog gives true, so a fresh install with a title shows the dialog and
				// sends nothing until answered.
				status.setSend(preferences.getBoolean("sendData", false));
				status.setShowDialog(preferences.getBoolean("showedDialog", true));
			}

			
		} catch(Exception e) {
			// Any failure while reading preferences or metadata falls back to the strictest state:
			// no dialog and no sending.
			e.printStackTrace();
			status.setSend(false);
			status.setShowDialog(false);
		}
		return status;
	}
	
	/** 
	 * 送信情報を取得します。
	 * @return 送信情報
	 */
	public final boolean isSend() {
		return send;
	}

	/**
	 * ダイアログのステータスを取得します。
	 * @return ダイアログのステータス
	 */
	public final boolean isShowDialog() {
		return showDialog;
	}

	/**
	 * 送信情報を設定します。
	 * @param send 送信情報
	 */
	public final void setSend(boolean send) {
		this.send = send;
	}

	/**
	 * ダイアログのステータスを設定します。
	 * @param showDialog ダイアログのステータス
	 */
	public final void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}
	
}
