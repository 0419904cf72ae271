/*
 * URL-encodes and URL-decodes text as UTF-8 through java.net, and passes null through as null.
 */
package jp.melviria.tracking.android.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URLエンコード
 *  
 */
public final class Encoder {
	/** 文字コード */
	private static final String CHARSET = "UTF-8";
	
	/**
	 * コンストラクタ
	 */
	private Encoder() {
	}
	
	/**
	 * URLエンコードする
	 * 
	 * @param text
	 * @return nullの場合null
	 */
	public static String encode(String text) {
		try {
			// URLEncoder turns a space into "+" and "&" into "%26", so "a b&c" becomes "a+b%26c".
			return (text == null) ? null : URLEncoder.encode(text, CHARSET);
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this only converts the checked exception
			// and is not expected to run.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * URLデコードする
	 * 
	 * @param text
	 * @return nullの場合null
	 */
	public static String decode(String text) {
		try {
			// A malformed escape such as a lone "%" raises IllegalArgumentException, which this
			// method does not catch.
			return (text == null) ? null : URLDecoder.decode(text, CHARSET);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
