/*
 * Manages ad fetching and dialog display for one Activity. startLoading schedules a RefreshTask on
 * a shared one-thread scheduler. On each tick, refresh obtains the session key once, applies the
 * refresh interval, asks StubLoader for a ContentLoader for the current index, and passes it to
 * ContentLoadTask, which hands the result back through onContentLoaded. showDialog picks a
 * DialogFactory by the loaded content's style, records a DialogInfo for the dialog and reports the
 * impression. Touches go through handleTouch, which opens a known landing URL or submits a
 * ClickLoader. Each instance holds one of 50 static slots, which selects its content indices, and
 * stopLoading cancels every tracked future.
 */
package jp.dalsano.aid;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.net.URISyntaxException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AidLoader {
	/**
	 * Source of the package manager, the window, startActivity and finish; fixed for the loader's
	 * lifetime.
	 */
	private final Activity activity;

	/**
	 * Shared by all loaders: entry i is true while some loader owns slot i. It is read and written
	 * only inside the class-locked acquireSlot and releaseSlot.
	 */
	private final static boolean[] slotInUse;

	/**
	 * Filled lazily by getDialogBuilder and then reused by every loader.
	 */
	private static EnumMap styleBuilders;

	/**
	 * The pool has one thread, so refresh ticks, content tasks and click requests from all loaders
	 * run one after another, off the thread that created each loader.
	 */
	private static ScheduledExecutorService scheduler;
	static {
		scheduler = Executors.newScheduledThreadPool(1,
				new ThreadFactoryImpl());
		// Fifty entries, matching the 0..49 scan in acquireSlot and the +50 offset in
		// currentIndex.
		slotInUse = new boolean[50];
	}

	private static final int maxSlots;

	static {
		// In the code shown, its only effect is the choice of refresh interval below.
		maxSlots = AidConfig.defaultSlots;
	}

	/**
	 * Rotated in place by nextContent.
	 */
	private static final List contentPool = ContentPool.createPool();

	private AidListener _listener;

	/**
	 * Static, so the first refresh that obtains a key shares it with every loader and with every
	 * request URL built afterwards.
	 */
	static String _sessionKey;

	private PopupType _creativeStyle;

	/**
	 * Assigned once by allocateSlot in the constructor and returned to the pool by finalize.
	 */
	private short _slotIndex;

	/**
	 * Chooses which index bank currentIndex returns; it flips only when content for the current
	 * index arrives.
	 */
	private boolean _flipFlag;

	/**
	 * Latest accepted content; null means none, and showDialog then falls back to PLAIN_TEXT.
	 */
	private AdContent _content;

	/**
	 * This count and the one below are incremented by showDialog before the interceptor is asked.
	 */
	int _onDemandCount = 0;

	int _onExitCount = 0;

	/**
	 * Volatile because resetRefreshTimer reads it without the lock that startLoading and
	 * stopLoading hold.
	 */
	private volatile boolean _loading = false;

	/**
	 * Zero lets the next refresh tick fetch at once.
	 */
	private long _lastRefreshed = 0;

	/**
	 * With an interval of 30, a fetch at t=0 blocks further fetches until t=30000 ms; 600 applies
	 * when defaultSlots is not positive.
	 */
	private int _refreshIntervalSec = maxSlots > 0 ? 30 : 600;

	/**
	 * Index paired with _content; -1 whenever _content is cleared.
	 */
	private int _contentIdx = -1;

	/**
	 * Created in the constructor, so it posts to that thread's Looper; OpenUrlTask runs there.
	 */
	private final Handler handler;

	/**
	 * Set when a click request is submitted and cleared when it resolves.
	 */
	private Future pendingFuture = null;

	/**
	 * Time of the last accepted touch, used to drop touches less than a second apart.
	 */
	private long _lastTouch = 0;

	/**
	 * Maps each submitted task to its Future so stopLoading can cancel it; each task removes its
	 * own entry when it starts running.
	 */
	private Map futures;

	/**
	 * Weak keys let dialogs that are no longer referenced be collected together with their info.
	 */
	private WeakHashMap<Dialog, DialogInfo> dialogInfos;

	Dialog currentDialog = null;

	final String mediaCode;

	ActionFilter dialogInterceptor;

	/**
	 * Width and height in pixels, copied into the decode options by ContentLoader.decodeImage.
	 */
	static int imageWidth = 300, imageHeight = 250;

	/**
	 * Reads the style name from meta-data, first on this Activity's manifest entry, then on the
	 * application's; the first name found wins, and null means neither declares one. The name must
	 * spell a PopupType constant exactly.
	 */
	private static PopupType readDefaultStyle(Activity activity) {
		PackageManager pm = activity.getPackageManager();
		try {
			ComponentName cn = activity.getComponentName();
			ActivityInfo ainfo = pm.getActivityInfo(cn, PackageManager.GET_META_DATA);
			String styleName = null;
			if ((ainfo.metaData !=null) && ((styleName = ainfo.metaData.getString("jp.dalsano_aid.aid.DEFAULT_CREATIVE_STYLE")) != null)) {
				PopupType style = PopupType.valueOf(styleName);
				if (style != null) {
					return style;
				}
			}
		} catch (NameNotFoundException e1) {
		}

		try {
			ApplicationInfo ainfo = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			String styleName = null;
			if ((ainfo.metaData != null) && ((styleName = ainfo.metaData.getString("jp.dalsano_aid.aid.DEFAULT_CREATIVE_STYLE")) != null)) {
				PopupType style = PopupType.valueOf(styleName);
				if (style != null) {
					return style;
				}
			}
		} catch (NameNotFoundException e1) {
		}

		return null;
	}

	/**
	 * Shares the class lock with acquireSlot, so a slot is never handed out while it is being
	 * freed.
	 */
	private static synchronized void releaseSlot(int slot) {
		AidLoader.slotInUse[slot] = false;
	}

	/**
	 * Called from ContentLoadTask on the scheduler thread. A result counts only if idx is still
	 * the current index; it then flips the bank so the next fetch asks for the other index.
	 * Example: with slot 3 and the flag false, the request is for 53; when 53 arrives the flag
	 * turns true and the next request is for 3. A result for any other index is dropped.
	 */
	void onContentLoaded(int idx, AdContent content) {
		if (AidConfig.logLevel > 0) {
			Log.i("aid", "Content loaded for idx:" + idx + ", content:" + content);
		}
		synchronized (this) {
			if (currentIndex() == idx) {
				toggleIndex();
				this._content = content;
				this._contentIdx = idx;
			}
		}
	}

	static void logException(Exception exception) {
		Log.w("aid", "Exception:" + exception);
		exception.printStackTrace();
	}

	/**
	 * Tasks call this when they start, so futures keeps only work that has not begun.
	 */
	void removeFuture(Runnable runnable) {
		futures.remove(runnable);
	}

	/**
	 * Saves lpURL on the showing dialog's info so a later touch reopens it without another click
	 * request. It then notifies the listener and posts the opening to the handler thread, because
	 * it can be called from ClickLoader on the scheduler thread.
	 */
	void openInterstitialUrl(String lpURL, int idx) {
		String linkUrl = buildJumpUrl(lpURL);
		if (AidConfig.logLevel > 0) {
			Log.v("aid", "interURL: " + linkUrl);
		}

		DialogInfo dInfo = currentDialogInfo();
		if (dInfo != null) {
			dInfo.url = lpURL;
		}

		if (this._listener != null) {
			_listener.onContentLoaded(this, idx);
		}

		handler.post(new OpenUrlTask(this, linkUrl));
		pendingFuture = null;
	}

	/**
	 * Arguments are checked before a slot is claimed, so a rejected call holds no slot;
	 * allocateSlot itself can throw when all 50 are taken.
	 */
	public AidLoader(String mediaCode, Activity activity) {
		if (!isValidMediaCode(mediaCode))
			throw new IllegalArgumentException("Incorrect mediaCode was given" + mediaCode);
		if (activity == null) {
			throw new IllegalArgumentException("Null activity was given");
		}
		allocateSlot();

		this.mediaCode = mediaCode;
		this.dialogInterceptor = null;

		this.activity = activity;
		this.handler = new Handler();
		this.futures = Collections.synchronizedMap(new WeakHashMap());
		this.dialogInfos = new WeakHashMap<Dialog, DialogInfo>();

		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			// Stored statically on AsyncRequest, so the last loader constructed sets it for every
			// request.
			AsyncRequest.setPackageInfo(info);
		} catch (NameNotFoundException e) {
		}

		PopupType dstyle = readDefaultStyle(activity);
		// PLAIN_TEXT applies unless meta-data names another style.
		setCreativeStyle(dstyle == null ? PopupType.PLAIN_TEXT : dstyle);
		if (AidConfig.logLevel > 0) {
			Log.v("aid", "_creativeStyle:" + getCreativeStyle());
		}
	}

	private void onSessionKeyFailed(SessionRequest request) {
		if (AidConfig.logLevel > 0) {
			Log.i("aid", "failedToLoadSessionKey");
		}
	}

	/**
	 * Clearing both fields together keeps hasContent and _contentIdx consistent.
	 */
	private synchronized void clearContent(boolean loading) {
		this._content = null;
		this._contentIdx = -1;
	}

	/**
	 * Accepts 2 to 63 letters, digits, underscores, hyphens or dots: "ab-1.x" passes, while "a"
	 * (too short) and "a b" (space) fail.
	 */
	public static final boolean isValidMediaCode(String mediaCode) {
		return mediaCode != null && mediaCode.length() >= 2 && mediaCode.length() <= 63 && mediaCode.matches("^[a-zA-Z0-9_\\-\\.]+$");
	}

	/**
	 * Parses the URL as an intent URI, so both web links and intent: URIs can be launched, and
	 * starts it as a new task. It returns false only on a syntax error; exceptions from
	 * startActivity reach the caller, and OpenUrlTask catches them.
	 */
	boolean launchIntentUrl(String lpURL) {
		boolean opened = false;
		try {
			Intent intent = Intent.parseUri(lpURL, 0);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			opened = true;
		} catch (URISyntaxException e) {
			Log.i("aid", "Could not opwn url:" + e.getMessage());
		}
		return opened;
	}

	/**
	 * Holds builders only for PLAIN_TEXT and POPUP_IMAGE; they are created on the first call and
	 * shared by all loaders.
	 */
	static DialogFactory getDialogBuilder(PopupType style) {
		if (styleBuilders == null) {
			styleBuilders = new EnumMap(PopupType.class);
			styleBuilders.put(PopupType.PLAIN_TEXT, new PlainTextDialogBuilder());
			styleBuilders.put(PopupType.POPUP_IMAGE,
					new PopupImageDialogBuilder());
		}
		return (DialogFactory) styleBuilders.get(style);
	}

	/**
	 * Used when a click request returns no Location header.
	 */
	void notifyClicked(int idx) {
		if (_listener != null) {
			_listener.onContentClicked(this, idx);
		}
		pendingFuture = null;
	}

	private String buildJumpUrl(String lpURL) {
		String url = Uri.encode(lpURL);
		return new StringBuilder().append(AsyncRequest.getBaseUrl())
				.append(this.mediaCode).append("/jump.cgi?url=").append(url)
				.append("&bt=g&ucd=").append(_sessionKey).toString();
	}

	/**
	 * Round robin: for [A, B, C] it returns A and leaves [B, C, A]. The lock on the list makes
	 * remove and add one step.
	 */
	static AdContent nextContent() {
		synchronized (contentPool) {
			AdContent element = (AdContent) contentPool.remove(0);
			contentPool.add(element);
			return element;
		}
	}

	/**
	 * Returns the lowest free slot and marks it taken, or -1 when all 50 are in use.
	 */
	private static synchronized short acquireSlot() {
		for (short i = 0; i <= 49; ++i) {
			if (AidLoader.slotInUse[i]) {
				continue;
			}
			AidLoader.slotInUse[i] = true;
			return i;
		}

		return -1;
	}

	private void allocateSlot() {
		// When no slot is free even after the retry, the constructor fails with a
		// RuntimeException.
		this._slotIndex = acquireSlot();
		if (this._slotIndex < 0) {
			// No free slot: let finalizers of unused loaders release theirs, then retry once.
			System.gc();
			this._slotIndex = acquireSlot();
			if (this._slotIndex < 0) {
				throw new RuntimeException("Too many instance creation ");
			}
		}
	}

	/**
	 * Null unless a dialog is currently showing.
	 */
	private DialogInfo currentDialogInfo() {
		if ((currentDialog == null) || (!currentDialog.isShowing())) {
			return null;
		}
		return dialogInfos.get(this.currentDialog);
	}

	/**
	 * Runs on the scheduler thread on each RefreshTask tick. Every network step here is
	 * synchronous: if the session key cannot be loaded, the method returns and the next tick
	 * retries. Otherwise it applies the interval, loads the stub for the current index and queues
	 * a ContentLoadTask on the same single thread, so that task runs only after this call returns.
	 */
	final void refresh() {
		if (AidConfig.logLevel > 2) {
			Log.d("aid", "refresh_main: " + this);
		}
		if (_sessionKey == null) {
			SessionRequest request = new SessionRequest();
			if (AidConfig.logLevel > 0) {
				Log.v("aid", "start loading session key");
			}
			request.load();
			String sessionKey = (String) request.getContentObject();
			if (sessionKey == null) {
				onSessionKeyFailed(request);
				return;
			}
			_sessionKey = sessionKey;
		}

		Window wd = this.activity.getWindow();
		if (((wd == null) || (!wd.isActive())) && (AidConfig.logLevel > 0)) {
			Log.d("aid", "skipped; window is inactive");
		}

		long currentTimeMillis = System.currentTimeMillis();
		// Example: with an interval of 30 and a last refresh at 100000 ms, every tick before
		// 130000 ms returns here; resetRefreshTimer and stopLoading set the stamp to 0 to let the
		// next tick through.
		if (this._lastRefreshed + 1000 * this._refreshIntervalSec > currentTimeMillis) {
			if (AidConfig.logLevel > 0) {
				Log.d("aid", "skipped:(lastRefreshed:" + this._lastRefreshed);
			}
			return;
		}

		// The stamp is taken before the request, so a failed fetch also waits a full interval.
		this._lastRefreshed = currentTimeMillis;
		if (AidConfig.logLevel > 0) {
			Log.v("aid", "sess key:" + _sessionKey);
		}
		// Captured now; onContentLoaded later compares it with the index current at that time.
		int index = currentIndex();
		try {
			if (AidConfig.logLevel > 0) {
				Log.v("aid", "index:" + index);
			}

			StubLoader request = new StubLoader(index, this.mediaCode, getCreativeStyle());
			request.load();
			if (AidConfig.logLevel > 0) {
				Log.v("aid", "send started: loader=" + this);
			}
			ContentLoader contentLoader = (ContentLoader) request.getContentObject();

			if (AidConfig.logLevel > 0) {
				Log.v("aid", "stub:" + contentLoader);
			}

			if (contentLoader != null) {
				ContentLoadTask task = new ContentLoadTask(this, contentLoader);
				Future submit = scheduler.submit(task);
				this.futures.put(task, submit);
			} else {
				onLoadFailed();
			}
		} catch (Exception e) {
			if (AidConfig.logLevel > 0) {
				logException(e);
			}
			// A null stub or any exception drops the content loaded earlier.
			onLoadFailed();
		}
	}

	private void onLoadFailed() {
		if (AidConfig.logLevel > 0) {
			Log.i("aid", "Failed to load content all");
		}
		clearContent(true);
	}

	/**
	 * Accepts at most one touch per second and then chooses by the dialog's info. A negative
	 * contentIdx (dialog shown without content) goes to AdActionHandler. A landing URL already
	 * resolved opens directly. Otherwise a ClickLoader resolves the click on the scheduler.
	 */
	private final void handleTouch() {
		long currentTimeMillis = System.currentTimeMillis();
		if (_lastTouch + 1000 > currentTimeMillis)
			return;
		_lastTouch = currentTimeMillis;

		DialogInfo info = currentDialogInfo();
		if (AidConfig.logLevel > 0) {
			Log.v("aid", "processTouch/ dialogInfo:" + info);
		}
		if (info == null) {
			// Reached when no dialog is showing or its info was never recorded.
			Log.w("aid", "Could not get info");
			return;
		}
		if (info.isInvalid()) {
			AdActionHandler.handleAction(activity, currentDialog, mediaCode,
					_sessionKey);
		} else if (info.url != null) {
			openInterstitialUrl(info.url, info.contentIdx);
		} else {
			ClickLoader clickLoader = new ClickLoader();
			clickLoader.loader = this;
			clickLoader.contentIdx = info.contentIdx;
			Future submit = scheduler.submit(clickLoader);
			this.futures.put(clickLoader, submit);
			// Also kept in futures, so stopLoading can cancel a click still pending.
			this.pendingFuture = submit;
		}
	}

	/**
	 * Called only from onContentLoaded, inside its lock.
	 */
	private void toggleIndex() {
		this._flipFlag = !this._flipFlag;
	}

	// Loads alternate between two index banks: the slot itself and the slot + 50.
	private int currentIndex() {
		// Slot 7 gives 57 while the flag is false and 7 while it is true; slots stop at 49, so the
		// two banks never overlap.
		return _flipFlag ? _slotIndex : _slotIndex + 50;
	}

	/**
	 * Hook called with the built dialog before the null check, so it may receive null.
	 */
	protected void onDialogPrepared(Dialog dialog) {
	}

	protected void onDialogTouched(Dialog dialog, View view) {
		handleTouch();
	}

	public void setCreativeStyle(PopupType creativeStyle) {
		this._creativeStyle = creativeStyle;
	}

	/**
	 * Counts the request, lets the interceptor veto it, builds the dialog with the current
	 * content's style and registers its DialogInfo before showing it. When content is present, it
	 * reports the impression and zeroes the refresh timer so the next tick fetches new content.
	 */
	public void showDialog(ShowTiming showTiming) {
		if (AidConfig.logLevel > 1) {
			Log.v("aid", "show dialog requested: " + showTiming);
		}

		if (showTiming == ShowTiming.ON_DEMAND) {
			++this._onDemandCount;
		} else if (showTiming == ShowTiming.ON_EXIT) {
			this._onExitCount += 1;
		}

		boolean shouldOpen = true;
		// a true result from the interceptor suppresses the dialog
		if (this.dialogInterceptor != null && this.dialogInterceptor.shouldShow(this, showTiming)) {
			shouldOpen = false;
		}

		if (AidConfig.logLevel > 0) {
			Log.v("aid", "should open dialog : " + shouldOpen);
		}
		if (!shouldOpen) {
			return;
		}

		PopupType style = PopupType.PLAIN_TEXT;
		// Read once, so the style and the check below use the same content even if the scheduler
		// replaces it meanwhile.
		AdContent content = this._content;
		if (content != null) {
			style = content.getStyle();
		}

		DialogFactory builder = getDialogBuilder(style);
		Dialog builtDialog = builder.buildDialog(this, showTiming);

		onDialogPrepared(builtDialog);
		if (builtDialog == null)
			return;
		DialogInfo dialogInfo = new DialogInfo();
		// -1 makes DialogInfo.isInvalid true, which sends later touches to AdActionHandler.
		dialogInfo.contentIdx = hasContent() ? this._contentIdx : -1;

		dialogInfos.put(builtDialog, dialogInfo);

		builtDialog.show();
		currentDialog = builtDialog;

		if (hasContent()) {
			// let the system know that content is displayed
			new ShownRequest(mediaCode, this._contentIdx).load();
			resetRefreshTimer();
		}

		onDialogShown(builtDialog);
	}

	void setListener(AidListener listener) {
		this._listener = listener;
	}

	/**
	 * The first refresh runs after 100 ms and each later one 1000 ms after the previous one ends.
	 * It returns false, scheduling nothing, if loading has already started.
	 */
	public synchronized boolean startLoading() {
		if (this._loading) {
			Log.v("aid", "Already loading is started.");
			return false;
		}
		this._loading = true;

		RefreshTask loadTask = new RefreshTask(this);
		ScheduledFuture future = scheduler.scheduleWithFixedDelay(loadTask, 100, 1000, TimeUnit.MILLISECONDS);
		futures.put(loadTask, future);

		return true;
	}

	protected void onDialogShown(Dialog dialog) {
	}

	protected void onDialogTap(Dialog dialog, View view) {
		dialog.dismiss();
	}

	/**
	 * Takes a snapshot of the keys with toArray so entries can be removed while tasks also remove
	 * their own. cancel(true) interrupts a task that is already running. The stamps are reset so a
	 * restart refreshes and accepts touches at once.
	 */
	public synchronized boolean stopLoading() {
		if (!this._loading) {
			Log.v("aid", "Loading is stopped.");
			return false;
		}
		for (Object key : futures.keySet().toArray()) {
			Future future = (Future) futures.remove(key);
			if (future != null)
				future.cancel(true);
		}
		this._loading = false;
		this._lastRefreshed = 0;
		this._lastTouch = 0;
		clearContent(false);
		return true;
	}

	public void resetRefreshTimer() {
		// Has no effect while loading is stopped.
		if (!this._loading) {
			return;
		}
		this._lastRefreshed = 0;
	}

	/**
	 * Closes both the dialog and the Activity.
	 */
	protected void onDialogExit(Dialog dialog, View view) {
		dialog.dismiss();
		this.activity.finish();
	}

	public boolean hasContent() {
		return this._content != null;
	}

	public Activity getActivity() {
		return activity;
	}

	public PopupType getCreativeStyle() {
		return _creativeStyle;
	}

	/**
	 * Returns the slot to the pool once the loader is collected, which is what the gc retry in
	 * allocateSlot relies on.
	 */
	@Override
	protected void finalize() throws Throwable {
		releaseSlot(this._slotIndex);
		super.finalize();
	}

	/**
	 * Synchronized so it reads the same lock-guarded value that onContentLoaded writes.
	 */
	public final synchronized AdContent getContent() {
		return this._content;
	}
}
