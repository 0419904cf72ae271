/*
 * Registers the alarms that NotificationBroadcastReceiver turns into notifications. Each method
 * puts the key into the intent as "broadcast_key", works out the first trigger time, tags the
 * intent according to the key, and hands it to AlarmManager. The two methods differ in how they
 * compute the time and in what they add for keys other than 1000 and 2000.
 */
package jp.telnevan.nyabel.android.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.TimeZone;

import jp.telnevan.nyabel.common.NyabelApplication;

public class AlarmScheduler {

	/**
	 * The trigger is now plus hour hours, not a clock time, so hour 3 at 10:15 fires at 13:15. The
	 * day is added only when the sum falls before now, as with a negative hour: -2 fires 22 hours
	 * ahead.
	 */
	public static void scheduleAlarm(int key, int hour) {
		Intent notificationIntent = new Intent(NyabelApplication.instance, NotificationBroadcastReceiver.class);
        notificationIntent.putExtra("broadcast_key", key);
        
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
		cal.setTimeZone(TimeZone.getDefault());
		cal.add(Calendar.HOUR_OF_DAY, hour);
		if(cal.getTimeInMillis() < System.currentTimeMillis()) {
			cal.add(Calendar.DATE, 1);
		}

		// Key 1000 leaves the type unset, 2000 sets "night", and any other key sets "challenge".
		switch (key) {
		case 1000:
			break;

		case 2000:
			notificationIntent.setType("night");
			break;

		default:
			notificationIntent.setType("challenge");
			break;
		}

        // Built after the type is set, since the pending intent copies the intent. The key is the
        // request code, so scheduling the same key again replaces that key's earlier alarm.
        PendingIntent contentIntent = PendingIntent.getBroadcast(NyabelApplication.instance,
                key, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) NyabelApplication.instance.
        		getSystemService(Context.ALARM_SERVICE);
		// key 3000 fires once, the other keys repeat daily
		if(key==3000){
			alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), contentIntent);
		}else{
			// 1000L*60*60*24 is one day, 86,400,000 ms; the long literal keeps the product in long
			// arithmetic.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 1000L*60*60*24, contentIntent);
		}
	}
	
	/**
	 * Fires at the given clock time with seconds zeroed, today or tomorrow if that time has
	 * passed; 7:30 requested at 9:00 first fires at 7:30 the next day.
	 */
	public static void scheduleAlarmAt(int key, int hour, int minute) {
		Intent notificationIntent = new Intent(NyabelApplication.instance, NotificationBroadcastReceiver.class);
        notificationIntent.putExtra("broadcast_key", key);
        
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
		cal.setTimeZone(TimeZone.getDefault());
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		cal.set(Calendar.SECOND, 0);
		if(cal.getTimeInMillis() < System.currentTimeMillis()) {
			cal.add(Calendar.DATE, 1);
		}

		// Same mapping as scheduleAlarm, except that keys other than 1000 and 2000 get an empty
		// "challenge" extra instead of a type.
		switch (key) {
		case 1000:
			break;

		case 2000:
			notificationIntent.setType("night");
			break;

		default:
			notificationIntent.putExtra("challenge", "");
			break;
		}

        PendingIntent contentIntent = PendingIntent.getBroadcast(NyabelApplication.instance,
                key, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) NyabelApplication.instance.
        		getSystemService(Context.ALARM_SERVICE);
		// key 3000 fires once, the other keys repeat daily
		if(key==3000){
			alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), contentIntent);
		}else{
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 1000L*60*60*24, contentIntent);
		}
	}
}
