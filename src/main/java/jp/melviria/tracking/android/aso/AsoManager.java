/*
 * A started service that sets up logging, logs one setup message and stops itself right away.
 */
package jp.melviria.tracking.android.aso;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import jp.melviria.tracking.android.utils.Logger;

/**
 * ASOのセットアップをするサービス<br>
 *
 * 初回起動時（ブラウザ表示前）にMetaDataの設定がactiveの場合に起動される<br>
 *
 */
public class AsoManager extends Service {

	/**
	 * バインドしない
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * セットアップを記録して終了する
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.setup(this);
		Logger.info("AsoManager", "ASOのセットアップ");
		stopSelf(startId);
		// Not restarted if the process is killed.
		return START_NOT_STICKY;
	}
}
