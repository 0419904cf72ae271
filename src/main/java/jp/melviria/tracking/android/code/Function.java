package jp.melviria.tracking.android.code;

/**
 * サーバーの機能を定義します。名前がURLのパスになります。
 * 
 *
 */
public enum Function {
	
	/** 起動 */
	track,
	
	/** カスタムイベント */
	event,
	
	/** コース */
	course,
	
	/** 商品購入 */
	order,
	
	/** アプリステータス */
	status,
	
	/** ノンクリックインストール */
	nci,
	
	/** ブラウザ表示 */
	virgin,
	
	/** リファラー */
	referrer
}
