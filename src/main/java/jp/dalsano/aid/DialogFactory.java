/*
 * Contract each popup builder implements: make a Dialog for a loader and timing.
 */
package jp.dalsano.aid;

import android.app.Dialog;

interface DialogFactory {
	Dialog buildDialog(AidLoader loader, ShowTiming timing);
}
