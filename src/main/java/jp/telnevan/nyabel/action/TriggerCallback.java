/*
 * Callback that FadeInAction.f calls after the base f returns.
 */
package jp.telnevan.nyabel.action;

public interface TriggerCallback
{
    void onTrigger();
}
