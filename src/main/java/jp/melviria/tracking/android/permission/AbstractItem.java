/*
 * Base for alert item classes: keeps the Context given at construction and reads the alert title
 * and description from manifest metadata through MetaDataProxy, turning a missing value into an
 * empty string.
 */
package jp.melviria.tracking.android.permission;

import android.content.Context;

import jp.melviria.tracking.android.code.MetaData;
import jp.melviria.tracking.android.utils.MetaDataProxy;

/**
 * 抽象アラートのアイテム群
 * 
 *
 */
public abstract class AbstractItem {
	
	/** コンテキスト */
	private Context context = null;
	
	
	/**
	 * コンストラクタ
	 * @param context ApplicationContext
	 */
	public AbstractItem(Context context) {
		this.context = context;
	}
	
	
	/**
	 * ApplicationContextの所得
	 * @return ApplicationContext
	 */
	protected final Context getContext() {
		return this.context;
	}

	/**
	 * desctiptionの所得
	 * @return desctiption テキスト
	 */
	public final String getDescription() {
		// Read again on every call, not cached; a missing key gives "" rather than null, so the
		// result can go straight into a view.
		String description = MetaDataProxy.getString(this.context, MetaData.alertDescription);
		if (description == null) {
			description = "";
		}
		return description;
	}

	/**
	 * タイトルの所得
	 * @return タイトル
	 */
	public final String getTitle() {
		String title = MetaDataProxy.getString(this.context, MetaData.alertTitle);
		if (title == null) {
			title = "";
		}
		return title;
	}
	
}
