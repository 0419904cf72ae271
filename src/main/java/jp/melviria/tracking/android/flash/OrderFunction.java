/*
 * Builds an AdStoreOrderDetail from ActionScript's flat order arguments and passes it to
 * AdStoreConnector.order with the event code, the integer total and the member ID. Errors are
 * logged and null is returned.
 */
package jp.melviria.tracking.android.flash;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import jp.melviria.tracking.android.AdStoreConnector;
import jp.melviria.tracking.android.bland.Service;
import jp.melviria.tracking.android.entity.AdStoreOrderDetail;
import jp.melviria.tracking.android.utils.Logger;

/**
 * ActionScriptの「order」
 * 引数：イベントコード、購入金額、会員ID、続けて明細ごとに商品コード、商品名、単価、数量
 */
public class OrderFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		try {
			AdStoreOrderDetail detail = new AdStoreOrderDetail();
			// Items start at index 3 and use four slots each, and the bound i + 3 < length drops
			// an incomplete tail. With 7 arguments there is one item (i = 3); with 9 there is
			// still one, and the last two are ignored.
			for (int i = 3; i + 3 < args.length; i += 4) {
				detail.add(args[i].getAsString(), args[i + 1].getAsString(), args[i + 2].getAsDouble(), args[i + 3].getAsInt());
			}
			// The detail is built before this call, so one bad item argument, or fewer than three
			// header arguments, aborts the whole order and nothing is sent.
			AdStoreConnector.order(context.getActivity(), args[0].getAsString(), args[1].getAsInt(), args[2].getAsString(), detail);
		} catch (Exception e) {
			Logger.error(Service.name.getText() + " Flash", "orderの呼び出しに失敗しました", e);
		}
		return null;
	}
}
