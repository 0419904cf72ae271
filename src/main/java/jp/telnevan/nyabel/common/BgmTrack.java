/*
 * Lists every music cue; SoundManager maps each one to a raw resource and a loop flag.
 */
package jp.telnevan.nyabel.common;

public enum BgmTrack {
	PROLOGUE, STAGE1, STAGE2, STAGE3, STAGE4, STAGE5, STAGE6, STAGE7, FEVER, CHALLENGE, WRATH_OF_GOD, SUCCESS_DEFENCE, FAILED_CHALLENGE, SUCCESS_CHALLENGE;
}
