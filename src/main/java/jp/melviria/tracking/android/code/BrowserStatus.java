package jp.melviria.tracking.android.code;

/**
 * サーバー側で設定されたブラウザ表示のステータスを定義します。
 * 
 *
 */
public enum BrowserStatus {
	
	/** ブラウザを表示する */
	active,
	
	/** ブラウザを表示しない */
	inactive
}
