/*
 * Base for the custom-layout dialogs. onCreateDialog gives a full-screen, transparent, vertically
 * centred Dialog in TransparentDialogTheme. applyFont sets the bundled PixelMplus12 bold font on a
 * TextView.
 */
package jp.telnevan.nyabel.android.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import jp.telnevan.nyabel.R;

public class StyledDialogFragment extends DialogFragment {

  /**
   * 使用するフォントを指定
   */
  public void applyFont(TextView textView) {
    // Without an attached activity there are no assets to load from, so the view is left unstyled
    // instead of failing.
    if (getActivity() != null) {
      Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),
          "font/PixelMplus12-Bold.ttf");
      textView.setTypeface(typeface);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.TransparentDialogTheme);
    dialog.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
        LayoutParams.FLAG_FULLSCREEN);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);

    return dialog;
  }
}
