/*
 * Forwards the ActionScript event call to AdStoreConnector.event with the activity and the event
 * code read from args[0] as a string. A missing or non-string argument is caught and logged, and
 * the function returns null.
 */
package jp.melviria.tracking.android.flash;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import jp.melviria.tracking.android.AdStoreConnector;
import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.utils.Logger;

/**
 * ActionScriptの「event」
 * 引数：イベントコード
 */
public class EventFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		try {
			AdStoreConnector.event(context.getActivity(), args[0].getAsString());
		} catch (Exception e) {
			Logger.error(Service.name.getText() + " Flash", "eventの呼び出しに失敗しました", e);
		}
		return null;
	}
}
