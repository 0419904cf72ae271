/*
 * Asks the player to confirm a purchase. newInstance copies the item's name, id, price and
 * menu-type ordinal into the arguments. onCreateDialog reads them back, computes the EXP left
 * after paying, and wires はい to PurchaseConfirmClickListener and いいえ to
 * PurchaseCancelClickListener.
 */
package jp.telnevan.nyabel.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.data.CatData;
import jp.telnevan.nyabel.menu.MenuItemType;

public class PurchaseConfirmDialog extends DialogFragment {

  public static PurchaseConfirmDialog newInstance(CatData catData) {
    PurchaseConfirmDialog fragment = new PurchaseConfirmDialog();
    Bundle args = new Bundle();
    // ダイアログのタイトル
    args.putString("title", catData.catName);
    // 購入アイテムのID
    args.putInt("item_id", catData.itemId);
    //購入の消費EXP
    args.putInt("exp_spend", catData.price);
    // The enum is stored by ordinal and rebuilt with values() below, so reordering MenuItemType
    // constants changes which type a saved bundle restores.
    args.putInt("menuType", catData.type.ordinal());
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    //引数の取得
    int index = getArguments().getInt("item_id");
    MenuItemType itemType = MenuItemType.values()[getArguments().getInt("menuType")];
    int price = getArguments().getInt("exp_spend");

    //所持EXPの計算
    int exp = NyabelDatabase.getPlayer().exp;
    // For example, 500 EXP and a price of 300 pass 200 to the listener; the value is fixed when
    // the dialog is created, not when the button is tapped.
    int remainingExp = exp - price;

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage(getArguments().getString("title") + "を購入しますか？");
    builder.setPositiveButton("はい", new PurchaseConfirmClickListener(this, itemType, index, remainingExp));
    builder.setNegativeButton("いいえ", new PurchaseCancelClickListener(this));
    builder.setCancelable(false);

    AlertDialog dialog = builder.create();

    return dialog;

  }
}
