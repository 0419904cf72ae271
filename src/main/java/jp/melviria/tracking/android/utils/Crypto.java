/*
 * Static helpers that turn a string into a lowercase hex MD5 or SHA digest, or into AES ciphertext
 * (optionally as Base64 text) under a built-in key. Each public method returns null for null or
 * empty input. Algorithm or cipher failures surface as RuntimeException.
 */
package jp.melviria.tracking.android.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 暗号化
 * 
 *  
 */
public final class Crypto {
	
	/**
	 * コンストラクタ
	 */
	private Crypto() {
	}
	
	/**
	 * ハッシュ化する
	 * 
	 * @param algorithm
	 * @param text
	 * @return
	 */
	private static String hash(Algorithm algorithm, String text) {
		MessageDigest messageDigest = null;
		// Bytes use the platform default charset, so the digest of non-ASCII text depends on that
		// charset.
		byte[] data = text.getBytes();
		try {
			messageDigest = MessageDigest.getInstance(algorithm.name());
			messageDigest.update(data);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
		byte[] digest = messageDigest.digest();
		return toHexString(digest);
	}
	
	/**
	 * HEX String に変換する
	 * 
	 * @param bytes
	 * @return
	 */
	private static String toHexString(byte bytes[]) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Pads values below 0x10 to two digits, so 0x0a becomes "0a" and a 16-byte MD5 digest
			// always gives 32 characters.
			if ((bytes[i] & 0xff) < 0x10) {
				buffer.append("0" + Integer.toHexString(bytes[i] & 0xff));
			} else {
				buffer.append(Integer.toHexString(bytes[i] & 0xff));
			}
		}
		return buffer.toString();
	}
	
	/**
	 * 暗号化する.
	 * 
	 * @param algorithm
	 * @param password
	 * @param text
	 * @return
	 */
	private static byte[] encrypt(Algorithm algorithm, String password, String text) {
		try {
			// AES key bytes must be 16, 24 or 32 long. Any other length makes init throw, and that
			// exception is wrapped in RuntimeException below.
			SecretKeySpec key = new SecretKeySpec(password.getBytes(), algorithm.name());
			
			// 暗号化
			Cipher cipher = Cipher.getInstance(algorithm.name());
			cipher.init(Cipher.ENCRYPT_MODE, key);
			
			return cipher.doFinal(text.getBytes());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	private static final String privateKey = "AES_KEY_16_BYTES";
	
	/**
	 * AESで暗号化する
	 * 
	 * @param text
	 * @return
	 */
	public static byte[] encryptAes(String text) {
		return ((text == null) || (text.length() == 0)) ? null : encrypt(Algorithm.AES, privateKey, text);
	}
	
	/**
	 * AESで暗号化する
	 * 
	 * @param text
	 * @return
	 */
	public static String encryptAesWithBase64(String text) {
		byte[] encrypted = encryptAes(text);
		return (encrypted == null) ? null : Base64.encode(encrypted);
	}
	
	/**
	 * MD5ハッシュ化する
	 * 
	 * @param text
	 * @return
	 */
	public static String encryptMd5(String text) {
		return ((text == null) || (text.length() == 0)) ? null : hash(Algorithm.MD5, text);
	}
	
	/**
	 * SHAハッシュ化する
	 * 
	 * @param text
	 * @return
	 */
	public static String encryptSha(String text) {
		return ((text == null) || (text.length() == 0)) ? null : hash(Algorithm.SHA, text);
	}
	
	/**
	 * 暗号化のアルゴリズム（名前をJCAのアルゴリズム名に使う）
	 *  
	 */
	private enum Algorithm {
		/**
		 * Names are passed unchanged to MessageDigest and Cipher, where SHA is the JCA alias for
		 * SHA-1.
		 */
		AES, MD5, SHA
	}
}
