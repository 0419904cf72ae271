/*
 * Supplies the text for the checkbox consent dialog. Each string is read from MetaDataProxy
 * through the context passed up to AbstractItem, and getContext() returns it.
 */
package jp.melviria.tracking.android.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import jp.melviria.tracking.android.code.MetaData;
import jp.melviria.tracking.android.utils.MetaDataProxy;

/**
 * チェックボックス形アラートのアイテム群
 * 
 *
 */
public class ChecBoxItem extends AbstractItem {
	
	/**
	 * コンストラクタ
	 * @param context ApplicationContext
	 */
	public ChecBoxItem(Context context) {
		super(context);
	}
	
	/**
	 * 同意しないチェックボックスの文言の所得
	 * @return 文言
	 */
	public final String getDenySelection() {
		String denySelection = MetaDataProxy.getString(getContext(), MetaData.alertDenySelection);
		// Only null is replaced here, so an empty setting stays empty and the caller always gets a
		// non-null string.
		if (denySelection == null) {
			denySelection = "";
		}
		return denySelection;
	}
	
	/**
	 * ポジティブボタン名の所得
	 * @return 承諾ボタンの名前、未設定の場合システムの「OK」
	 * @throws PackageManager.NameNotFoundException ChecBoxDialogが捕捉する（現在は発生しない）
	 */
	public final String getPositiveButtonName() throws PackageManager.NameNotFoundException {
		String name = MetaDataProxy.getString(getContext(), MetaData.alertButtonYes);
		// Unlike getDenySelection, both null and empty fall back to the system OK label.
		if (name == null || name.length() == 0) {
			name = getContext().getString(android.R.string.ok);
		}
		return name;
	}
}
