package jp.telnevan.nyabel.callback;

/**
 * Receives a chosen item as its numeric code plus its display name.
 */
public interface ItemCallback {
    void onItemSelected(int itemCode, String itemName);
}
