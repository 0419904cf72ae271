package jp.telnevan.nyabel.android.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ReviewWriteClickListener implements DialogInterface.OnClickListener {

  final ReviewDialog dialog;

  ReviewWriteClickListener(ReviewDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.dialog.dismiss();

    Uri uri = Uri.parse("market://details?id=jp.telnevan.nyabel");
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    Activity activity = this.dialog.getActivity();
    // Request code 200 identifies the return from the store page in the activity's
    // onActivityResult.
    activity.startActivityForResult(intent, 200);
  }
}
