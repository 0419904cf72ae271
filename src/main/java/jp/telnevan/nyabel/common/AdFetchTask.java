/*
 * Does the background work for one ad request: it fetches a JSON array through AdLoader.httpGet,
 * turns each element into an AdModel, and posts the outcome to the handler, so the listener is
 * called on the handler's thread. Any exception, including an empty response or one malformed
 * element, fails the whole batch through AdErrorTask.
 */
package jp.telnevan.nyabel.common;

import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class AdFetchTask implements Runnable {
  final AdLoader owner;
  private final String path;
  private final Handler handler;
  private final AdListener listener;

  AdFetchTask(AdLoader loader, String path, Handler handler, AdListener listener) {
    this.owner = loader;
    this.path = path;
    this.handler = handler;
    this.listener = listener;
  }

  @Override
  public void run() {
    try {
      // The base URL comes from a system property, with a built-in default, and path is appended
      // exactly as given.
      final String url = System.getProperty("jp.telnevan.nyabel.adBaseUrl", "https://ad.adserver.example/") + path;
      final String response = owner.httpGet(url);

      if (TextUtils.isEmpty(response)) {
        throw new Exception("response is null or empty.");
      }
      final JSONArray json = new JSONArray(response);
      final List ads = new ArrayList<AdModel>();
      int length = json.length();
      for (int i = 0; i < length; ++i) {
        JSONObject object = json.getJSONObject(i);
        AdModel model = AdModel.parse(object);
        ads.add(model);
      }

      // 成功した時の処理
      handler.post(new AdLoadedTask(this, listener, ads));
    }
    catch (final Exception e) {
      // 失敗した時の処理
      handler.post(new AdErrorTask(this, e, listener));
    }

  }
}
