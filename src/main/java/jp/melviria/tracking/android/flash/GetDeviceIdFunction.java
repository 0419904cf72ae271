/*
 * Answers the ActionScript getDeviceId call by wrapping the string from
 * AdStoreConnector.getDeviceId for the context's activity in a new FREObject.
 */
package jp.melviria.tracking.android.flash;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import jp.melviria.tracking.android.AdStoreConnector;
import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.utils.Logger;

/**
 * ActionScriptの「getDeviceId」
 * 引数なし、戻り値：端末ID
 */
public class GetDeviceIdFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		try {
			return FREObject.newObject(AdStoreConnector.getDeviceId(context.getActivity()));
		} catch (Exception e) {
			// If either the lookup or the wrapping throws, the error is logged and ActionScript
			// receives null instead of an ID.
			Logger.error(Service.name.getText() + " Flash", "getDeviceIdの呼び出しに失敗しました", e);
		}
		return null;
	}
}
