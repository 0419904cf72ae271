package jp.telnevan.nyabel.android;

import jp.telnevan.nyabel.android.dialog.ExpShortageDialog;
import jp.telnevan.nyabel.android.dialog.FailedResultDialog;
import jp.telnevan.nyabel.android.dialog.PurchaseConfirmDialog;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.data.CatData;

/**
 * Shows the dialog that matches the item's type. Each dialog uses a fixed fragment tag, and
 * checking that tag first keeps a repeated run from stacking a second copy.
 */
class DialogRunnable implements Runnable {

	private final CatData cat;

	final MainActivity activity;

	/**
	 * コンストラクタ
	 */
	DialogRunnable(MainActivity mainActivity, CatData cat) {
		activity = mainActivity;
		this.cat = cat;
	}

	@Override
	public void run() {

		// A null cat or null type throws NullPointerException here.
		switch (cat.type) {
		// 失敗と文明化は結果通知
		case BUILD_FAILED:
		case CIVILIZATION:
			if (activity.getFragmentManager().findFragmentByTag("history") == null) {
				FailedResultDialog.newInstance(cat.catName, cat.description,
						cat.type, cat.itemId).show(
						activity.getFragmentManager(), "history");
			}
			break;

		// その他は購入促す
		case NEW_CHALLENGE:
		case NEW_CAT:
		case CAT_LENGTH:
			// The price is compared with >=, so exp exactly equal to it still
			// counts as enough.
			if (NyabelDatabase.getPlayer().exp >= cat.price) {
				if (activity.getFragmentManager().findFragmentByTag("buy") == null) {
					PurchaseConfirmDialog.newInstance(cat).show(
							activity.getFragmentManager(), "buy");
				}
			} else {
				if (activity.getFragmentManager().findFragmentByTag("shortage") == null) {
					ExpShortageDialog.newInstance().show(activity.getFragmentManager(),
							"shortage");
				}
			}
			break;

		// Other types show no dialog.
		default:
			break;
		}
	}
}
