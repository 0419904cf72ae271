/*
 * Builds and sends the SDK's HTTP requests for tracking, course, order, custom-event and
 * non-click-install calls. Each public action picks a Function and EventType, and socketReference
 * or browserReference starts a Reference from a base URL plus the function name. fillReference
 * then gathers device, locale, app and caller values, adds a random number, and attaches the whole
 * query string AES-encrypted as the single xa parameter. send checks the stored packet status and
 * the device clock, then fetchResponse performs the request with the access code in an auth
 * header. The class shares state with the rest of the SDK only through app preferences:
 * packetStatus, Referrer and SendTrack.
 */
package jp.melviria.tracking.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.format.Time;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import jp.melviria.tracking.android.code.EventType;
import jp.melviria.tracking.android.code.Function;
import jp.melviria.tracking.android.code.MetaData;
import jp.melviria.tracking.android.code.PacketStatus;
import jp.melviria.tracking.android.entity.AdStoreOrderDetail;
import jp.melviria.tracking.android.utils.AdStoreDevice;
import jp.melviria.tracking.android.utils.AdStoreDevice.DeviceId;
import jp.melviria.tracking.android.utils.BooleanSupport;
import jp.melviria.tracking.android.utils.Crypto;
import jp.melviria.tracking.android.utils.Encoder;
import jp.melviria.tracking.android.utils.Logger;
import jp.melviria.tracking.android.utils.MetaDataProxy;

/**
 * AdStoreマネージャARestクラス<br>
 *
 * リクエスト、レスポンスの制御をする<br>
 *
 */
public class Rest {

	/** AES暗号化したクエリーパラメーター名 */
	public static final String PARAM_AES = "xa";

	/** ランダム値のクエリーパラメーター名 */
	public static final String PARAM_RANDOM = "rmd";

	/** パケットステータスのプリファレンスキー */
	public static final String PACKET_STATUS = "packetStatus";
	/**
	 * Query key under which fillReference sends the host app's versionName.
	 */
	public static final String APP_VERSION = "appVersion";

	/** パケット排除フラグ */
	protected static final String TRACK_FLG = "SendTrack";

	/** コンテキスト */
	private Context context = null;

	/**
	 * コンストラクタ
	 * @param context コンテキスト
	 */
	public Rest(Context context) {
		this.context = context;
	}

	/**
	 * リクエスト<br>
	 * @param reference AdStoreのリクエスト用リフェレンス
	 * @return 正常に終了した場合レスポンス本文
	 */
	private String fetchResponse(Reference reference) {
		// Returned empty only when the body has no lines, because every failure throws instead of
		// reaching the return.
		String response = "";
		HttpURLConnection connection = null;

		Logger.debug("Request URL", reference.getUrl());

		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		try {
			URL url = new URL(reference.getUrl());
			connection = (HttpURLConnection)url.openConnection();
			// Connect waits at most 1.5 seconds and read at most 3 seconds, so a slow server ends
			// in the catch below rather than blocking the caller.
			connection.setConnectTimeout(1500);
			connection.setReadTimeout(3000);
			// The auth header carries the same access code that fillReference also places inside
			// the encrypted query.
			connection.setRequestProperty("auth" ,MetaDataProxy.getString(this.context, MetaData.AccessCode));
			connection.getResponseMessage();
			connection.connect();
			inputStreamReader = new InputStreamReader(connection.getInputStream());
			bufferedReader = new BufferedReader(inputStreamReader);
			StringBuilder stringBuilder = new StringBuilder();
			String line;
			// readLine strips line terminators, so each line gets "\n" added back; a body "ok"
			// comes back as "ok\n".
			while ((line = bufferedReader.readLine()) != null ) {
				stringBuilder.append(line + "\n");
			}
			response = stringBuilder.toString();
			Logger.debug("Http Status Code", String.valueOf(connection.getResponseCode()));
			Logger.debug("Http Response Size", String.valueOf(response.length()));
			Logger.verbose("Http Response Body", response);
		} catch (Exception e) {
			// Any failure, including a bad URL, a timeout or an HTTP error status that makes
			// getInputStream throw, reaches callers of send as an unchecked RuntimeException.
			throw new RuntimeException(e);
		} finally {
			// Closing the BufferedReader also closes the reader it wraps, so the second close has
			// nothing left to release.
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
				if (inputStreamReader != null) {
					inputStreamReader.close();
				}
			} catch (IOException e) {
				Logger.error("Stream Close", "Fail", e);
			}
			// Runs even when closing the streams failed, because that IOException is caught and
			// only logged.
			if (connection != null) {
				connection.disconnect();
			}
		}

		return response;
	}

	/**
	 * リファラのパラメーター
	 * @return　リファラがある場合パラメータ
	 */
	private Map referrerParams() {
		// Returns null when no Referrer is saved, which fillReference treats as no extra
		// parameters; a saved value "abc" gives a map with publisherKey set to the encoded text
		// "referrer=abc".
		SharedPreferences sharedPreferences = MetaDataProxy.getPreferences(this.context);
		String referrerStr = sharedPreferences.getString("Referrer", "");
		if ( referrerStr != null && referrerStr.length() != 0 ) {
			return encodedParam("publisherKey", "referrer=" + sharedPreferences.getString("Referrer", ""));
		} else {
			return null;
		}
	}

	/**
	 * Total is sent as decimal text, so 1500 becomes "1500"; the order detail's parameter value
	 * goes under "od" already encoded, because fillReference adds caller values unchanged.
	 */
	private Map orderParams(int total, AdStoreOrderDetail detail) {
		Map params = new HashMap();
		params.put("total", String.valueOf(total));
		params.put("od", Encoder.encode(detail.getParameterValeu()));
		return params;
	}

	/**
	 * 引数をエンコードしたMapで作成
	 * @param key 名前
	 * @param value 値
	 * @return エンコードしたキー値
	 */
	private Map encodedParam(String key, String value) {
		// The value is encoded here because fillReference copies caller values into the query
		// without encoding them again.
		Map params = new HashMap();
		params.put(key, Encoder.encode(value));
		return params;
	}

	/**
	 * リクエスト用リフェレンスの作成<br>
	 * パラメータを作成「URL」と作成した他のパラメータをAESで暗号化してつける<br>
	 * @param reference AdStoreリフェレンス
	 * @param function 機能
	 * @param eventType イベントタイプ
	 * @param eventCode イベントコード
	 * @param memberId 会員ID
	 * @param params リクエスト項目
	 * @return AdStoreリフェレンス
	 */
	private Reference fillReference(Reference reference, Function function, EventType eventType, String eventCode, String memberId, Map params) {
		try {
			// Scratch Reference used only to assemble the query string that gets encrypted; none
			// of its parameters appear in plain text on the returned URL.
			Reference programParams = new Reference();
			// Each value is encoded before it is added, so the plaintext is an encoded query; the
			// encrypted Base64 result is encoded once more where xa is added.
			programParams.addQueryParameter("accessCode", Encoder.encode(MetaDataProxy.getString(this.context, MetaData.AccessCode)));
			programParams.addQueryParameter("eventType", Encoder.encode(eventType.name()));
			programParams.addQueryParameter("eventCode", Encoder.encode(eventCode));
			programParams.addQueryParameter("udid", Encoder.encode(Reference.getDeviceId(this.context)));
			programParams.addQueryParameter("deviceName", Encoder.encode(Build.MODEL));
			programParams.addQueryParameter("deviceType", Encoder.encode("android"));
			programParams.addQueryParameter("osVersion", Encoder.encode(android.os.Build.VERSION.RELEASE));
			programParams.addQueryParameter("countryCode", Encoder.encode(Locale.getDefault().getCountry()));
			programParams.addQueryParameter("languageCode", Encoder.encode(Locale.getDefault().getLanguage()));
			// getPackageInfo throws NameNotFoundException if the package cannot be found, which
			// the catch at the end turns into a RuntimeException.
			programParams.addQueryParameter(APP_VERSION, Encoder.encode(this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName));
			programParams.addQueryParameter("memberId", Encoder.encode(memberId));
			programParams.addQueryParameter("sdkVersion", Encoder.encode("4.21.4"));

			// udidType records which device ID scheme is configured; only the all scheme also
			// sends each individual ID under its own key.
			DeviceId deviceId = AdStoreDevice.getDeviceIdType(this.context);
			if (DeviceId.imei.equals(deviceId)) {
				programParams.addQueryParameter("udidType", Encoder.encode(DeviceId.imei.getText()));
			} else if (DeviceId.uuid.equals(deviceId)) {
				programParams.addQueryParameter("udidType", Encoder.encode(DeviceId.uuid.getText()));
			}else if (DeviceId.androidId.equals(deviceId)) {
				programParams.addQueryParameter("udidType", Encoder.encode(DeviceId.androidId.getText()));
			}else if (DeviceId.macAddress.equals(deviceId)) {
				programParams.addQueryParameter("udidType", Encoder.encode(DeviceId.macAddress.getText()));
			}else if (DeviceId.odin.equals(deviceId)) {
				programParams.addQueryParameter("udidType", Encoder.encode(DeviceId.odin.getText()));
			}else if (DeviceId.advertisingId.equals(deviceId)) {
				programParams.addQueryParameter("udidType", Encoder.encode(DeviceId.advertisingId.getText()));
			}else if (DeviceId.all.equals(deviceId)) {
				programParams.addQueryParameter("udidType", Encoder.encode(DeviceId.all.getText()));
				programParams.addQueryParameter("imei", Encoder.encode(AdStoreDevice.getId(this.context, DeviceId.imei)));
				programParams.addQueryParameter("uuid", Encoder.encode(AdStoreDevice.getId(this.context, DeviceId.uuid)));
				programParams.addQueryParameter("androidId", Encoder.encode(AdStoreDevice.getId(this.context, DeviceId.androidId)));
				programParams.addQueryParameter("macAddress", Encoder.encode(AdStoreDevice.getId(this.context, DeviceId.macAddress)));
				programParams.addQueryParameter("odin", Encoder.encode(AdStoreDevice.getId(this.context, DeviceId.odin)));
				programParams.addQueryParameter("advertisingId", Encoder.encode(AdStoreDevice.getId(this.context, DeviceId.advertisingId)));
			}else {
				programParams.addQueryParameter("udidType", DeviceId.advertisingId.getText());
			}

			// Reports as on/off text whether device IDs are hashed.
			programParams.addQueryParameter("udidHash", Encoder.encode(BooleanSupport.toStringOnOff(AdStoreDevice.isHash(this.context))));

			// The all branch has already added advertisingId, so this adds it for every other
			// scheme and it is sent exactly once either way.
			if (!DeviceId.all.equals(deviceId)) {
				programParams.addQueryParameter("advertisingId", Encoder.encode(AdStoreDevice.getId(this.context, DeviceId.advertisingId)));
			}
			// Caller values are added as given, so callers must pass already encoded values, as
			// encodedParam and orderParams do.
			if (params != null) {
				Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, String> entry = iterator.next();
					programParams.addQueryParameter(entry.getKey(), entry.getValue());
				}
			}
			// A number from 0 to 999 placed inside the encrypted payload, so repeated identical
			// requests usually produce different xa values.
			programParams.addQueryParameter(PARAM_RANDOM, String.valueOf(new Random().nextInt(1000)));

			// Only xa is added to the caller's reference; whatever it already held, such as the
			// base URL, stays as it was.
			reference.addQueryParameter(PARAM_AES, Encoder.encode(Crypto.encryptAesWithBase64(programParams.getQueryString())));

		} catch (PackageManager.NameNotFoundException e) {
			// The original exception is not attached; only this message travels with the
			// RuntimeException.
			throw new RuntimeException("アプリのバージョン取得に失敗しました");
		}
		return reference;
	}

	/**
	 * ブラウザで表示されるもののリクエスト用リフェレンスの作成<br>
	 *
	 * @param function 機能
	 * @param eventType イベントタイプ
	 * @param eventCode イベントコード
	 * @param memberId 会員ID
	 * @param params リクエスト項目
	 * @return AdStoreリフェレンス
	 */
	private Reference browserReference(Function function, EventType eventType, String eventCode,
			String memberId, Map params) {
		// Browser and socket references get the same encrypted parameters and differ only in base
		// URL.
		return fillReference(
				new Reference(Reference.BROWSER_URL + function.name()),
				function,
				eventType,
				eventCode,
				memberId,
				params);
	}

	/**
	 * 直接通信する処理のリクエスト用リフェレンスの作成
	 * @param function 機能
	 * @param eventType イベントタイプ
	 * @param eventCode イベントコード
	 * @param memberId 会員ID
	 * @param params リクエスト項目
	 * @return AdStoreリフェレンス
	 */
	private Reference socketReference(Function function, EventType eventType, String eventCode,
			String memberId, Map params) {
		return fillReference(
				new Reference(Reference.SOCKET_URL + function.name()),
				function,
				eventType,
				eventCode,
				memberId,
				params);
	}

	/**
	 * コース登録
	 * @param eventCode イベントコード
	 * @param memberId 会員ID
	 * @return レポンス
	 */
	public final String addCourse(String eventCode, String memberId) {
		// Add, change and remove all use Function.course and differ only in EventType; eventCode
		// names the course.
		return send(
				socketReference(
						Function.course,
						EventType.courseAdd,
						eventCode,
						memberId,
						null
						));
	}

	/**
	 * コースチェンジ
	 * @param eventCode イベントコード
	 * @param memberId 会員ID
	 * @return レポンス
	 */
	public final String changeCourse(String eventCode, String memberId) {
		return send(
				socketReference(
						Function.course,
						EventType.courseChange,
						eventCode,
						memberId,
						null
						));
	}

	/**
	 * ブラウザ表示用リフェレンス作成
	 * @param function 機能
	 * @param eventType イベントタイプ
	 * @param params リクエスト項目
	 * @return AdStoreリフェレンス
	 */
	public final Reference createBrowserReference(Function function, EventType eventType, Map params) {
		// eventCode and memberId are passed as null, and fillReference still encodes them into the
		// query.
		return browserReference(function, eventType, null, null, params);
	}

	/**
	 * 直接通信用リフェレンス作成
	 * @param function 機能
	 * @param eventType イベントタイプ
	 * @param params リクエスト項目
	 * @return AdStoreリフェレンス
	 */
	public final Reference createSocketReference(Function function, EventType eventType, Map params) {
		return socketReference(function, eventType, null, null, params);
	}

	/**
	 * カスタムイベント
	 * @param eventCode イベントコード
	 * @param memberId 会員ID
	 * @return レポンス
	 */
	public final String event(String eventCode, String memberId) {
		return send(
				socketReference(
						Function.event,
						EventType.custom,
						eventCode,
						memberId,
						null
						));
	}

	/**
	 * アプリステータスの確認
	 * @return レポンス
	 */
	public final String getAppStatus() {
		// Bypasses fillReference, so this request carries no xa parameter; the function is
		// appended through string concatenation.
		return send(new Reference(Reference.SOCKET_URL + Function.status));
	}

	/**
	 * ノンクリックインストールの処理
	 * @param params リクエストパラメーター名
	 * @return レポンス
	 */
	public final String nonclickInstall(Map params) {
		// The full request URL is logged at info level before sending.
		Reference reference = socketReference(Function.nci, EventType.start, null, null, params);
		Logger.info("NonclickInstallUrl Url : ", reference.getUrl());
		return send(reference);
	}

	/**
	 * 商品購入時のイベント
	 * @param eventCode イベントコード
	 * @param total 購入金額
	 * @param memberId 会員ID
	 * @param orderDetail 注文明細
	 * @return レポンス
	 */
	public final String order(String eventCode, int total, String memberId, AdStoreOrderDetail orderDetail) {
		// Total and the encoded order detail travel inside the encrypted payload next to the
		// standard device parameters.
		return send(
				socketReference(
						Function.order,
						EventType.itemOrder,
						eventCode,
						memberId,
						orderParams(total, orderDetail)
						));
	}

	/**
	 * コース削除
	 * @param eventCode コースID
	 * @param memberId 会員ID
	 * @return レポンス
	 */
	public final String removeCourse(String eventCode, String memberId) {
		return send(
				socketReference(
						Function.course,
						EventType.courseRemove,
						eventCode,
						memberId,
						null
						));
	}

	/**
	 * リクエスト<br>
	 * パケットステータスが停止の場合、または端末の年が2010年以前の場合は送信しない<br>
	 * @param reference AdStoreのリクエスト用リフェレンス
	 * @return 正常に終了した場合レスポンス本文
	 */
	public final String send(Reference reference) {
		SharedPreferences sharedPreferences = MetaDataProxy.getPreferences(this.context);
		Time now = new Time();
		now.setToNow();
		// An unset status defaults to active, so only an explicitly stored stop blocks sending;
		// null here is distinct from the empty string fetchResponse returns for an empty body.
		if (PacketStatus.stop.name().equals(sharedPreferences.getString(PACKET_STATUS, PacketStatus.active.name()))) {
			return null;
		} else if (now.year <= 2010) {
			return null;
		} else {
			return fetchResponse(reference);
		}
	}

	/**
	 * Track処理
	 * @return レポンス
	 */
	public final String track() {

		String response = null;

		// EconomyMode defaults to false when the metadata is absent, so every track call sends by
		// default.
		if (MetaDataProxy.getBoolean(this.context, MetaData.EconomyMode, false)) {
			// エコノミーモードでは一度だけ送信する
			SharedPreferences sharedPreferences = MetaDataProxy.getPreferences(this.context);
			if (sharedPreferences.getBoolean(TRACK_FLG, false)) {
				// 送信済みのため排除する
			} else {
				// The flag is committed before sending, so in economy mode a send that returns
				// null or throws is never retried.
				sharedPreferences.edit().putBoolean(TRACK_FLG, true).commit();
				response = send(
						createSocketReference(
								Function.track,
								EventType.start,
								referrerParams()
								));
			}
		} else {
			// Without economy mode each call sends a fresh track request with the saved referrer,
			// if any.
			response = send(
					createSocketReference(
							Function.track,
							EventType.start,
							referrerParams()
							));
		}
		return response;
	}
}
