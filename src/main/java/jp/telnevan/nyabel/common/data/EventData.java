/*
 * Plain mutable record of one event's type, title, rate, bonus and text.
 */
package jp.telnevan.nyabel.common.data;

public class EventData {

	public EventType2 type;
	public String title;
	public int failedRate;
	public float bonus;
	public String description;
	public boolean open;

}
