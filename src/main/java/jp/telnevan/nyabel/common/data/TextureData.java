package jp.telnevan.nyabel.common.data;

/**
 * Public-field record; values start as Java defaults and are never checked.
 */
public class TextureData {

	public String animationName;
	public float x, y, width, height;
	public int frameCount;
	public int frameDelay;
	public boolean looping;
	public String texturePath;

}
