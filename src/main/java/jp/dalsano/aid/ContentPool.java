package jp.dalsano.aid;

import java.util.ArrayList;
import java.util.List;

class ContentPool {
	/**
	 * The process-wide pool AidLoader.nextContent takes AdContent from in turn; it starts empty.
	 */
	static List createPool() {
		return new ArrayList();
	}
}
