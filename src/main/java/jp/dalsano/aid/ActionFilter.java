package jp.dalsano.aid;

/**
 * Controls if an action can be carried out.
 */
public interface ActionFilter {
	/**
	 * Return false to skip the action for this loader and timing.
	 */
	boolean shouldShow(AidLoader loader, ShowTiming timing);
}
