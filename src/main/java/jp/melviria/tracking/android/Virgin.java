/*
 * Shared base for launch-time browser handling: reads the browser mode from metadata, builds
 * browser URLs through Rest.createBrowserReference and opens them with an ACTION_VIEW intent.
 * createReference sends the device ID, access code and an encoded redirect URL under the virgin
 * function, while createReferenceForReferrer sends the device ID and the saved Mark under the
 * referrer function. Subclasses combine these helpers with the OpenedBrowser preference to decide
 * when to open.
 */
package jp.melviria.tracking.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import jp.melviria.tracking.android.aso.AsoManager;
import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.code.EventType;
import jp.melviria.tracking.android.code.Function;
import jp.melviria.tracking.android.code.MetaData;
import jp.melviria.tracking.android.utils.Encoder;
import jp.melviria.tracking.android.utils.Logger;
import jp.melviria.tracking.android.utils.MetaDataProxy;

/**
 *
 * MetaDataからブラウザ表示に関連する処理を行う。<br>
 * バージンから初めての起動時の処理をする<br>
 *
 */
public abstract class Virgin {

	/** ブラウザ表示済みフラッグ */
	protected static final String OPEN_FLG = "OpenedBrowser";

	/** アソアクティブ（ブラウザ表示の判定に使う） */
	protected static final String ASO_MANAGER_ACTIVE = "active";

	/**
	 * URLを表示する
	 * @param context コンテキスト
	 * @param url ブラウザ表示URL
	 */
	private void launchViewIntent(Context context, String url) {
		// Any exception, such as no activity for the URL or a null URL, is only logged as a
		// warning, so callers cannot tell whether a browser opened.
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			// NEW_TASK lets the intent start from a context that is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			Logger.warn("startActivity_error", "アクティビティの取得、起動に問題あり");
		}
	}

	/**
	 * 強制的にブラウザを開くか
	 * @param context コンテキスト
	 * @return <code>true</code>:強制的に開く<code>false</code>：強制的に開かない
	 */
	public static final boolean isOpenBlowserByFoce(Context context) {
		boolean result = false;
		try {
			// valueOf throws for missing metadata (null) or an unknown name; the catch logs it and
			// the method answers false.
			Browser blowser = Browser.valueOf(MetaDataProxy.getString(context, MetaData.blowser));
			result = (blowser.equals(Browser.activityAndForce));
		} catch (Exception e) {
			Logger.error(MetaData.blowser.getText(), "値が設定されていないか不正な値です", e);
		}
		return result;
	}

	/**
	 * ブラウザ表示URLを作成する
	 * @param context コンテキスト
	 * @param url リダイレクトURL
	 * @return リフェレンス
	 */
	protected final Reference createReference(Context context, String url) {
		String redirectUrl = null;

		Map params = new HashMap();
		// u and a are added unencoded, while r is encoded here, because fillReference copies
		// caller values as given.
		params.put("u", Reference.getDeviceId(context));
		params.put("a", MetaDataProxy.getString(context, MetaData.AccessCode));
		if (url != null) {
			redirectUrl = url;
		} else {
			redirectUrl = "http://" + Service.browserDomain.getText();			
		}
		params.put("r", Encoder.encode(redirectUrl));
		return new Rest(context).createBrowserReference(
				Function.virgin,
				EventType.start,
				params);
	}

	/**
	 * 保存済みのマークを利用してブラウザ表示URLを作成する
	 * @param context コンテキスト
	 * @return リフェレンス
	 */
	protected final Reference createReferenceForReferrer(Context context) {
		// An unsaved Mark reads as the empty string, which is still encoded and passed on.
		SharedPreferences shared = MetaDataProxy.getPreferences(context);
		Map params = new HashMap();
		params.put("u", Reference.getDeviceId(context));
		// No mk is sent when no mark has been saved: empty values are dropped.
		params.put("mk", Encoder.encode(shared.getString("Mark", "")));
		return new Rest(context).createBrowserReference(
				Function.referrer,
				EventType.start,
				params);
	}

	/**
	 * ブラウザ表示の種類との一致確認
	 * @param context コンテキスト
	 * @param browser 種類
	 * @return <code>true</code>：一致,<code>false</code>：違う
	 */
	protected final boolean equalsOfBlowser(Context context, Browser browser) {
		boolean result = false;
		try {
			// A missing or unknown mode is logged and treated as no match, so checks such as the
			// referrer test in openBrowser come out false.
			Browser blowser = Browser.valueOf(MetaDataProxy.getString(context, MetaData.blowser));
			result = (blowser.equals(browser));
		} catch (Exception e) {
			Logger.error(MetaData.blowser.getText(), "値が設定されていないか不正な値です", e);
		}
		return result;
	}

	/**
	 * ブラウザ表示
	 * @param context コンテキスト
	 */
	protected final void openBrowserVirgin(Context context) {
		// Uses the metadata RedirectUrl; a null value there falls back to the default domain in
		// createReference.
		this.openBrowserVirgin(
				context,
				MetaDataProxy.getString(context, MetaData.RedirectUrl));
	}

	/**
	 * ブラウザ表示
	 * @param context コンテキスト
	 * @param url	リダイレクトURL
	 */
	protected final void openBrowserVirgin(Context context, String url) {
		this.launchViewIntent(context, this.createReference(context, url).getUrl());
	}

	/**
	 * AsoManagerサービスを起動する
	 * @param context コンテキスト
	 */
	protected final void startAsoManager(Context context) {
		// Explicit intent that starts the AsoManager service class directly.
		Intent startService = new Intent(context, AsoManager.class);
		context.startService(startService);
	}
}
