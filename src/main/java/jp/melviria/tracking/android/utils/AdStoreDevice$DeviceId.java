package jp.melviria.tracking.android.utils;

/**
 * IDの種類
 *  
 */
public enum AdStoreDevice$DeviceId {
	/**
	 * Lookups elsewhere use name(), not these texts.
	 */
	all("All"), imei("IMEI"), uuid("UUID"), androidId("AndroidID"), macAddress("MacAddress"), odin("ODIN"), advertisingId("AdvertisingID");
	
	private String text = null;
	
	private AdStoreDevice$DeviceId(String text) {
		this.text = text;
	}
	
	public String getText() {
		return text;
	}
	
}
