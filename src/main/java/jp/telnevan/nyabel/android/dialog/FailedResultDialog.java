/*
 * Shows a failure result. newInstance turns a MenuItemType and an index into a drawable id and
 * stores it in the arguments bundle with a title and description. onCreateView reads them back to
 * fill the dialog_failed_result layout, styling but hiding the final-result and length labels. The
 * close button dismisses through FailedCloseClickListener. The share button gets the same drawable
 * id, title and description, so FailedShareClickListener shares what is displayed.
 */
package jp.telnevan.nyabel.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.android.widget.DefaultScaleImageView;
import jp.telnevan.nyabel.menu.MenuItemType;

public class FailedResultDialog extends StyledDialogFragment {

  /**
   * Maps an index to a drawable. CIVILIZATION uses civilized01 to 07 for 0 to 6. Every other type
   * uses sabaki images for 0 to 5, challenge-fail images for 6 to 11 and material-fail images for
   * 12 to 16. Out-of-range ids, negatives included, fall to each default, so CIVILIZATION with 9
   * gives civilized07 and any other type with 20 gives material_fail5.
   */
  private static int resourceFor(MenuItemType menuItemType, int id) {
    // A null menuItemType throws NullPointerException at this enum switch.
    switch (menuItemType) {
      case CIVILIZATION:
        switch (id) {
          case 0:
            return R.drawable.civilized01;
          case 1:
            return R.drawable.civilized02;
          case 2:
            return R.drawable.civilized03;
          case 3:
            return R.drawable.civilized04;
          case 4:
            return R.drawable.civilized05;
          case 5:
            return R.drawable.civilized06;
          case 6:
          default:
            return R.drawable.civilized07;
        }
        
      // Every non-CIVILIZATION type shares this table; for example index 8 gives
      // challenge3_fail_big.
      default:
        switch (id) {
          case 0:
            return R.drawable.sabaki1_big;
          case 1:
            return R.drawable.sabaki2_big;
          case 2:
            return R.drawable.sabaki3_big;
          case 3:
            return R.drawable.sabaki4_big;
          case 4:
            return R.drawable.sabaki5_big;
          case 5:
            return R.drawable.sabaki6_big;
          case 6:
            return R.drawable.challenge1_fail_big;
          case 7:
            return R.drawable.challenge2_fail_big;
          case 8:
            return R.drawable.challenge3_fail_big;
          case 9:
            return R.drawable.challenge4_fail_big;
          case 10:
            return R.drawable.challenge5_fail_big;
          case 11:
            return R.drawable.challenge6_fail_big;
          case 12:
            return R.drawable.material_fail1;
          case 13:
            return R.drawable.material_fail2;
          case 14:
            return R.drawable.material_fail3;
          case 15:
            return R.drawable.material_fail4;
          case 16:
          default:
            return R.drawable.material_fail5;
        }
    }
  }

  public static FailedResultDialog newInstance(String title,
      String description, MenuItemType menuItemType, int id) {
    FailedResultDialog fragment = new FailedResultDialog();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("description", description);
    // Only the resolved resource id is stored, not the type and index, so a dialog rebuilt from
    // its arguments shows the same image.
    args.putInt("resource_id", resourceFor(menuItemType, id));
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    Bundle args = getArguments();
    String title = args.getString("title");
    String description = args.getString("description");
    int resourceId = args.getInt("resource_id");

    View contentView = inflater.inflate(R.layout.dialog_failed_result, null);

    TextView titleView = (TextView) contentView.findViewById(R.id.failure_cause);
    titleView.setText(title);
    applyFont(titleView);

    // These two labels get the font even though they are hidden below.
    applyFont((TextView) contentView.findViewById(R.id.finaly_result));
    applyFont((TextView) contentView.findViewById(R.id.result_length));

    TextView descriptionView = (TextView) contentView.findViewById(R.id.description);
    descriptionView.setText(description);
    applyFont(descriptionView);

    ((TextView) contentView.findViewById(R.id.finaly_result)).setVisibility(View.INVISIBLE);
    ((TextView) contentView.findViewById(R.id.result_length)).setVisibility(View.INVISIBLE);

    DefaultScaleImageView imageView = (DefaultScaleImageView) contentView.findViewById(R.id.image);
    imageView.setImageResource(resourceId);

    Button cancelButton = (Button) contentView.findViewById(R.id.cancel_button);
    // Set in code, this background replaces whatever the layout gives the button.
    cancelButton.setBackgroundResource(R.drawable.selector_close_button);
    cancelButton.setOnClickListener(new FailedCloseClickListener(this));

    // The share listener captures the drawable id, title and description read from the arguments,
    // so it shares exactly what this view shows.
    contentView.findViewById(R.id.share_button).setOnClickListener(new FailedShareClickListener(this, resourceId,
        title, description));

    return contentView;
  }

}
