/*
 * Seven civilization eras, and their declaration order fixes each constant's ordinal.
 */
package jp.telnevan.nyabel.assets;

/**
 * 文明の時代区分
 */
public enum Era {
    GENESIS,
    NEKOPOTAMIA,
    RONYA,
    RUNEKSSANS,
    NYAN_REVOLUTION,
    POST_NEKOISM,
    COSMOS_GENERATION
}
