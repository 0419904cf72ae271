package jp.melviria.tracking.android.utils;

/**
 * 暗号化のアルゴリズム（名前をJCAのアルゴリズム名に使う）
 *  
 */
public enum Crypto$Algorithm {
	AES, MD5, SHA
}
