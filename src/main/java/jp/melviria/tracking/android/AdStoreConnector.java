package jp.melviria.tracking.android;

import android.content.Context;

import jp.melviria.tracking.android.entity.AdStoreOrderDetail;
import jp.melviria.tracking.android.permission.Status;

/**
 * AdStoreトラッキングの呼び出し口<br>
 *
 * 送信処理はワーカースレッドで実行し、結果は返さない<br>
 *
 */
public final class AdStoreConnector {

	/**
	 * コンストラクタ
	 */
	private AdStoreConnector() {
	}

	/**
	 * ワーカースレッドで実行する
	 * @param runnable 処理
	 */
	private static void execute(Runnable runnable) {
		new Thread(runnable).start();
	}

	/**
	 * 起動時のトラッキング<br>
	 * 許諾済み（または許諾アラートなし）の場合のみ送信する<br>
	 * @param context コンテキスト
	 * @param interceptor インタセプタの親クラス（null可）
	 */
	public static void track(Context context, BrowserInterceptor interceptor) {
		if (!Status.getInstance(context).isSend()) {
			return;
		}
		if (Virgin.isOpenBlowserByFoce(context)) {
			execute(new AdStoreConnector$1(context, interceptor));
		} else {
			execute(new AdStoreConnector$2(context, interceptor));
		}
	}

	/**
	 * カスタムイベント
	 * @param context コンテキスト
	 * @param eventCode イベントコード
	 */
	public static void event(Context context, String eventCode) {
		event(context, eventCode, null);
	}

	/**
	 * カスタムイベント
	 * @param context コンテキスト
	 * @param eventCode イベントコード
	 * @param memberId 会員ID
	 */
	public static void event(Context context, String eventCode, String memberId) {
		execute(new AdStoreConnector$3(context, eventCode, memberId));
	}

	/**
	 * コース登録
	 * @param context コンテキスト
	 * @param eventCode イベントコード
	 * @param memberId 会員ID
	 */
	public static void addCourse(Context context, String eventCode, String memberId) {
		execute(new AdStoreConnector$4(context, eventCode, memberId));
	}

	/**
	 * コースチェンジ
	 * @param context コンテキスト
	 * @param eventCode イベントコード
	 * @param memberId 会員ID
	 */
	public static void changeCourse(Context context, String eventCode, String memberId) {
		execute(new AdStoreConnector$5(context, eventCode, memberId));
	}

	/**
	 * コース削除
	 * @param context コンテキスト
	 * @param eventCode イベントコード
	 * @param memberId 会員ID
	 */
	public static void removeCourse(Context context, String eventCode, String memberId) {
		execute(new AdStoreConnector$6(context, eventCode, memberId));
	}

	/**
	 * 商品購入時のイベント
	 * @param context コンテキスト
	 * @param eventCode イベントコード
	 * @param total 購入金額
	 * @param memberId 会員ID
	 * @param detail 注文明細（null不可）
	 */
	public static void order(Context context, String eventCode, int total, String memberId, AdStoreOrderDetail detail) {
		execute(new AdStoreConnector$7(context, eventCode, total, memberId, detail));
	}

	/**
	 * ブラウザで表示するURLの取得（ブラウザは開かない）
	 * @param context コンテキスト
	 * @return URL
	 */
	public static String getBrowserUrl(Context context) {
		return new TrackVirgin().getBrowserUrl(context, null);
	}

	/**
	 * 端末IDの取得
	 * @param context コンテキスト
	 * @return 端末ID
	 */
	public static String getDeviceId(Context context) {
		return Reference.getDeviceId(context);
	}
}
