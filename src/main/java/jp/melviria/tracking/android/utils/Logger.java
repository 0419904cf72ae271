package jp.melviria.tracking.android.utils;

import android.content.Context;
import android.util.Log;

import jp.melviria.tracking.android.code.MetaData;

/**
 * ログ出力クラス
 *  
 */
public final class Logger {
	/** ログ出力するか否か */
	private static boolean enabled = false;
	
	/**
	 * コンストラクタ
	 */
	private Logger() {
	}
	
	/**
	 * DEBUGログを出力する
	 * 
	 * @param className
	 * @param message
	 */
	public static void debug(final String className, final String message) {
		if (enabled) {
			Log.d(className, String.valueOf(message));
		}
	}
	
	/**
	 * ERRORログを出力する
	 * 
	 * @param className
	 * @param message
	 * @param throwable
	 */
	public static void error(final String className, final String message, final Throwable throwable) {
		// error and warn always log; debug, info and verbose log only after setup enables them.
		Log.e(className, String.valueOf(message), throwable);
	}
	
	/**
	 * INFOログを出力する
	 * 
	 * @param className
	 * @param message
	 */
	public static void info(final String className, final String message) {
		if (enabled) {
			Log.i(className, String.valueOf(message));
		}
	}
	
	/**
	 * セットアップする
	 * 
	 * @param context
	 */
	public static void setup(Context context) {
		// Until this runs, debug, info and verbose output stays off. A stored preference overrides
		// the manifest value.
		enabled = MetaDataProxy.getBoolean(context, MetaData.Log, false);
	}
	
	/**
	 * VERBOSEログを出力する
	 * 
	 * @param className
	 * @param message
	 */
	public static void verbose(final String className, final String message) {
		if (enabled) {
			Log.v(className, String.valueOf(message));
		}
	}
	
	/**
	 * WARNログを出力する
	 * 
	 * @param className
	 * @param message
	 */
	public static void warn(final String className, final String message) {
		Log.w(className, String.valueOf(message));
	}
}
