package model;

import android.net.Uri;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A picture attached to a feedback message (view type 1; 0 is the add button). */
public class ImageEntity implements MultiItemEntity {

    public Uri uri;

    @Override
    public int getItemType() {
        return 1;
    }
}
