/*
 * Builds the app's delivery settings from a server status response: generate fetches it through
 * Rest, reads browserStatus, notOpenBrowserVersion and packetStatus out of the XML, then persists
 * the packet status. If the fetch or parsing throws, it falls back to browser inactive and packet
 * active, with notOpenBrowserVersion left null. The persisted packet status is forced back to
 * active the first time a new app versionCode is seen.
 */
package jp.melviria.tracking.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.io.Serializable;

import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.code.BrowserStatus;
import jp.melviria.tracking.android.code.PacketStatus;
import jp.melviria.tracking.android.utils.Logger;
import jp.melviria.tracking.android.utils.MetaDataProxy;
import jp.melviria.tracking.android.utils.XmlSupport;

public class Application
  implements Serializable
{
  private BrowserStatus browserStatus = null;
  private String notOpenBrowserVersion = null;
  private PacketStatus packetStatus = null;

  // Stores the packet status, resetting it to active when the app version changed
  private void updatePacketStatus(Context context)
  {
    // packetStatus must be set before this is called, because name() is called on it; generate
    // sets it on both paths.
    SharedPreferences preferences = MetaDataProxy.getPreferences(context);
    PacketStatus currentStatus = getPacketStatus();
    preferences.edit().putString("packetStatus", currentStatus.name()).commit();
    try
    {
      int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
      // The stored version defaults to 0, so the first run after install always counts as a
      // version change and resets the status to active.
      if (versionCode == preferences.getInt("appVersion", 0))
        return;
      preferences.edit().putInt("appVersion", versionCode).commit();
      setPacketStatus(PacketStatus.active);
      preferences.edit().putString("packetStatus", PacketStatus.active.name()).commit();
    }
    catch (PackageManager.NameNotFoundException e)
    {
      Logger.error(Service.name.getText(), "メタデータにアプリバージョン情報が存在しません。", e);
    }
  }

  public static final Application generate(Context context)
  {
    SharedPreferences preferences = MetaDataProxy.getPreferences(context);
    Rest rest = new Rest(context);
    Application application = new Application();
    try {
      String appStatus = rest.getAppStatus();
      // valueOf throws on a missing or unknown name, which sends control to the fallback below.
      BrowserStatus browserStatus = BrowserStatus.valueOf(XmlSupport.parse(appStatus, "browserStatus"));
      String notOpenBrowserVersion = XmlSupport.parse(appStatus, "notOpenBrowserVersion");
      PacketStatus packetStatus = PacketStatus.valueOf(XmlSupport.parse(appStatus, "packetStatus"));

      application.setBrowserStatus(browserStatus);
      application.setNotOpenBrowserVersion(notOpenBrowserVersion);
      application.setPacketStatus(packetStatus);
      application.updatePacketStatus(context);
    }
    catch (Exception ex) {
      Logger.warn(Service.name.getText(), "アプリケーションの通信設定取得に失敗しました。");

      application.setBrowserStatus(BrowserStatus.inactive);
      application.setPacketStatus(PacketStatus.active);
      application.updatePacketStatus(context);
    }
    return application;
  }

  public final BrowserStatus getBrowserStatus()
  {
    return this.browserStatus;
  }

  public final String getNotOpenBrowserVersion() {
    return this.notOpenBrowserVersion;
  }

  public final PacketStatus getPacketStatus() {
    return this.packetStatus;
  }

  /**
   * Null or empty input leaves the current value unchanged; an unknown name throws
   * IllegalArgumentException.
   */
  public final void setBrowserStatus(String value)
  {
    if ((value != null) && (!value.equals("")))
      this.browserStatus = BrowserStatus.valueOf(value);
  }

  public final void setBrowserStatus(BrowserStatus browserStatus) {
    this.browserStatus = browserStatus;
  }

  public final void setNotOpenBrowserVersion(String notOpenBrowserVersion) {
    this.notOpenBrowserVersion = notOpenBrowserVersion;
  }

  /**
   * Same rule as setBrowserStatus(String): null or empty is ignored.
   */
  public final void setPacketStatus(String value) {
    if ((value != null) && (!value.equals("")))
      this.packetStatus = PacketStatus.valueOf(value);
  }

  public final void setPacketStatus(PacketStatus packetStatus) {
    this.packetStatus = packetStatus;
  }
}
