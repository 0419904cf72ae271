/*
 * Ad networks keyed by the numeric code used in ad data.
 */
package jp.telnevan.nyabel.common;

public enum AdNetwork {
    NULL(0),
    ADSTIR(1),
    NEND(2),
    I_MOBILE(3),
    GAME_FEAT(4),
    APPLIPROMOTION(5),
    AID(6),
    NAGISA(7),
    APPVADOR(8),
    OTHER(9),
    ADCROPS(10);

    public final int code;

    private AdNetwork(int code) {
        this.code = code;
    }

    /**
     * Searches the values in order by code: 4 gives GAME_FEAT, and an unknown code such as 42
     * gives NULL rather than throwing.
     */
    public static AdNetwork fromCode(int code) {
        for (AdNetwork ssp : values()) {
            if (ssp.code == code) {
                return ssp;
            }
        }
        return NULL;
    }

}
