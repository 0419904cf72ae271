package jp.telnevan.nyabel.menu;

/**
 * Selects the icon prefix and which labels MenuItem builds. CIVILIZATION rows get only the title.
 */
public enum MenuItemType
{
		BUILD_FAILED,
		CIVILIZATION,	//文明の系譜
		NEW_CHALLENGE,	//新たなる挑戦
		NEW_CAT,		//新ねこ購入
		CAT_LENGTH; 	//ねこの数拡張
	
}
