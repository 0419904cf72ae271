/*
 * Wraps Android's Base64 so that the encoded data comes back as a single string with no line
 * breaks (NO_WRAP).
 */
package jp.melviria.tracking.android.utils;

/**
 * Base64エンコード
 *  
 */
public final class Base64 {
	
	/**
	 * コンストラクタ
	 */
	private Base64() {
	}
	
	/**
	 * Base64エンコードする（改行なし）
	 * 
	 * @param data
	 * @return
	 */
	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
