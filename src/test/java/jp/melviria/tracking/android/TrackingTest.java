/*
 * Exercises AdStoreConnector, AdStoreInstallReceiver, ChecBoxDialog and the Flash bridge under
 * Robolectric. A TrackerServer on the loopback port records each request as a Call whose function,
 * auth and params the tests check. The server is created once and shared by the whole class, and
 * setUp resets its status reply and queue and stores send consent, so tests that check consent
 * remove that flag first. next() takes calls in arrival order, and assertNull(server.next(1500))
 * is how a test shows that nothing was sent.
 */
package jp.melviria.tracking.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import example.tracker.TrackerServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.melviria.tracking.android.code.MetaData;
import jp.melviria.tracking.android.entity.AdStoreOrderDetail;
import jp.melviria.tracking.android.flash.FlashConnector;
import jp.melviria.tracking.android.permission.ChecBoxDialog;
import jp.melviria.tracking.android.utils.MetaDataProxy;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The tracking SDK's jobs, against the stand-in tracking server on the loopback. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    /**
     * Status reply with browser and packet status both active; tests replace it, or set status to
     * null, to change how the SDK behaves.
     */
    private static final String ACTIVE = "<app><browserStatus>active</browserStatus><notOpenBrowserVersion></notOpenBrowserVersion><packetStatus>active</packetStatus></app>";
    private static TrackerServer server;
    private Context context;
    private SharedPreferences prefs;

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        if (server == null) { // started in the sandbox, so its TLS is the provider's Robolectric installs (Conscrypt)
            // the port that surefire's tracker.host names: the SDK reads it once per class loader
            server = new TrackerServer(Integer.parseInt(System.getProperty("tracker.host").split(":")[1]), ACTIVE);
        }
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the SDK sends nothing while the clock says 1970
        context = RuntimeEnvironment.getApplication();
        prefs = MetaDataProxy.getPreferences(context);
        prefs.edit().putBoolean("sendData", true).commit(); // consent given (the manifest sets an alert title)
        server.status = ACTIVE;
        // Clearing the queue keeps calls left over from earlier tests out of next().
        server.calls.clear();
    }

    private TrackerServer.Call next() throws InterruptedException {
        // Waits up to 10 s for the next recorded call.
        TrackerServer.Call call = server.next(10000);
        assertNotNull("no call reached the server", call);
        return call;
    }

    private Map<String, String> assertCall(String function, String eventType, String eventCode, String memberId) throws Exception {
        TrackerServer.Call call = next();
        assertEquals(function, call.function);
        // Every checked request must carry nyabel as both the auth value and the accessCode
        // parameter.
        assertEquals("nyabel", call.auth);
        assertEquals("nyabel", call.params.get("accessCode"));
        assertEquals(eventType, call.params.get("eventType"));
        assertEquals(eventCode, call.params.get("eventCode"));
        assertEquals(memberId, call.params.get("memberId"));
        // The params are returned so callers can check fields specific to the function.
        return call.params;
    }

    @Test
    public void trackSendsStatusThenTrackAndOpensTheBrowserOnce() throws Exception {
        MetaDataProxy.putString(context, MetaData.RedirectUrl, "https://nyabel.example/back?a=1&b=2");
        AdStoreConnector.track(context, null);
        // Every track is preceded by a status request.
        assertEquals("status", next().function);
        assertEquals(AdStoreConnector.getDeviceId(context), assertCall("track", "start", null, null).get("udid"));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("/app/virgin", browser.getData().getPath());
        // The redirect URL travels encrypted inside the browser URL; after TrackerServer.decrypt,
        // parameter r holds it intact, including its "&".
        assertEquals("https://nyabel.example/back?a=1&b=2", TrackerServer.decrypt(browser.getDataString()).get("r"));

        AdStoreConnector.track(context, null);
        assertEquals("status", next().function);
        assertCall("track", "start", null, null);
        // The repeated track sends the same requests but opens no browser, so the browser opens
        // once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        server.status = null; // the status fetch fails: track is sent all the same
        AdStoreConnector.track(context, null);
        assertEquals("status", next().function);
        assertCall("track", "start", null, null);
    }

    @Test
    public void eventsCoursesAndOrderSendTheirFunctions() throws Exception {
        AdStoreConnector.event(context, "ev1");
        // event maps to eventType custom, the course calls share function course with courseAdd,
        // courseChange and courseRemove, and order uses itemOrder.
        assertCall("event", "custom", "ev1", null);
        AdStoreConnector.event(context, "ev2", "m1");
        assertCall("event", "custom", "ev2", "m1");
        AdStoreConnector.addCourse(context, "c1", "m1");
        assertCall("course", "courseAdd", "c1", "m1");
        AdStoreConnector.changeCourse(context, "c2", "m1");
        assertCall("course", "courseChange", "c2", "m1");
        AdStoreConnector.removeCourse(context, "c2", "m1");
        assertCall("course", "courseRemove", "c2", "m1");
        AdStoreOrderDetail detail = new AdStoreOrderDetail();
        detail.add("g1", "Gold & Gems", 120, 3);
        AdStoreConnector.order(context, "ord1", 360, "m1", detail);
        Map<String, String> order = assertCall("order", "itemOrder", "ord1", "m1");
        assertEquals("360", order.get("total"));
        // od lists code, name, price as a double, quantity and line total: 120 × 3 = 360.0, and
        // the "&" in the name arrives unchanged.
        assertEquals("{g1,Gold & Gems,120.0,3,360.0}", order.get("od"));
    }

    private void receive(String referrer) {
        // Simulates the Play Store install-referrer broadcast carrying the given referrer extra.
        new AdStoreInstallReceiver().onReceive(context, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
    }

    @Test
    public void installReceiverStoresReferrerAndMarkAndSendsReferrerAndNci() throws Exception {
        MetaDataProxy.putString(context, MetaData.referrer, "utm_source%3Dad");
        // The part between the "#" characters is the mark: it is stored as "c=1&d" under Mark and
        // sent as mk.
        receive("utm_source=ad#c=1&d#");
        // Only the part before "#" is kept as the referrer, in URL-encoded form with "=" as "%3D".
        assertEquals("utm_source%3Dad", AdStoreInstallReceiver.getReferrer(context));
        assertEquals("c=1&d", prefs.getString("Mark", null));
        assertEquals("/app/virgin", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getPath());
        assertEquals("c=1&d", assertCall("referrer", "start", null, null).get("mk"));

        // The test reads the third underscore-separated field as epoch milliseconds and the last
        // field as the click key value.
        String line = "LINE_0123456789abcdef0123456789ABCDEF_1600000000000_key-1";
        receive(line);
        Map<String, Map<String, String>> calls = new HashMap<>();
        // The referrer and nci requests can arrive in either order, so they are collected by
        // function name.
        for (int i = 0; i < 2; i++) {
            TrackerServer.Call call = next();
            calls.put(call.function, call.params);
        }
        // The mark stored by the first broadcast is still sent with the later referrer request.
        assertEquals("c=1&d", calls.get("referrer").get("mk"));
        Map<String, String> nci = calls.get("nci");
        assertEquals(line, nci.get("publisherKey"));
        // clickTime is the millisecond field formatted as yyyyMMddHHmmssSSS in the default time
        // zone.
        assertEquals(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date(1600000000000L)), nci.get("clickTime"));
        assertEquals("clickKey", nci.get("cvKeyType"));
        assertEquals("key-1", nci.get("cvKeyValue"));
    }

    @Test
    public void installReceiverTakesABroadcastWithoutReferrerOrMetaData() throws Exception {
        new AdStoreInstallReceiver().onReceive(context, new Intent("com.android.vending.INSTALL_REFERRER"));
        assertNull(AdStoreInstallReceiver.getReferrer(context));
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = null;
        receive("utm_source=ad");
        // With the meta-data removed, the stored referrer is still the URL-encoded broadcast
        // value, so the encoding does not depend on meta-data.
        assertEquals("utm_source%3Dad", AdStoreInstallReceiver.getReferrer(context));
    }

    @Test
    public void allDeviceIdsModeSendsItsOwnUdidType() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        MetaDataProxy.putString(context, MetaData.deviceId, "all");
        AdStoreConnector.event(context, "ev4");
        Map<String, String> event = assertCall("event", "custom", "ev4", null);
        // With READ_PHONE_STATE granted and the deviceId meta-data set to "all", requests report
        // udidType All.
        assertEquals("All", event.get("udidType"));
    }

    private AlertDialog answerConsent(Activity activity, boolean deny) {
        new ChecBoxDialog().show(activity, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(1)).setChecked(deny);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click handler posted.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void consentDialogTracksOnlyWhenTheBoxIsLeftUnchecked() throws Exception {
        prefs.edit().remove("sendData").commit();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = answerConsent(activity, true);
        // The default of true shows that false was actually written.
        assertFalse(prefs.getBoolean("sendData", true));
        new ChecBoxDialog().show(activity, null); // never asks again
        // The same dialog instance means no new dialog appeared once an answer was stored.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        AdStoreConnector.track(activity, null);
        // With a refusal stored, track sends nothing within 1.5 s.
        assertNull(server.next(1500));

        // Clearing all preferences removes the stored answer, so the dialog asks again.
        prefs.edit().clear().commit();
        answerConsent(activity, false);
        assertTrue(prefs.getBoolean("sendData", false));
        assertEquals("status", next().function);
        assertCall("track", "start", null, null);
    }

    @Test
    public void theGameAsksForConsentAtLaunchThenTracks() throws Exception {
        prefs.edit().remove("sendData").commit();
        // Constructing GameHarness launches the game, which shows the consent dialog and calls
        // track; no request may arrive before the positive button is pressed.
        new jp.telnevan.nyabel.GameHarness();
        assertNull(server.next(1500)); // held back by the gate
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("status", next().function);
        assertCall("track", "start", null, null);
    }

    @Test
    public void flashOrderCallsTheConnectorWithTheActivity() throws Exception {
        // createContext ignores its type argument, so null still yields the context with every
        // function.
        FREContext flash = new FlashConnector().createContext(null);
        // The function reads the activity from this context when it calls the connector.
        flash.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        ((FREFunction) flash.getFunctions().get("order")).call(flash, new FREObject[] {FREObject.newObject("ord2"),
                FREObject.newObject(240), FREObject.newObject("m3"), FREObject.newObject("g2"), FREObject.newObject("Gem"),
                FREObject.newObject(80), FREObject.newObject(3)});
        // Seven arguments give three header fields and one four-slot item; the int 80 is read with
        // getAsDouble and appears as 80.0, and the total 240 comes from args[1].
        Map<String, String> order = assertCall("order", "itemOrder", "ord2", "m3");
        assertEquals("240", order.get("total"));
        assertEquals("{g2,Gem,80.0,3,240.0}", order.get("od"));
    }

    @Test
    public void packetStatusStopSendsNothing() throws Exception {
        prefs.edit().putInt("appVersion", 1).commit(); // not the first launch of this version
        server.status = ACTIVE.replace("<packetStatus>active", "<packetStatus>stop");
        AdStoreConnector.track(context, null);
        assertEquals("status", next().function);
        // The status reply is handled in the background, so the test polls up to 100 × 50 ms = 5 s
        // until "stop" is stored.
        for (int i = 0; i < 100 && !"stop".equals(prefs.getString("packetStatus", null)); i++) {
            Thread.sleep(50);
        }
        AdStoreConnector.event(context, "ev3");
        // Once stop is stored, the event produces no request within 1.5 s.
        assertNull(server.next(1500));
    }
}
