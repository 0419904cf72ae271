/*
 * Plain holder for several device identifiers, each a string with one getter and one setter and no
 * checks, so every field stays null until its setter is called.
 */
package jp.melviria.tracking.android.entity;

/**
 * Values are stored and returned exactly as given; nothing here validates, formats or combines
 * them, so callers must handle null for any identifier never set.
 */
public class DeviceID {
	/** UUID */
	private String uuid = null;
	
	/** AndroidID */
	private String androidId = null;
	
	/** WI-FIのMAC */
	private String macAddress = null;
	
	/** ODIN */
	private String odin = null;
	
	/** IMEI */
	private String imei = null;
	
	/** Advertising ID */
	private String advertisingId = null;
	
	
	
	public final String getAdvertisingId() {
		return advertisingId;
	}
	public final String getAndroidId() {
		return androidId;
	}
	public final String getImei() {
		return imei;
	}
	public final String getMacAddress() {
		return macAddress;
	}
	public final String getOdin() {
		return odin;
	}
	public final String getUuid() {
		return uuid;
	}
	public final void setAdvertisingId(String advertisingId) {
		this.advertisingId = advertisingId;
	}
	public final void setAndroidId(String androidId) {
		this.androidId = androidId;
	}
	public final void setImei(String imei) {
		this.imei = imei;
	}
	public final void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
	public final void setOdin(String odin) {
		this.odin = odin;
	}
	public final void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
