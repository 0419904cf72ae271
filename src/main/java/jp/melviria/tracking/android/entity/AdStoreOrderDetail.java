package jp.melviria.tracking.android.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * イベントトラッキング(注文)で使用する明細情報です。
 * 
 *
 */
public class AdStoreOrderDetail implements Serializable {

	/** 明細行リスト */
	private List lines = null;
	
	
	/**
	 * コンストラクタ
	 */
	public AdStoreOrderDetail() {
		// This is a raw list, but it must hold only AdStoreOrderLine objects, because get and both
		// loops cast every element to that type.
		this.lines = new ArrayList();
	}
	
	/**
	 * 商品情報を設定します。
	 * @param itemCode 商品コード
	 * @param itemName 商品名
	 * @param unitPrice 単価
	 * @param quantity 数量
	 * @param subtotal 小計
	 */
	public final void add(String itemCode, String itemName, double unitPrice, int quantity, double subtotal) {
		AdStoreOrderLine adstoreOrderLine = new AdStoreOrderLine(itemCode, itemName, unitPrice, quantity, subtotal);
		lines.add(adstoreOrderLine);
	}
	
	/**
	 * 商品情報を設定します。
	 * @param itemCode 商品コード
	 * @param itemName 商品名
	 * @param unitPrice 単価
	 * @param quantity 数量
	 */
	public final void add(String itemCode, String itemName, double unitPrice, int quantity) {
		// The subtotal is derived as quantity × unitPrice. For example, 3 × 120.0 gives 360.0.
		add(itemCode, itemName, unitPrice, quantity, quantity * unitPrice);
	}
	
	/**
	 * 商品情報を設定します。
	 * @param line 商品明細
	 */
	public final void add(AdStoreOrderLine line) {
		lines.add(line);
	}
	
	/**
	 * 指定した位置の商品情報を取得します。
	 * @param location 商品位置
	 */
	public final AdStoreOrderLine get(int location) {
		return (AdStoreOrderLine) lines.get(location);
	}
	
	/**
	 * 商品明細を取得します。
	 * @return 商品明細
	 */
	public final List getAll() {
		// This returns the internal list itself, so changes made by the caller change this detail
		// and its total.
		return lines;
	}
	
	/**
	 * 商品情報をパラメータ用文字列に変換して取得します。
	 * 
	 * 商品コード,商品名,単価,購入数,小計
	 * 
	 * @return 商品情報をパラメータ用文字列に変換した値
	 */
	public final String getParameterValeu() {
		// Each line becomes "{code,name,price,quantity,subtotal}", and lines are joined with no
		// separator. An empty list gives "". A null item name throws NullPointerException.
		StringBuilder builder = new StringBuilder();
		for (Iterator iterator = lines.iterator(); iterator.hasNext();) {
			AdStoreOrderLine line = (AdStoreOrderLine) iterator.next();
			StringBuilder sbuilder = new StringBuilder();
			sbuilder.append("{");
			sbuilder.append(line.getItemCode());
			sbuilder.append(",");
			// Commas are removed from the name so the fields inside the braces keep their
			// positions. For example, "A,B" is sent as "AB".
			if (line.getItemName().contains(",")) {
				sbuilder.append(line.getItemName().replaceAll(",", ""));
			} else {
				sbuilder.append(line.getItemName());
			}
			sbuilder.append(",");
			// Doubles use Java's default formatting, so a price of 120 appears as "120.0".
			sbuilder.append(String.valueOf(line.getUnitPrice()));
			sbuilder.append(",");
			sbuilder.append(String.valueOf(line.getQuantity()));
			sbuilder.append(",");
			sbuilder.append(String.valueOf(line.getSubtotal()));
			sbuilder.append("}");
			builder.append(sbuilder.toString());
		}
		return builder.toString();
	}
	
	
	/**
	 * 合計値を算出します。
	 * @return 商品情報の合計値
	 */
	public final double getTotalPrice() {
		// This sums the stored subtotals and does not recompute price × quantity. An empty list
		// gives 0.
		double totalPrice = 0;
		for (Iterator it = lines.iterator(); it.hasNext();) {
			AdStoreOrderLine line = (AdStoreOrderLine) it.next();
			totalPrice = totalPrice + line.getSubtotal();
		}
		return totalPrice;
	}

	/**
	 * 商品数を取得します。
	 * @return 商品数
	 */
	public final int size() {
		return lines.size();
	}

	/* (非 Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		return "AdstoreOrderDetail [orderLineList=" + lines + "]";
	}
	
}
