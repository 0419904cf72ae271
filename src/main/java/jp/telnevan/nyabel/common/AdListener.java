/*
 * Callbacks for AdLoader.loadAds: either a parsed list of AdModel or an error text.
 */
package jp.telnevan.nyabel.common;

import java.util.List;

public interface AdListener {
  void onLoaded(List ads);
  void onError(String error);
}
