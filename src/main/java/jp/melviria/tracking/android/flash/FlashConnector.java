/*
 * Serves as the entry point of the AIR native extension: each createContext call returns a new
 * context, and that context's getFunctions maps the names ActionScript calls to the function
 * objects that handle them. initialize and dispose do nothing.
 */
package jp.melviria.tracking.android.flash;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import java.util.HashMap;
import java.util.Map;

/**
 * Adobe AIRのネイティブエクステンション（extension descriptorのinitializer）
 * 
 *
 */
public class FlashConnector implements FREExtension {

	// 使用しません
	public void initialize() {
		
	}

	/**
	 * ファンクションを提供するコンテキストを作成します。
	 */
	public FREContext createContext(String contextType) {
		// contextType is ignored, so every context type gets the same function table.
		return new FunctionContext();
	}

	// 使用しません
	public void dispose() {
		
	}

	private static class FunctionContext extends FREContext {
		// constructor
		FunctionContext() {
			super();
		}

		// 使用しません
		public void dispose() {
		
		}
		/**
		 * イベントのファンクションリストを対ActionScriptに提供します。
		 */
		public Map getFunctions() {
			// A new map is built on each call, and its keys are the names ActionScript calls by,
			// so they must match the names used on that side.
			Map functions = new HashMap();
			functions.put("track", new TrackFunction());
			functions.put("event", new EventFunction());
			functions.put("eventWithMemberId", new EventWithMemberIdFunction());
			functions.put("addCourse", new AddCourseFunction());
			functions.put("changeCourse", new ChangeCourseFunction());
			functions.put("removeCourse", new RemoveCourseFunction());
			functions.put("order", new OrderFunction());
			functions.put("getBrowserUrl", new GetBrowserUrlFunction());
			functions.put("getDeviceId", new GetDeviceIdFunction());
			return functions;
		}
	}
}
