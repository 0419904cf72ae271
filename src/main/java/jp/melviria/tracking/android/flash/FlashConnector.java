package jp.melviria.tracking.android.flash;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * Adobe AIRのネイティブエクステンション（extension descriptorのinitializer）
 * 
 *
 */
public class FlashConnector implements FREExtension {

	// 使用しません
	public void initialize() {
		
	}

	/**
	 * ファンクションを提供するコンテキストを作成します。
	 */
	public FREContext createContext(String contextType) {
		return new FlashConnector$1(this);
	}

	// 使用しません
	public void dispose() {
		
	}
}
