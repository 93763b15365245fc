/*
 * Media query callback that forwards each result list and its all-album flag to
 * PictureSelectorActivity.handleLoadedMedia, the same method PictureSelectorSaveResult calls, so
 * both behave alike.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnQueryDataResultListener;

import java.util.ArrayList;

/** Passes queried media to PictureSelectorActivity. */
public final class PictureSelectorPreviewResult extends OnQueryDataResultListener<LocalMedia> {
  public final PictureSelectorActivity activity;

  public PictureSelectorPreviewResult(PictureSelectorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onComplete(ArrayList<LocalMedia> data, boolean isAllAlbum) {
    PictureSelectorActivity.handleLoadedMedia(activity, data, isAllAlbum);
  }
}
