/*
 * Carries out a purchase confirmed in PurchaseConfirmDialog. By menu type it unlocks a challenge,
 * a new cat or an extra cat slot through NyabelDatabase, passing the remaining EXP computed when
 * the dialog was built. It then has MainActivity redraw the game screen and shows
 * PurchaseDoneDialog with the item's title.
 */
package jp.telnevan.nyabel.android.dialog;

import android.content.DialogInterface;

import jp.telnevan.nyabel.android.MainActivity;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.cat.CatType;
import jp.telnevan.nyabel.menu.MenuItemType;

class PurchaseConfirmClickListener implements DialogInterface.OnClickListener {

  final PurchaseConfirmDialog dialog;

  private final int index;

  private final MenuItemType action;

  private final int remainingExp;

  PurchaseConfirmClickListener(PurchaseConfirmDialog dialog, MenuItemType itemType, int index, int remainingExp) {
    this.dialog = dialog;
    action = itemType;
    this.index = index;
    this.remainingExp = remainingExp;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (action) {
    //新規チャレンジ
      case NEW_CHALLENGE:
        // The flag is true while index is below 5: index 4 gives true, index 5 false. The cases
        // below use the last CatType ordinal and 12 the same way.
        NyabelDatabase.unlockChallenge(index, index < 5, remainingExp);
        break;

      //新規設置
      case NEW_CAT:
        NyabelDatabase.unlockStoreNewCat(index, index < CatType.values().length - 1, remainingExp);
        break;

      //設置枠追加
      case CAT_LENGTH:
        NyabelDatabase.unlockStoreCat(index, index < 12, remainingExp);
        break;

      default:
        break;
    }

    //ゲーム画面を再描画
    MainActivity activity = (MainActivity) this.dialog.getActivity();
    activity.redrawGameScreen();

    PurchaseDoneDialog.newInstance(this.dialog.getArguments().getString("title")).show(
        this.dialog.getFragmentManager(), "");
  }

}
