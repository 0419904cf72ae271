/*
 * Holds a fixed set of named strings, one per enum constant, read through getText; MetaData builds
 * its key names by prefixing the metaData text. Both domain constants read the system property
 * tracker.host once, when the enum is first loaded, so later changes to the property have no
 * effect.
 */
package jp.melviria.tracking.android.bland;

/**
 * AdStoreで使用する型や汎用的な値を定義します。
 * 
 *
 */
public enum Service {
	
	/** BrowserInterceptorとSocketConnectorの遷移を仕分ける要素に使用 */
	name("AdStore Tracking"),
	
	// システムプロパティtracker.host（host:port）があれば両方のドメインをそれに差し替える
	/** ブラウザのアクセス先がACodeかどうかで判断する値 */
	browserDomain(System.getProperty("tracker.host", "tracker.example")),
	
	/** Socketのアクセス先のアドレス */
	socketDomain(System.getProperty("tracker.host", "tracker.example")),
	
	/** MetaDataのキー */
	metaData("ADSTORE_TRACKING"),
	
	/** SharedPreferencesのキー名 */
	preference("AdStoreTrackingSharedPreference");
	
	
	
	/** Service側で使うキー */
	private String text = null;
	
	
	/** 
	 * Service側で使うキーに値をインストールします。
	*/
	private Service(String text) {
		this.text = text;
	}

	/** 
	 * Service側で使うキーを取得します。
	 * @return service キーの名称
	 */
	public final String getText() {
		return this.text;
	}
}
