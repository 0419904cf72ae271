package jp.melviria.tracking.android;

import android.content.Context;

import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.utils.Logger;

final class AdStoreConnector$1
  implements Runnable
{
  final Context context;
  final BrowserInterceptor interceptor;

  AdStoreConnector$1(Context context, BrowserInterceptor browserInterceptor)
  {
    this.context = context;
    this.interceptor = browserInterceptor;
  }

  @Override
  public void run()
  {
    try
    {
      new TrackVirgin().openBrowserByForce(this.context, this.interceptor);
      Application.generate(this.context);
      new Rest(this.context).track();
      return;
    }
    catch (Exception e)
    {
      Logger.error(Service.name.getText() + " Track", "trackのデータ送信が失敗しました", e);
    }
  }
}
