/*
 * Plain mutable record of a unit's experience, length, level, cost, texts, purchase flags and
 * success rate.
 */
package jp.telnevan.nyabel.common.data;

public class UnitData {

	public int exp;
	public String description;
	public float buildLength;
	public int level;
	public int cost;
	public String name;
	public String storeComment;
	public boolean unlocked;
	public boolean bought;
	public int successRate;

}
