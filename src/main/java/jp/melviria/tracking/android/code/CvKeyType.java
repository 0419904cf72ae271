package jp.melviria.tracking.android.code;

/**
 * コンバージョンキーの種類を定義します。
 * 
 *
 */
public enum CvKeyType {
	
	/** クリックキー */
	clickKey
}
