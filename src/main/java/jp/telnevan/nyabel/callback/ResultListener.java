package jp.telnevan.nyabel.callback;

import jp.telnevan.nyabel.common.data.CatData;

/**
 * Notified with a CatData value when a result is delivered.
 */
public interface ResultListener {
	public void onResult(CatData dialog);
}
