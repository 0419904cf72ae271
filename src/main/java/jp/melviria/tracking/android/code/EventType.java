package jp.melviria.tracking.android.code;

/**
 * サーバーへ送るイベントタイプを定義します。
 * 
 *
 */
public enum EventType {
	
	/** 起動 */
	start,
	
	/** カスタムイベント */
	custom,
	
	/** コース登録 */
	courseAdd,
	
	/** コースチェンジ */
	courseChange,
	
	/** コース削除 */
	courseRemove,
	
	/** 商品購入 */
	itemOrder
}
