package jp.telnevan.nyabel.assets;

/**
 * 塔で起こるアクションの種類
 */
public enum TowerAction {
    //成長
    GROWTH_TOWER,
    //スクロール
    SCROLL_TOWER,
    //チャレンジ
    CHALLENGE,
    //フィーバー
    FEVER,
    //地震発生
    QUAKE_TOWER,
    //神罰
    WRATH_OF_GOD,
    //タワー崩壊
    BREAK_TOWER,
    //タワー設置失敗
    FAILED_BUILD,
    //文明発展
    DEVELOP_CIVILIZATION
}
