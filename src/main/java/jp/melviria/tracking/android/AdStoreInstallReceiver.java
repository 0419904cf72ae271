/*
 * Handles the install-referrer broadcast: it pulls an optional mark out of the referrer, stores
 * the cleaned referrer and the mark in the SDK's shared preferences, and compares the referrer
 * with the one configured in metadata. Network work is handed to background threads:
 * ReferrerSender runs whenever a mark is stored, and NonclickInstallSender runs when the raw
 * referrer matches the LINE pattern. Stored values are read back later through getReferrer.
 */
package jp.melviria.tracking.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.code.CvKeyType;
import jp.melviria.tracking.android.code.MetaData;
import jp.melviria.tracking.android.utils.Encoder;
import jp.melviria.tracking.android.utils.Logger;
import jp.melviria.tracking.android.utils.MetaDataProxy;

public class AdStoreInstallReceiver extends BroadcastReceiver
{
  public static final String MARK = "Mark";
  public static final String PARAM_CLICK_TIME = "clickTime";
  public static final String PARAM_CV_KEY_TYPE = "cvKeyType";
  public static final String PARAM_CV_KEY_VALUE = "cvKeyValue";
  public static final String PARAM_DEGEST = "degest";
  public static final String REFERRER = "Referrer";

  /**
   * Decodes the referrer, saves the first #...# group as the mark, then removes every #...#
   * segment and re-encodes the rest; e.g. "abc#X1#def" stores mark "X1" and returns the encoded
   * form of "abcdef".
   */
  private String extractMark(Context context, String referrer)
  {
    SharedPreferences preferences = MetaDataProxy.getPreferences(context);
    Matcher matcher = Pattern.compile("#(.+?)#").matcher(Encoder.decode(referrer));
    if (matcher.find())
      preferences.edit().putString("Mark", matcher.group(1)).commit();
    return Encoder.encode(matcher.replaceAll(""));
  }

  public static String getReferrer(Context context)
  {
    return MetaDataProxy.getPreferences(context).getString("Referrer", null);
  }

  /**
   * The whole string must be "LINE_", 32 letters or digits, "_", 10 to 13 digits, "_", then 1 to
   * 10 letters, digits or hyphens.
   */
  private boolean isLineReferrer(String referrer)
  {
    return Pattern.compile("LINE_[A-Za-z0-9]{32}_[0-9]{10,13}_[A-Za-z0-9-]{1,10}").matcher(referrer).matches();
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    Logger.setup(context);
    Logger.info("referrer : ", intent.getStringExtra("referrer"));
    String referrer = intent.getStringExtra("referrer");
    if (referrer == null)
      return;
    String safeReferrer = extractMark(context, referrer);
    SharedPreferences preferences = MetaDataProxy.getPreferences(context);
    // Only a non-empty cleaned referrer is saved; an empty one leaves any earlier stored referrer
    // in place.
    if (safeReferrer != null && safeReferrer.length() > 0)
    {
      preferences.edit().putString("Referrer", safeReferrer).commit();
      String configuredReferrer = MetaDataProxy.getString(context, MetaData.referrer);
      if (configuredReferrer != null && configuredReferrer.length() != 0) {
        // The browser is opened only when the stored referrer equals the configured one, ignoring
        // case; a mismatch is only logged.
        if (!configuredReferrer.equalsIgnoreCase(safeReferrer)) {
          Logger.info(MetaData.referrer.name(), configuredReferrer);
          Logger.info("referrer", safeReferrer);
        } else {
          new ReceiverVirgin().openBrowser(context);
        }
      } else
        Logger.info(MetaData.referrer.name(), "null");
    }
    // Reads the mark back from preferences, so a mark saved by an earlier broadcast also starts a
    // send here.
    String mark = preferences.getString("Mark", "");
    if (mark != null && mark.length() > 0)
    {
      new Thread(new ReferrerSender(context)).start();
      Logger.info("mark", mark);
    }
    // The LINE check uses the raw referrer, not the mark-stripped one.
    if (isLineReferrer(referrer)) {
      // Split on "_" gives [LINE, key, time, value]; the value part may contain hyphens but never
      // "_", so index 3 is safe, e.g. "..._1234567890_ab-1" gives cvKeyValue "ab-1".
      String[] lineParams = referrer.split("_");
      Map param = new HashMap();
      SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
      Date clickTime = new Date();
      // The 10 to 13 digit part is taken as epoch milliseconds and formatted as a 17-digit
      // timestamp.
      clickTime.setTime(Long.parseLong(lineParams[2]));
      param.put("publisherKey", referrer);
      param.put("clickTime", format.format(clickTime));
      param.put("cvKeyType", CvKeyType.clickKey.name());
      param.put("cvKeyValue", lineParams[3]);
      new Thread(new NonclickInstallSender(context, param)).start();
    }
  }

  /**
   * Runs the referrer send off the broadcast thread and logs any exception instead of letting it
   * escape.
   */
  private static class ReferrerSender
    implements Runnable
  {
    final Context context;

    ReferrerSender(Context context)
    {
      this.context = context;
    }

    @Override
    public void run()
    {
      try
      {
        new ReceiverVirgin().sendReferrer(this.context);
      }
      catch (Exception e)
      {
        Logger.error(Service.name.getText() + " Referrer", "アプリ起動に失敗しました", e);
      }
    }
  }

  /**
   * Sends the LINE parameter map off the broadcast thread, logging failures.
   */
  private static class NonclickInstallSender
    implements Runnable
  {
    final Context context;
    final Map params;

    NonclickInstallSender(Context context, Map params)
    {
      this.context = context;
      this.params = params;
    }

    @Override
    public void run()
    {
      try
      {
        new Rest(this.context).nonclickInstall(this.params);
      }
      catch (Exception e)
      {
        Logger.error(Service.name.getText() + " NonclickInstall", "nonclickInstallのデータ送信が失敗しました", e);
      }
    }
  }
}
