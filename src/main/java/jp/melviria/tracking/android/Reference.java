/*
 * Holds a base URL plus query parameters and joins them into a URL or a bare query string. The
 * fixed browser and socket base URLs are built once from the Service domains.
 */
package jp.melviria.tracking.android;

import android.content.Context;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.utils.AdStoreDevice;

public class Reference
  implements Serializable
{
  public static final String BROWSER_URL;
  public static final String SOCKET_URL;
  private String baseUrl = null;
  private Map queryParameters = new HashMap();

  static
  {
    BROWSER_URL = "https://" + Service.browserDomain.getText() + "/app/";
    SOCKET_URL = "https://" + Service.socketDomain.getText() + "/app/";
  }

  public Reference()
  {
  }

  public Reference(String url)
  {
    this.baseUrl = url;
  }

  /**
   * Adds "?" or "&" depending on whether the prefix already holds "?", then appends each key=value
   * as given, in HashMap order; an empty prefix gets no separator, so the result starts at the
   * first key.
   */
  private String buildUrl(String prefix)
  {
    StringBuffer url = new StringBuffer(prefix);
    if (0 < this.queryParameters.size()) {
        if (prefix != null && prefix.length() > 0) {
            if (prefix.indexOf("?") > 0) {
                url.append("&");
            } else {
                url.append("?");
            }
        }

        for (Object key : this.queryParameters.keySet())
        {
            url.append(key);
            url.append("=");
            url.append(this.queryParameters.get(key));
            url.append("&");
        }

        // drop the trailing "&"
        url.delete(url.length() - 1, url.length());

    }
    return url.toString();
  }

  public static final String getDeviceId(Context context)
  {
    return AdStoreDevice.getId(context);
  }

  /**
   * Null or empty values are skipped; a repeated key replaces the earlier value.
   */
  public final void addQueryParameter(String key, String value)
  {
    if ((value != null) && (0 < value.length()))
      this.queryParameters.put(key, value);
  }

  public final String getQueryString()
  {
    return buildUrl("");
  }

  public final String getUrl()
  {
    if (this.baseUrl == null)
      throw new RuntimeException("URLの入力がありません");
    return buildUrl(this.baseUrl);
  }
}
