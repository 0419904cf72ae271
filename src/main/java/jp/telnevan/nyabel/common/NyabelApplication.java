/*
 * Application subclass that exposes itself and the screen width through static fields for code
 * without a Context, and creates the analytics tracker on first request.
 */
package jp.telnevan.nyabel.common;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

public class NyabelApplication extends Application
{	
	public static Context instance;
	public static int screenWidth;

	public static int sessionCount = 0;

	private HashMap cache = new HashMap();
	private com.google.android.gms.analytics.Tracker tracker;

	public NyabelApplication()
	{
		// Set in the constructor, so instance exists even before onCreate runs.
		instance = this;
	}
	
	public synchronized com.google.android.gms.analytics.Tracker getTracker()
	{
		if(tracker == null)
		{
			tracker = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
		}
		return tracker;
	}
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		screenWidth = instance.getResources().getDisplayMetrics().widthPixels;
	}
}
