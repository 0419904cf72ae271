package jp.melviria.tracking.android;

/**
 * 起動時のブラウザ表示の種類を定義します。(MetaDataの値)
 * 
 *
 */
public enum Browser {
	
	/** サーバーのブラウザステータスがアクティブの場合に表示する */
	activity,
	
	/** 初回起動時にサーバーのステータスに関わらず表示する */
	activityAndForce,
	
	/** 起動時には表示しない（リファラー受信時に表示する） */
	referrer
}
