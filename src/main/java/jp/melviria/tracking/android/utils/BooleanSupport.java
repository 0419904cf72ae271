package jp.melviria.tracking.android.utils;

/**
 * Boolean値の変換
 *  
 */
public final class BooleanSupport {
	
	/**
	 * コンストラクタ
	 */
	private BooleanSupport() {
	}
	
	/**
	 * on/offの文字列に変換する
	 * 
	 * @param value
	 * @return trueの場合"on"、falseの場合"off"
	 */
	public static String toStringOnOff(boolean value) {
		return value ? "on" : "off";
	}
}
