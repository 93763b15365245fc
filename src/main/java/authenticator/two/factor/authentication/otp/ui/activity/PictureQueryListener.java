/*
 * Receives a page of local media from the picture library query and passes the items and the
 * has-more flag unchanged to PictureSelectorActivity.refreshMediaList.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnQueryDataResultListener;

import java.util.ArrayList;

public final class PictureQueryListener extends OnQueryDataResultListener<LocalMedia> {
    public final PictureSelectorActivity activity;

    public PictureQueryListener(PictureSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(ArrayList<LocalMedia> result, boolean isHasMore) {
        PictureSelectorActivity.refreshMediaList(activity, result, isHasMore);
    }
}
