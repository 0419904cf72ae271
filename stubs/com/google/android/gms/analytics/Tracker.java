// Stand-in for Google Analytics' Tracker: keeps the screen names it is given, sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    public final String trackingId;
    public final List<String> screens = new ArrayList<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }
}
