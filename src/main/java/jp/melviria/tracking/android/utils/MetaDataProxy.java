/*
 * Reads configuration values with a two-level lookup: a key in the app's private preferences file
 * wins, and only when the key is absent is the manifest's application meta-data read. The put
 * methods write to that preferences file, so a stored value overrides the manifest from then on. A
 * failed package lookup is logged, and the getter then returns its default or null.
 */
package jp.melviria.tracking.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.code.MetaData;

/**
 * MetaDataの代理取得クラス
 *  
 */
public final class MetaDataProxy {
	private MetaDataProxy() {
	}
	
	/**
	 * AndroidManifest.xml内のmetaDataを取得
	 * 
	 * @param context
	 * @return
	 * @throws PackageManager.NameNotFoundException
	 */
	private static Bundle getApplicationMetaData(Context context) throws PackageManager.NameNotFoundException {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// An app that declares no meta-data has none: the defaults apply.
			return (metaData != null) ? metaData : Bundle.EMPTY;
		} catch (PackageManager.NameNotFoundException ex) {
			Logger.error("ApplicationInfo", "取得に失敗しました", ex);
			// Rethrown after logging so each getter can fall back to its default.
			throw ex;
		}
	}
	
	/**
	 * MetaDataをBoolean値として取得する
	 * 
	 * @param context
	 * @param metaData
	 * @param defaultValue
	 * @return
	 */
	public static boolean getBoolean(Context context, final MetaData metaData, final boolean defaultValue) {
		boolean result = defaultValue;
		SharedPreferences pref = getPreferences(context);
		// Checking contains, rather than the value, lets a stored false override a manifest true.
		if (pref.contains(metaData.getText())) {
			// A key stored with a different type makes SharedPreferences throw ClassCastException
			// here.
			result = pref.getBoolean(metaData.getText(), defaultValue);
		} else {
			try {
				result = getApplicationMetaData(context).getBoolean(metaData.getText(), defaultValue);
			} catch (PackageManager.NameNotFoundException ex) {
				// 気にしない
			}
		}
		return result;
	}
	
	/**
	 * プリファレンスを取得する
	 * 
	 * @param context
	 * @return
	 */
	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(Service.preference.getText(), Context.MODE_PRIVATE);
	}
	
	/**
	 * MetaDataをString値として取得する
	 * 
	 * @param context
	 * @param metaData
	 * @return
	 */
	public static String getString(Context context, final MetaData metaData) {
		String result = null;
		SharedPreferences pref = getPreferences(context);
		if (pref.contains(metaData.getText())) {
			result = pref.getString(metaData.getText(), null);
		} else {
			try {
				// Bundle.getString gives null for a missing key or a non-string value, such as a
				// number declared in the manifest.
				result = getApplicationMetaData(context).getString(metaData.getText());
			} catch (PackageManager.NameNotFoundException ex) {
				// 気にしない
			}
		}
		return result;
	}
	
	/**
	 * プリファレンスにBoolean値を格納する
	 * 
	 * @param context
	 * @param metaData
	 * @param value
	 */
	public static void putBoolean(Context context, final MetaData metaData, boolean value) {
		SharedPreferences pref = getPreferences(context);
		// commit writes synchronously before returning, so a following getBoolean sees the new
		// value.
		pref.edit().putBoolean(metaData.getText(), value).commit();
	}
	
	/**
	 * プリファレンスにString値を格納する
	 * 
	 * @param context
	 * @param metaData
	 * @param value
	 */
	public static void putString(Context context, final MetaData metaData, String value) {
		SharedPreferences pref = getPreferences(context);
		pref.edit().putString(metaData.getText(), value).commit();
	}
	
}
