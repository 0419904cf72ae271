/*
 * Public entry point of the tracking SDK. Each sending call wraps its arguments in a small
 * Runnable and starts it on a new thread, so the caller returns at once and gets no result. Start
 * tracking first checks the stored send status, then takes either the forced-browser path or the
 * normal one, and both end in a track request. Event, course and order calls each build a Rest
 * client on their thread and send one request. Each Runnable catches and logs its own exceptions,
 * while getBrowserUrl and getDeviceId run synchronously on the caller's thread.
 */
package jp.melviria.tracking.android;

import android.content.Context;

import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.entity.AdStoreOrderDetail;
import jp.melviria.tracking.android.permission.Status;
import jp.melviria.tracking.android.utils.Logger;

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
		// A fresh thread per call with no pool or queue, so two calls made in a row may reach the
		// server in either order.
		new Thread(runnable).start();
	}

	/**
	 * 起動時のトラッキング<br>
	 * 許諾済み（または許諾アラートなし）の場合のみ送信する<br>
	 * @param context コンテキスト
	 * @param interceptor インタセプタの親クラス（null可）
	 */
	public static void track(Context context, BrowserInterceptor interceptor) {
		// When sending is not allowed, nothing runs: no browser is opened and no track request is
		// made.
		if (!Status.getInstance(context).isSend()) {
			return;
		}
		if (Virgin.isOpenBlowserByFoce(context)) {
			execute(new ForcedBrowserTracker(context, interceptor));
		} else {
			execute(new BrowserTracker(context, interceptor));
		}
	}

	/**
	 * カスタムイベント
	 * @param context コンテキスト
	 * @param eventCode イベントコード
	 */
	public static void event(Context context, String eventCode) {
		// The member ID is passed on as null.
		event(context, eventCode, null);
	}

	/**
	 * カスタムイベント
	 * @param context コンテキスト
	 * @param eventCode イベントコード
	 * @param memberId 会員ID
	 */
	public static void event(Context context, String eventCode, String memberId) {
		execute(new EventSender(context, eventCode, memberId));
	}

	/**
	 * コース登録
	 * @param context コンテキスト
	 * @param eventCode イベントコード
	 * @param memberId 会員ID
	 */
	public static void addCourse(Context context, String eventCode, String memberId) {
		execute(new AddCourseSender(context, eventCode, memberId));
	}

	/**
	 * コースチェンジ
	 * @param context コンテキスト
	 * @param eventCode イベントコード
	 * @param memberId 会員ID
	 */
	public static void changeCourse(Context context, String eventCode, String memberId) {
		execute(new ChangeCourseSender(context, eventCode, memberId));
	}

	/**
	 * コース削除
	 * @param context コンテキスト
	 * @param eventCode イベントコード
	 * @param memberId 会員ID
	 */
	public static void removeCourse(Context context, String eventCode, String memberId) {
		execute(new RemoveCourseSender(context, eventCode, memberId));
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
		// Nothing is checked here; whatever Rest.order throws on the worker thread is caught and
		// only logged by OrderSender.
		execute(new OrderSender(context, eventCode, total, memberId, detail));
	}

	/**
	 * ブラウザで表示するURLの取得（ブラウザは開かない）
	 * @param context コンテキスト
	 * @return URL
	 */
	public static String getBrowserUrl(Context context) {
		// Passes no interceptor and runs on the calling thread, unlike the senders.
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

	private static final class ForcedBrowserTracker
		implements Runnable
	{
		/**
		 * The context is held until the thread runs.
		 */
		final Context context;
		final BrowserInterceptor interceptor;

		ForcedBrowserTracker(Context context, BrowserInterceptor browserInterceptor)
		{
			this.context = context;
			this.interceptor = browserInterceptor;
		}

		@Override
		public void run()
		{
			try
			{
				// Steps run in order: forced browser, then Application.generate, whose result is
				// unused here, then track. An exception at any step skips the steps after it.
				new TrackVirgin().openBrowserByForce(this.context, this.interceptor);
				Application.generate(this.context);
				new Rest(this.context).track();
			}
			catch (Exception e)
			{
				Logger.error(Service.name.getText() + " Track", "trackのデータ送信が失敗しました", e);
			}
		}
	}

	private static final class BrowserTracker
		implements Runnable
	{
		final Context context;
		final BrowserInterceptor interceptor;

		BrowserTracker(Context context, BrowserInterceptor browserInterceptor)
		{
			this.context = context;
			this.interceptor = browserInterceptor;
		}

		@Override
		public void run()
		{
			try
			{
				// Here the application is generated first because openBrowser takes it as an
				// argument.
				Application application = Application.generate(this.context);
				new TrackVirgin().openBrowser(this.context, this.interceptor, application);
				new Rest(this.context).track();
			}
			catch (Exception e)
			{
				// Logs a different message from ForcedBrowserTracker; a failed browser open also
				// skips the track request.
				Logger.error(Service.name.getText() + " Track", "アプリ起動に失敗しました", e);
			}
		}
	}

	private static final class EventSender
		implements Runnable
	{
		final Context context;
		final String eventCode;
		final String memberId;

		EventSender(Context context, String eventCode, String memberId)
		{
			this.context = context;
			this.eventCode = eventCode;
			this.memberId = memberId;
		}

		@Override
		public void run()
		{
			try
			{
				// Each sender builds its own Rest client on the worker thread.
				new Rest(this.context).event(this.eventCode, this.memberId);
			}
			catch (Exception e)
			{
				Logger.error(Service.name.getText() + " Event", "eventのデータ送信が失敗しました", e);
			}
		}
	}

	private static final class AddCourseSender
		implements Runnable
	{
		final Context context;
		final String eventCode;
		final String memberId;

		AddCourseSender(Context context, String eventCode, String memberId)
		{
			this.context = context;
			this.eventCode = eventCode;
			this.memberId = memberId;
		}

		@Override
		public void run()
		{
			try
			{
				new Rest(this.context).addCourse(this.eventCode, this.memberId);
			}
			catch (Exception e)
			{
				Logger.error(Service.name.getText() + " Event", "eventのデータ送信が失敗しました", e);
			}
		}
	}

	private static final class ChangeCourseSender
		implements Runnable
	{
		final Context context;
		final String eventCode;
		final String memberId;

		ChangeCourseSender(Context context, String eventCode, String memberId)
		{
			this.context = context;
			this.eventCode = eventCode;
			this.memberId = memberId;
		}

		@Override
		public void run()
		{
			try
			{
				new Rest(this.context).changeCourse(this.eventCode, this.memberId);
			}
			catch (Exception e)
			{
				Logger.error(Service.name.getText() + " Event", "eventのデータ送信が失敗しました", e);
			}
		}
	}

	private static final class RemoveCourseSender
		implements Runnable
	{
		final Context context;
		final String eventCode;
		final String memberId;

		RemoveCourseSender(Context context, String eventCode, String memberId)
		{
			this.context = context;
			this.eventCode = eventCode;
			this.memberId = memberId;
		}

		@Override
		public void run()
		{
			try
			{
				new Rest(this.context).removeCourse(this.eventCode, this.memberId);
			}
			catch (Exception e)
			{
				Logger.error(Service.name.getText() + " Event", "eventのデータ送信が失敗しました", e);
			}
		}
	}

	private static final class OrderSender
		implements Runnable
	{
		final Context context;
		final String eventCode;
		final int total;
		final String memberId;
		final AdStoreOrderDetail detail;

		OrderSender(Context context, String eventCode, int total, String memberId, AdStoreOrderDetail detail)
		{
			this.context = context;
			this.eventCode = eventCode;
			this.total = total;
			this.memberId = memberId;
			this.detail = detail;
		}

		@Override
		public void run()
		{
			try
			{
				new Rest(this.context).order(this.eventCode, this.total, this.memberId, this.detail);
			}
			catch (Exception e)
			{
				Logger.error(Service.name.getText() + " Event", "eventのデータ送信が失敗しました", e);
			}
		}
	}
}
