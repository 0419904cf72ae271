/*
 * Plain mutable record of an era's text, lengths, experience values, open flag and name.
 */
package jp.telnevan.nyabel.common.data;

public class TextureData {

	public String historyText;
	public float lengthPerGrade, lengthPerScroll, buildLength, nextBuildLength;
	public int buildExp;
	public int breakExp;
	public boolean open;
	public String name;

}
