/*
 * Plain mutable record of a character's names, icon path, speed, cost and flags.
 */
package jp.telnevan.nyabel.common.data;

public class Character {

	public String nickname;
	public String name;
	public String iconPath;
	public float speed;
	public int cost;
	public boolean owned;
	public boolean selected;

}
