package jp.melviria.tracking.android;

import android.content.Context;

import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.utils.Logger;

final class AdStoreConnector$2
  implements Runnable
{
  final Context context;
  final BrowserInterceptor interceptor;

  AdStoreConnector$2(Context context, BrowserInterceptor browserInterceptor)
  {
    this.context = context;
    this.interceptor = browserInterceptor;
  }

  @Override
  public void run()
  {
    try
    {
      Application application = Application.generate(this.context);
      new TrackVirgin().openBrowser(this.context, this.interceptor, application);
      new Rest(this.context).track();
      return;
    }
    catch (Exception e)
    {
      Logger.error(Service.name.getText() + " Track", "アプリ起動に失敗しました", e);
    }
  }
}
