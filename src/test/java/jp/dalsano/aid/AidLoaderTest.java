/*
 * Runs AidLoader under Robolectric against a local ad server started by StandIns. It checks
 * content loading for the text, GIF and PNG styles, the impression and click records, the
 * landing-page intent and the exit dialog. Each test builds a fresh Activity, and the helpers idle
 * the main looper while polling so that work posted from background threads completes. tearDown
 * stops the loader held in the field.
 */
package jp.dalsano.aid;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class AidLoaderTest {
	private Activity activity;
	private AidLoader loader;

	@Before
	public void setUp() throws Exception {
		StandIns.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		loader.stopLoading();
	}

	/**
	 * Polls every 20 ms for up to 10 s. Each pass idles the main Looper so callbacks posted by the
	 * loader run, and the assert fails the test once the deadline has passed.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
	}

	/**
	 * The loader goes into the field so that tests and tearDown can reach it, and startLoading
	 * must return true before the wait for hasContent begins.
	 */
	private AdContent load(String mediaCode, PopupType style) throws InterruptedException {
		loader = new AidLoader(mediaCode, activity);
		loader.setCreativeStyle(style);
		assertTrue(loader.startLoading());
		await(loader::hasContent);
		return loader.getContent();
	}

	/**
	 * A pre-order, depth-first search that returns the first view of the given type whose text
	 * matches. A non-null text casts the view to TextView, so text lookups must ask for TextView
	 * or a subclass.
	 */
	private static <T extends View> T find(View view, Class<T> type, String text) {
		if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); ++i) {
			T found = find(((ViewGroup) view).getChildAt(i), type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Fails unless the latest dialog is still showing, and returns its decor view so that find
	 * searches the whole window.
	 */
	private static View shownView() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog.getWindow().getDecorView();
	}

	@Test
	public void loadsSessionAndTextContent() throws Exception {
		AdContent content = load("nyabeltext", PopupType.PLAIN_TEXT);
		assertNotNull(AidLoader._sessionKey);
		assertEquals(PopupType.PLAIN_TEXT, content.getStyle());
		assertEquals("Stand-in ad: text only", content.extras.get(""));
		assertEquals("Read", content.getOption(OptionKey.BUTTON_TEXT));
		// A text-only ad decodes no image frames.
		assertTrue(content.frames.isEmpty());
	}

	@Test
	public void loadsImageContentFromGifAndPng() throws Exception {
		AdContent gif = load("nyabelgif", PopupType.POPUP_IMAGE);
		// Each GIF frame keeps its own delay, here 500 ms for both frames, and the pixel checks
		// show that the two frames are decoded separately.
		assertEquals(Arrays.asList(500, 500), gif.delays);
		assertEquals(250, gif.frames.get(0).getHeight());
		assertEquals(0xffff3b30, gif.frames.get(0).getPixel(0, 0));
		assertEquals(0xff3478f6, gif.frames.get(1).getPixel(0, 0));
		assertEquals(0xffffffff, gif.frames.get(1).getPixel(25, 0));
		// The first loader is stopped before load replaces the field, because tearDown only stops
		// the last one.
		loader.stopLoading();

		AdContent png = load("nyabelpng", PopupType.POPUP_IMAGE);
		// A PNG yields a single frame with a delay of 0.
		assertEquals(Arrays.asList(0), png.delays);
		assertEquals(300, png.frames.get(0).getWidth());
	}

	@Test
	public void showOnDemandSendsTheImpression() throws Exception {
		load("nyabelgif", PopupType.POPUP_IMAGE);
		loader.showDialog(ShowTiming.ON_DEMAND);
		assertNotNull(find(shownView(), ImageView.class, null));
		// The impression is sent in the background, so the test waits for a record of the form
		// "mbshown <media code> <digits> <session key>".
		await(() -> StandIns.aid.records.stream().anyMatch(r -> r.matches("mbshown nyabelgif \\d+ " + AidLoader._sessionKey)));
	}

	@Test
	public void clickOpensTheLandingPage() throws Exception {
		load("nyabeltext", PopupType.PLAIN_TEXT);
		loader.showDialog(ShowTiming.ON_DEMAND);
		// "Read" is the BUTTON_TEXT option that the first test loads for this media.
		find(shownView(), TextView.class, "Read").performClick();
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		String landing = StandIns.aid.baseUrl + "lp/nt1";
		// The landing URL is URL-encoded into the url parameter of the media's jump.cgi, followed
		// by bt=g and the session key as ucd.
		assertEquals(StandIns.aid.baseUrl + "nyabeltext/jump.cgi?url=" + Uri.encode(landing) + "&bt=g&ucd=" + AidLoader._sessionKey,
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(StandIns.aid.records.stream().anyMatch(r -> r.startsWith("click nyabeltext ")));
	}

	@Test
	public void exitDialogCancelsOrQuits() throws Exception {
		// startLoading is not called, so the exit dialog shows its "Connecting ..." state along
		// with the Cancel and Quit App buttons.
		loader = new AidLoader("nyabelgif", activity);
		loader.showDialog(ShowTiming.ON_EXIT);
		assertNotNull(find(shownView(), TextView.class, "Connecting ..."));
		find(shownView(), TextView.class, "Cancel").performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Cancel only dismisses the dialog; Quit App below also finishes the activity, which is
		// the path MainActivity's back handling takes.
		assertFalse(activity.isFinishing());

		loader.showDialog(ShowTiming.ON_EXIT);
		find(shownView(), TextView.class, "Quit App").performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(activity.isFinishing());
	}
}
