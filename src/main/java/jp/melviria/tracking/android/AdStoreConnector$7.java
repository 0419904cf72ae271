package jp.melviria.tracking.android;

import android.content.Context;

import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.entity.AdStoreOrderDetail;
import jp.melviria.tracking.android.utils.Logger;

final class AdStoreConnector$7
  implements Runnable
{
  final Context context;
  final String orderKey;
  final int count;
  final String orderValue;
  final AdStoreOrderDetail detail;

  AdStoreConnector$7(Context context, String orderKey, int count, String orderValue, AdStoreOrderDetail detail)
  {
    this.context = context;
    this.orderKey = orderKey;
    this.count = count;
    this.orderValue = orderValue;
    this.detail = detail;
  }

  @Override
  public void run()
  {
    try
    {
      Rest rest = new Rest(this.context);
      rest.order(this.orderKey, this.count, this.orderValue, this.detail);
      return;
    }
    catch (Exception e)
    {
      Logger.error(Service.name.getText() + " Event", "eventのデータ送信が失敗しました", e);
    }
  }
}
