package jp.telnevan.nyabel.common.data;

/**
 * Plain event record; type takes EventType2 values, and other fields are unchecked.
 */
public class EventData {

	public EventType2 type;
	public String title;
	public int priority;
	public float probability;
	public String message;
	public boolean repeatable;

}
