/*
 * Plain mutable record of a save slot's name, stage, coins and flags.
 */
package jp.telnevan.nyabel.common.data;

public class SaveSlot {

	public String name;
	public int stage;
	public int coins;
	public boolean cleared;
	public boolean tutorialDone;

}
