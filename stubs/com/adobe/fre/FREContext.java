// Stand-in for Adobe AIR's FREContext (FlashRuntimeExtensions, a host program's API, not served):
// the context of a native extension, with the functions it offers and the host's activity.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {
    private Activity activity;

    public abstract Map getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return activity;
    }

    /** The host (AIR runtime) hands the context its activity. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
