/*
 * Single-method callback; RiseAction calls onComplete in f, just before finish().
 */
package jp.telnevan.nyabel.action;

public interface ActionListener
{
    void onComplete();
}
