package jp.telnevan.nyabel.common.data;

/**
 * Public-field record with no validation; fields start at Java defaults.
 */
public class UnitData {

	public int rank;
	public String iconPath;
	public float scale;
	public int level;
	public int cost;
	public String name;
	public String description;
	public boolean unlocked;
	public boolean visible;
	public int count;

}
