/*
 * The four tabs; TabBar gives each one, in order, a button 160 apart starting at x 10.
 */
package jp.telnevan.nyabel.tabbar;

public enum TabType {
	TAB_CHALLENGE,
	TAB_SHOP,
	TAB_HISTORY,
	TAB_RECOMMEND;
}
