/*
 * Answers the ActionScript getBrowserUrl call by wrapping the string from
 * AdStoreConnector.getBrowserUrl for the context's activity in a new FREObject.
 */
package jp.melviria.tracking.android.flash;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import jp.melviria.tracking.android.AdStoreConnector;
import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.utils.Logger;

/**
 * ActionScriptの「getBrowserUrl」
 * 引数なし、戻り値：URL
 */
public class GetBrowserUrlFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		try {
			return FREObject.newObject(AdStoreConnector.getBrowserUrl(context.getActivity()));
		} catch (Exception e) {
			// If either the lookup or the wrapping throws, the error is logged and null reaches
			// ActionScript instead of a URL.
			Logger.error(Service.name.getText() + " Flash", "getBrowserUrlの呼び出しに失敗しました", e);
		}
		return null;
	}
}
