/*
 * Receives the result of querying all local media albums for the picture selector. When at least
 * one album exists, the first becomes the selection's current folder and load-more paging on the
 * recycler is turned on. With no albums, the activity's empty view is shown instead.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.interfaces.OnQueryAllAlbumListener;
import com.luck.picture.lib.manager.SelectedManager;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import app.binding.PictureSelectorBinding;

import java.util.List;

public final class AlbumQueryListener implements OnQueryAllAlbumListener<LocalMediaFolder> {
    public final PictureSelectorActivity activity;

    public AlbumQueryListener(PictureSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(List<LocalMediaFolder> result) {
        PictureSelectorActivity hostFragment = activity;
        // The result is ignored once the activity is destroyed, so a late callback never touches
        // views of a finished screen.
        if (!ActivityCompatHelper.isDestroy(hostFragment)) {
            if (result.size() > 0) {
                // Index 0 is the only album used; the rest of the list is left untouched here.
                LocalMediaFolder folder = result.get(0);
                hostFragment.getSelectionConfig().currentLocalMediaFolder = folder;
                ((PictureSelectorBinding) hostFragment.binding).recycler.setEnabledLoadMore(true);
            } else {
                hostFragment.updateEmptyView();
            }
        }
    }
};
