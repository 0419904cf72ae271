/*
 * Runs AdLoader against the StandIns servers, which start before each test. The listener appends
 * whatever it receives to results: the parsed ad list or an error string. load returns exactly one
 * such result, so each call must produce a single callback. In the offline case the error is read
 * straight away, with no looper idling.
 */
package jp.telnevan.nyabel.common;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final List<Object> results = new ArrayList<>();
  private final AdListener listener = new AdListener() {
    @Override public void onLoaded(List ads) { results.add(ads); }
    @Override public void onError(String error) { results.add(error); }
  };

  @Before
  public void startStandIns() throws Exception {
    StandIns.start();
  }

  /**
   * Waits at most 10 s, sleeping 20 ms and idling the main looper each round so callbacks posted
   * to the main thread run. It then requires exactly one result and removes it, which leaves
   * results empty for the next load in the same test.
   */
  private Object load(String path) throws InterruptedException {
    AdLoader.getInstance().loadAds(context, path, listener);
    long end = System.currentTimeMillis() + 10000;
    while (results.isEmpty() && System.currentTimeMillis() < end) {
      Thread.sleep(20);
      shadowOf(getMainLooper()).idle();
    }
    assertEquals(1, results.size());
    return results.remove(0);
  }

  @Test
  public void loadsAndParsesTheAdList() throws Exception {
    List ads = (List) load("nyabel/ads");
    assertEquals(1, ads.size());
    AdModel ad = (AdModel) ads.get(0);
    // The single entry parsed from "nyabel/ads" carries its network, id and a percent of 100.
    assertEquals(AdNetwork.AID, ad.ssp);
    assertEquals("nyabel", ad.adId);
    assertEquals(100, ad.percent);
  }

  @Test
  public void badJsonAndOfflineReachOnError() throws Exception {
    // The body registered under "bad" fails to parse. onError receives the "AdAPI Error : " prefix
    // followed by the JSONException's text.
    StandIns.adList.bodies.put("bad", "[{\"pid\":1,\"sid\":6}]");
    assertTrue(((String) load("bad")).startsWith("AdAPI Error : org.json.JSONException"));

    // With no active network the offline error is already in results when loadAds returns, since
    // no looper idling happens before the check.
    shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    AdLoader.getInstance().loadAds(context, "nyabel/ads", listener);
    assertEquals(Arrays.asList("AdAPI Error : offline"), results);
  }
}
