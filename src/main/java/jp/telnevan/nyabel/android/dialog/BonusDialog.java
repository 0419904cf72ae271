/*
 * Builds the bonus dialog from the dialog_bonus layout. Three BonusItemView rows each take one
 * BonusState (CIVILIZATION, CAUSE, IS_FIRST): their five labels get the pixel font, then the row
 * gets its state. The cancel button closes the dialog through BonusCloseClickListener.
 */
package jp.telnevan.nyabel.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.android.view.BonusItemView;
import jp.telnevan.nyabel.android.view.BonusState;

public class BonusDialog extends StyledDialogFragment {

  /**
   * The five labels are looked up inside the row, not the whole dialog, so each BonusItemView's
   * layout must hold all five ids.
   */
  private void bindItem(BonusItemView view, BonusState states) {
    applyFont((TextView) view.findViewById(R.id.title));
    applyFont((TextView) view.findViewById(R.id.now_states));
    applyFont((TextView) view.findViewById(R.id.conversion));
    applyFont((TextView) view.findViewById(R.id.result));
    applyFont((TextView) view.findViewById(R.id.before));

    view.setView(states);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.dialog_bonus, null);

    // 文明度ボーナス
    bindItem((BonusItemView) contentView.findViewById(R.id.civilization), BonusState.CIVILIZATION);

    bindItem((BonusItemView) contentView.findViewById(R.id.cause), BonusState.CAUSE);

    bindItem((BonusItemView) contentView.findViewById(R.id.is_first), BonusState.IS_FIRST);

    contentView.findViewById(R.id.cancel_button).setOnClickListener(new BonusCloseClickListener(this));

    return contentView;
  }

}
