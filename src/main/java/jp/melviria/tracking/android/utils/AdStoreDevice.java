/*
 * Gathers device identifiers and returns one of them or all of them, MD5-hashed when the hash
 * setting asks for it. Settings come through MetaDataProxy, where a stored preference overrides
 * manifest meta-data. The app UUID and the advertising ID are kept in the same preferences, so
 * they stay the same across calls. getDeviceIdType picks the identifier, getId routes it through
 * getIdAsRaw, and getAllId fills a DeviceID with all of them. Reading the MAC address can block
 * the calling thread and switch Wi-Fi on and off.
 */
package jp.melviria.tracking.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.code.MetaData;
import jp.melviria.tracking.android.entity.DeviceID;

/**
 * 端末情報クラス
 */
public final class AdStoreDevice {
	protected static final String ADVERTISING_ID = "AdvertisingId";
	
	private AdStoreDevice() {
	}
	
	/**
	 * IMEI
	 * 
	 * @param context
	 * @return
	 */
	private static String getImei(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String result = (telephonyManager != null) ? telephonyManager.getDeviceId() : null;
		
		// A missing telephony service, or a null, empty or "0" result, becomes the fifteen-zero
		// string, so this method never returns null.
		if ((result == null) || (result.length() == 0) || result.equals("000000000000000") || result.equals("0")) {
			result = "000000000000000"; // 取得できなかった時は15桁の0
		}
		return result;
	}
	
	/**
	 * アプリから付与される UUID
	 * 
	 * @param context
	 * @return
	 */
	private static String getUuid(Context context) {
		SharedPreferences pref = MetaDataProxy.getPreferences(context);
		String result = pref.getString(DeviceId.uuid.name(), null);
		// Created once and committed synchronously under the key "uuid"; later calls read the same
		// value back while the preferences are kept.
		if (result == null) {
			result = UUID.randomUUID().toString();
			pref.edit().putString(DeviceId.uuid.name(), result).commit();
		}
		return result;
	}
	
	/**
	 * ANDROID ID
	 * 
	 * @param context
	 * @return
	 */
	private static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	/**
	 * MAC アドレス
	 * 
	 * @param context
	 * @return
	 */
	private static String getMacAddress(Context context) {
		WifiManager wifiManager = null;
		String result = null;
		// Starts true so both restore steps switch Wi-Fi off only when this method found it off
		// and switched it on.
		boolean wifiEnabled = true;
		try {
			wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			result = wifiManager.getConnectionInfo().getMacAddress();
			
			if (result == null) {
				wifiEnabled = wifiManager.isWifiEnabled();
				if (wifiEnabled == false) {
					wifiManager.setWifiEnabled(true); // WiFiを一時的にOnにする
				}
				// Up to 10 tries, each followed by a 2-second sleep even when the read succeeds,
				// so the wait is 2 to 20 seconds. If this method switched Wi-Fi on, 10 more
				// seconds pass before it is switched off again, for at most 30 seconds.
				int count = 0;
				while ((count < 10) && (result == null)) {
					result = wifiManager.getConnectionInfo().getMacAddress();
					Thread.sleep(2000);
					count++;
				}
				if (wifiEnabled == false) {
					Thread.sleep(10000);
					wifiManager.setWifiEnabled(false); // WiFiをOffに戻す
				}
			}
		} catch(InterruptedException ex) {
			// On interrupt the result is null, Wi-Fi goes back off and the interrupt is kept.
			Logger.error(Service.name.getText(), "割り込みが発生しました", ex);
			result = null;
			if (wifiEnabled == false) {
				wifiManager.setWifiEnabled(false); // WiFiをOffに戻す
			}
			Thread.currentThread().interrupt();
		}
		return result;
	}
	
	/**
	 * ODIN (Open Device Identification Number)
	 * 
	 * @param context
	 * @return
	 */
	private static String getOdin(Context context) {
		// SHA hex digest of the MAC address, or null when no MAC address was found, because
		// encryptSha returns null for null or empty input.
		return Crypto.encryptSha(getMacAddress(context));
	}
	
	/**
	 * AdvertisingID
	 * 
	 * @param context
	 * @return
	 */
	private static String getAdvertisingId(Context context) {
		SharedPreferences pref = MetaDataProxy.getPreferences(context);
		String result = pref.getString(ADVERTISING_ID, null);
		// The first value found is committed under ADVERTISING_ID and reused on later calls. If
		// the client throws, including when it is called on the main thread, the app UUID is used
		// and stored instead, so later calls keep returning the UUID.
		if (result == null) {
			try {
				result = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext()).getId();
			} catch (Exception ex) {
				Logger.warn(Service.name.getText(), "AdvertisingIDの取得失敗.");
				result = getUuid(context);
			}
		}
		pref.edit().putString(ADVERTISING_ID, result).commit();
		return result;
	}
	
	/**
	 * 全ての Media and Device ID を取得する
	 * 
	 * @param context
	 * @return
	 */
	public static DeviceID getAllId(Context context) {
		return getAllId(context, false);
	}
	
	/**
	 * 全ての Media and Device ID を取得する
	 * 
	 * @param context
	 * @param hash
	 * @return
	 */
	public static DeviceID getAllId(Context context, boolean hash) {
		// getMacAddress runs twice per call (directly and through getOdin), so the Wi-Fi wait can
		// happen twice. With hash, ODIN is MD5 of the SHA hex string.
		DeviceID id = new DeviceID();
		
		if (hash == true) {
			id.setImei(Crypto.encryptMd5(getImei(context)));
			id.setUuid(Crypto.encryptMd5(getUuid(context)));
			id.setMacAddress(Crypto.encryptMd5(getMacAddress(context)));
			id.setAndroidId(Crypto.encryptMd5(getAndroidId(context)));
			id.setOdin(Crypto.encryptMd5(getOdin(context)));
			id.setAdvertisingId(Crypto.encryptMd5(getAdvertisingId(context)));
		} else {
			id.setImei(getImei(context));
			id.setUuid(getUuid(context));
			id.setMacAddress(getMacAddress(context));
			id.setAndroidId(getAndroidId(context));
			id.setOdin(getOdin(context));
			id.setAdvertisingId(getAdvertisingId(context));
		}
		
		return id;
	}
	
	/**
	 * IDの種類を取得する
	 * 
	 * @param context
	 * @return
	 */
	public static DeviceId getDeviceIdType(Context context) {
		// Compares the setting against enum constant names, ignoring case, so "IMEI" and
		// "AndroidID" match imei and androidId. A missing or unrecognized setting gives
		// advertisingId.
		String setting = MetaDataProxy.getString(context, MetaData.deviceId);
		if (setting == null) {
			return DeviceId.advertisingId;
		} else if (DeviceId.imei.name().equalsIgnoreCase(setting)) {
			return DeviceId.imei;
		} else if (DeviceId.uuid.name().equalsIgnoreCase(setting)) {
			return DeviceId.uuid;
		} else if (DeviceId.androidId.name().equalsIgnoreCase(setting)) {
			return DeviceId.androidId;
		} else if (DeviceId.macAddress.name().equalsIgnoreCase(setting)) {
			return DeviceId.macAddress;
		} else if (DeviceId.odin.name().equalsIgnoreCase(setting)) {
			return DeviceId.odin;
		} else if (DeviceId.advertisingId.name().equalsIgnoreCase(setting)) {
			return DeviceId.advertisingId;
		} else if (DeviceId.all.name().equalsIgnoreCase(setting)) {
			return DeviceId.all;
		} else {
			return DeviceId.advertisingId;
		}
	}
	
	/**
	 * IDを取得する
	 * 
	 * @param context
	 * @return
	 */
	public static String getId(Context context) {
		return getId(context, getDeviceIdType(context));
	}
	
	/**
	 * IDを取得する
	 * 
	 * @param context
	 * @param type
	 * @return
	 */
	public static String getId(Context context, DeviceId type) {
		// The hash setting defaults to true, so without a stored or manifest value the ID is
		// MD5-hashed; a null raw ID stays null.
		return isHash(context) ? Crypto.encryptMd5(getIdAsRaw(context, type)) : getIdAsRaw(context, type);
	}
	
	/**
	 * IDを取得する
	 * 
	 * @param context
	 * @param type
	 * @return
	 */
	public static String getIdAsRaw(Context context, DeviceId type) {
		if (DeviceId.imei.equals(type)) {
			return getImei(context);
		} else if (DeviceId.all.equals(type)) {
			return getAdvertisingId(context);
		} else if (DeviceId.uuid.equals(type)) {
			return getUuid(context);
		} else if (DeviceId.androidId.equals(type)) {
			return getAndroidId(context);
		} else if (DeviceId.macAddress.equals(type)) {
			return getMacAddress(context);
		} else if (DeviceId.odin.equals(type)) {
			return getOdin(context);
		} else if (DeviceId.advertisingId.equals(type)) {
			return getAdvertisingId(context);
		} else {
			return getAdvertisingId(context);
		}
	}
	
	/**
	 * ハッシュ化するか否か
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isHash(Context context) {
		return MetaDataProxy.getBoolean(context, MetaData.hash, true);
	}
	
	/**
	 * IDの種類
	 *  
	 */
	public enum DeviceId {
		all("All"), imei("IMEI"), uuid("UUID"), androidId("AndroidID"), macAddress("MacAddress"), odin("ODIN"), advertisingId("AdvertisingID");
		
		/**
		 * Display text only; getDeviceIdType matches settings against name(), not this text.
		 */
		private String text = null;
		
		private DeviceId(String text) {
			this.text = text;
		}
		
		public String getText() {
			return text;
		}
		
	}
}
