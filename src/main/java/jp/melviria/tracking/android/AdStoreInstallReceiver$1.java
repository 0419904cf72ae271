package jp.melviria.tracking.android;

import android.content.Context;

import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.utils.Logger;

class AdStoreInstallReceiver$1
  implements Runnable
{
  final Context context;

  AdStoreInstallReceiver$1(AdStoreInstallReceiver receiver, Context context)
  {
    this.context = context;
  }

  @Override
  public void run()
  {
    try
    {
      new ReceiverVirgin().sendReferrer(this.context);
      return;
    }
    catch (Exception e)
    {
      Logger.error(Service.name.getText() + " Referrer", "アプリ起動に失敗しました", e);
    }
  }
}
