/*
 * Bridges the ActionScript addCourse call to AdStoreConnector.addCourse, which sends in the
 * background.
 */
package jp.melviria.tracking.android.flash;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import jp.melviria.tracking.android.AdStoreConnector;
import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.utils.Logger;

/**
 * ActionScriptの「addCourse」
 * 引数：イベントコード、会員ID
 */
public class AddCourseFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		try {
			// A missing argument, or one not readable as a string, throws; it is caught and logged
			// here, and nothing is sent.
			AdStoreConnector.addCourse(context.getActivity(), args[0].getAsString(), args[1].getAsString());
		} catch (Exception e) {
			Logger.error(Service.name.getText() + " Flash", "addCourseの呼び出しに失敗しました", e);
		}
		// Returns null to ActionScript in every case.
		return null;
	}
}
