/*
 * Decides on launch whether to open the landing browser page and records the OpenedBrowser flag so
 * that neither open method opens it again. openBrowser checks the flag, starts the AsoManager
 * service when metadata marks it active, skips referrer mode and the app version the application
 * excludes, and opens only in activityAndForce mode or when the application's browser status is
 * active. openBrowserByForce skips all of those checks except the flag. Both open through
 * openBrowserPage, which uses the metadata RedirectUrl or, with an interceptor, the default domain
 * followed by the interceptor's own activity.
 */
package jp.melviria.tracking.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.code.BrowserStatus;
import jp.melviria.tracking.android.code.MetaData;
import jp.melviria.tracking.android.utils.Logger;
import jp.melviria.tracking.android.utils.MetaDataProxy;

/**
 * 起動時のブラウザ表示に関連する処理を行う<br>
 *
 */
public class TrackVirgin extends Virgin {

	/**
	 * ブラウザを開く処理の個所
	 * @param context コンテキスト
	 * @param interceptor インタセプタの親クラス
	 */
	private void openBrowserPage(Context context, BrowserInterceptor interceptor) {
		// The flag is set after either branch, and launchViewIntent only logs launch failures, so
		// it is stored even when no browser started.
		SharedPreferences.Editor editor = MetaDataProxy.getPreferences(context).edit();
		if (interceptor == null) {
			super.openBrowserVirgin(context, MetaDataProxy.getString(context, MetaData.RedirectUrl));
		} else {
			// With an interceptor the redirect is null, so the default browser domain is opened
			// before the interceptor starts its activity.
			super.openBrowserVirgin(context, null);
			interceptor.startActivity(context);
		}
		editor.putBoolean(OPEN_FLG, true).commit();
	}

	/**
	 * ブラウザで表示するカスタムURLの取得
	 * @param context コンテキスト
	 * @param interceptor インタセプタの親クラス
	 * @return URL
	 */
	public final String getBrowserUrl(Context context, BrowserInterceptor interceptor) {
		// Builds the same URL that openBrowserPage would open, without launching anything or
		// setting the flag.
		if (interceptor == null) {
			return super.createReference(context, MetaDataProxy.getString(context, MetaData.RedirectUrl)).getUrl();
		} else {
			return super.createReference(context, null).getUrl();
		}
	}

	/**
	 * ブラウザを開く処理
	 * @param context コンテキスト
	 * @param interceptor インタセプタの親クラス
	 * @param application アプリケーション情報
	 * @return ブラウザをオープン処理実行でTrue
	 */
	public final boolean openBrowser(Context context, BrowserInterceptor interceptor, Application application) {

		boolean result = false;

		Logger.setup(context);

		SharedPreferences sharedpreferences = MetaDataProxy.getPreferences(context);

		try {

			if (!sharedpreferences.getBoolean(OPEN_FLG, false)) {
				if (ASO_MANAGER_ACTIVE.equals(MetaDataProxy.getString(context, MetaData.AsoManager))) {
					super.startAsoManager(context);
				}
				if (!super.equalsOfBlowser(context, Browser.referrer)) {
					PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
					// A non-empty excluded version equal to the installed versionName suppresses
					// the page; an empty or null one never does.
					if (application.getNotOpenBrowserVersion() != null && application.getNotOpenBrowserVersion().length() > 0 && application.getNotOpenBrowserVersion().equals(packageInfo.versionName)) {
						// ブラウザを表示させない
					} else {

						// Either the forced mode from metadata or an active status from the
						// application is enough to open.
						if (super.equalsOfBlowser(context, Browser.activityAndForce)
								|| BrowserStatus.active.equals(application.getBrowserStatus())) {
							openBrowserPage(context, interceptor);
							result = true;
						}
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Only a missing package is caught; the result stays false and the flag stays unset.
			Logger.error(
					Service.name.getText(),
					"メタデータにアプリバージョン情報が存在しません。",
					e);
		}
		return result;
	}

	/**
	 * 強制的にブラウザを開く処理
	 * @param context コンテキスト
	 * @param interceptor インタセプタの親クラス
	 * @return ブラウザをオープン処理実行でTrue
	 */
	public final boolean openBrowserByForce(Context context, BrowserInterceptor interceptor) {

		boolean result = false;

		Logger.setup(context);

		SharedPreferences sharedpreferences = MetaDataProxy.getPreferences(context);

		if (!sharedpreferences.getBoolean(OPEN_FLG, false)) {
			if (ASO_MANAGER_ACTIVE.equals(MetaDataProxy.getString(context, MetaData.AsoManager))) {
				super.startAsoManager(context);
			}
			this.openBrowserPage(context, interceptor);
			result = true;
		}
		return result;
	}
}
