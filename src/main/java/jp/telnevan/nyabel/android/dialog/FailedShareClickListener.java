/*
 * Share-button handler for FailedResultDialog: plays the tap sound, maps the shown drawable id to
 * a file path through ImagePaths, has ShareImageUtil copy that asset for sharing and build text
 * from the title and description, then hands both to MainActivity.shareImage.
 */
package jp.telnevan.nyabel.android.dialog;

import android.view.View;

import jp.telnevan.nyabel.android.ImagePaths;
import jp.telnevan.nyabel.android.MainActivity;
import jp.telnevan.nyabel.android.ShareImageUtil;
import jp.telnevan.nyabel.common.SoundManager;

class FailedShareClickListener implements View.OnClickListener {

  final FailedResultDialog fragment;

  private final String description;

  private final String title;

  private final int resourceId;

  FailedShareClickListener(FailedResultDialog fragment, int resourceId, String title, String description) {
    this.fragment = fragment;
    this.resourceId = resourceId;
    this.title = title;
    this.description = description;
  }

  @Override
  public void onClick(View v) {
    SoundManager.playTap();

    // The cast requires the dialog to be hosted by MainActivity.
    MainActivity activity = (MainActivity) fragment.getActivity();
    String filePath = ImagePaths.pathForResource(resourceId);
    activity.shareImage(ShareImageUtil.copyAssetToShare(filePath), ShareImageUtil.buildShareText(title, description));
  }

}
