package jp.melviria.tracking.android;

import android.content.Context;

import java.util.Map;

import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.utils.Logger;

class AdStoreInstallReceiver$2
  implements Runnable
{
  final Context context;
  final Map params;

  AdStoreInstallReceiver$2(AdStoreInstallReceiver receiver, Context context, Map params)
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
      return;
    }
    catch (Exception e)
    {
      Logger.error(Service.name.getText() + " NonclickInstall", "nonclickInstallのデータ送信が失敗しました", e);
    }
  }
}
