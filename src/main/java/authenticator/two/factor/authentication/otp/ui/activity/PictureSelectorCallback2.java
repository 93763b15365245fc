/*
 * Media query callback that passes the loaded LocalMedia list and the all-album flag unchanged to
 * PictureSelectorActivity.refreshMediaList for the activity given at construction.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnQueryDataResultListener;

import java.util.ArrayList;

/** Local media refresh result callback. */
public final class PictureSelectorCallback2 extends OnQueryDataResultListener<LocalMedia> {
  public final PictureSelectorActivity activity;

  public PictureSelectorCallback2(PictureSelectorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onComplete(ArrayList<LocalMedia> data, boolean isAllAlbum) {
    PictureSelectorActivity.refreshMediaList(activity, data, isAllAlbum);
  }
}
