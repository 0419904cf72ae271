package jp.melviria.tracking.android.entity;

/**
 * イベントトラッキング(注文)で使用する商品情報です。
 * 
 *
 */
public class AdStoreOrderLine {
	
	/** 商品コード */
	private String itemCode = null;
	
	/** 商品名 */
	private String itemName = null;
	
	/** 単価 */
	private double unitPrice;
	
	/** 数量 */
	private int quantity;
	
	/** 小計 */
	private double subtotal;
	
	
	/**
	 * コンストラクタ
	 */
	public AdStoreOrderLine() {
		
	}
	
	/**
	 * コンストラクタ
	 * @param itemCode 商品コード
	 * @param itemName 商品名
	 * @param unitPrice 単価
	 * @param quantity 数量
	 * @param subtotal 小計
	 */
	public AdStoreOrderLine(String itemCode, String itemName, double unitPrice, int quantity, double subtotal) {
		// This is a plain mutable holder. No field is validated, and the subtotal is kept as
		// given, even if it differs from unitPrice × quantity.
		this.itemCode = itemCode;
		this.itemName = itemName;
		this.unitPrice = unitPrice;
		this.quantity = quantity;
		this.subtotal = subtotal;
	}

	
	
	/**
	 * 商品コードを取得します。
	 * @return 商品コード
	 */
	public final String getItemCode() {
		return itemCode;
	}

	/**
	 * 商品名を取得します。
	 * @return 商品名
	 */
	public final String getItemName() {
		return itemName;
	}

	/**
	 * 数量を取得します。
	 * @return 数量
	 */
	public final int getQuantity() {
		return quantity;
	}

	/**
	 * 小計を取得します。
	 * @return 小計
	 */
	public final double getSubtotal() {
		return subtotal;
	}
	
	/**
	 * 単価を所得します。
	 * @return 単価
	 */
	public final double getUnitPrice() {
		return unitPrice;
	}
	
	
	/**
	 * 商品コードを設定します。
	 * @param itemCode 商品コード
	 */
	public final void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}
	
	/**
	 * 商品名を設定します。
	 * @param itemName 商品名
	 */
	public final void setItemName(String itemName) {
		this.itemName = itemName;
	}

	/**
	 * 数量を設定します。
	 * @param quantity 数量
	 */
	public final void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/**
	 * 小計を設定します。
	 * @param subtotal 小計
	 */
	public final void setSubtotal(double subtotal) {
		this.subtotal = subtotal;
	}
	
	/**
	 * 単価を設定します。
	 * @param unitPrice 単価
	 */
	public final void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}
	
	
	/* (非 Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		// The field order here differs from the parameter string built in AdStoreOrderDetail, so
		// this output is suitable for logs only.
		return "AdstoreOrderLine [itemCode=" + itemCode + ", itemName=" + itemName + ", quantity=" + quantity + ", subtotal=" + subtotal + ", unitPrice=" + unitPrice + "]";
	}
}
