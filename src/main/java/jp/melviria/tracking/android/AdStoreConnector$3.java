package jp.melviria.tracking.android;

import android.content.Context;

import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.utils.Logger;

final class AdStoreConnector$3
  implements Runnable
{
  final Context context;
  final String key;
  final String value;

  AdStoreConnector$3(Context context, String key, String value)
  {
    this.context = context;
    this.key = key;
    this.value = value;
  }

  @Override
  public void run()
  {
    try
    {
      Rest rest = new Rest(this.context);
      rest.event(this.key, this.value);
      return;
    }
    catch (Exception e)
    {
      Logger.error(Service.name.getText() + " Event", "eventのデータ送信が失敗しました", e);
    }
  }
}
