/*
 * Bridges the ActionScript track call to AdStoreConnector.track. It ignores every argument, passes
 * no interceptor, logs any failure and always returns null.
 */
package jp.melviria.tracking.android.flash;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import jp.melviria.tracking.android.AdStoreConnector;
import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.utils.Logger;

/**
 * ActionScriptの「track」
 * 引数なし
 */
public class TrackFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		try {
			AdStoreConnector.track(context.getActivity(), null);
		} catch (Exception e) {
			Logger.error(Service.name.getText() + " Flash", "trackの呼び出しに失敗しました", e);
		}
		return null;
	}
}
