/*
 * Cat kinds; CatActor reads event data at the ordinal plus 11.
 */
package jp.telnevan.nyabel.cat;

public enum CatType {
    CAT_TYPE_NORMAL,
    CAT_TYPE_SAGAWA,
    CAT_TYPE_HAIKAN,
    CAT_TYPE_JUKI,
    CAT_TYPE_IRON,
    CAT_TYPE_KINESIST;
}
