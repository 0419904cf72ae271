/*
 * Tutorial kinds; selects TutorialPanel's image and TutorialCloseListener's ad handling.
 */
package jp.telnevan.nyabel.menu;

public enum TutorialType {
	QUAKE, CHALLANGE, SHOP, GOD, MAIN, FAILED, FEVER
}
