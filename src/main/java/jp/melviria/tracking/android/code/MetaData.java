package jp.melviria.tracking.android.code;

import jp.melviria.tracking.android.bland.Service;

/**
 * Manifest側から値を取得する際に呼び出されるメタタグを定義します。
 * 
 *
 */
public enum MetaData {
	
	/** AOBの遷移先に指定したURLを取得する */
	RedirectUrl("_REDIRECT_URL"),
	
	/** ACodeを取得する */
	AccessCode("_ACCESS_CODE"),
	
	/** ログの表示をさせるか設定する */
	Log("_LOG"),
	
	/** リファラーを取得する */
	referrer("_REFERRER"),
	
	/** 対象のユーザーエージェントを取得する */
	blowser("_BROWSER"),
	
	/** android-idを取得する */
	deviceId("_DEVICE_ID"),
	
	/** デバイスIDのハッシュを取得する */
	hash("_DEVICE_ID_HASH"),
	
	/** 許諾アラートのタイトル名を取得する */
	alertTitle("_ALERT_TITLE"),
	
	/** 許諾アラートの説明文を取得する */
	alertDescription("_ALERT_DESCRIPTION"),
	
	/** デフォルトダイアログのだめ押しメッセージ */
	alertDenySelection("_ALERT_DENY_MSG"),
	
	/** 許諾アラートの中立ボタンの名前を取得する */
	alertButtonClose("_ALERT_BUTTON_CLOSE"),
	
	/** 許諾アラートの承諾ボタンの名前を取得する */
	alertButtonYes("_ALERT_BUTTON_YES"),
	
	/** 許諾アラートの拒否ボタンの名前を取得する */
	alertButtonNo("_ALERT_BUTTON_NO"),
	
	/** 経済モードの有効設定を取得する */
	EconomyMode("_ECONOMY_MODE"),
	
	/** ASOのセットアップクラスの名前を取得する */
	AsoManager("_ASO_MANAGER"),
	
	/** ACodeを挟んで戻ってくるActivity Classの名前を取得する */
	Activity("_ACTIVITY");
	
	
	
	/** MetaData側で使うキー */
	private String text = null;
	
	
	/** 
	 * MetaData側で使うキーに値をインストールします。
	 * @param key MetaDataから値を取得するタグ名のサフィックス
	*/
	private MetaData(String key) {
		// The key is the metaData prefix plus the suffix. For example, "ADSTORE_TRACKING" + "_LOG"
		// gives "ADSTORE_TRACKING_LOG".
		this.text = Service.metaData.getText() + key;
	}

	/** 
	 * MetaData側で使うキーを取得します。
	 * @return metaData MetaDataから値を取得するタグ名
	 */
	public final String getText() {
		return this.text;
	}
	
}
