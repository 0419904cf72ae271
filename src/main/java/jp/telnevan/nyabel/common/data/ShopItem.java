/*
 * Plain mutable record of a shop entry; price is a float, amount an int.
 */
package jp.telnevan.nyabel.common.data;

public class ShopItem {

	public String title;
	public float price;
	public int amount;
	public boolean limited;
	public String icon;
	public boolean purchased;

}
