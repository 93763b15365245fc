/*
 * Shows a grid of picked LocalMedia images and videos. Each thumbnail is loaded with Glide, and
 * videos are labelled with their duration. Every bound cell gets a PictureClickListener holding
 * this adapter and the media item. That listener reaches the hosting PictureSelectorActivity
 * through the listener stored here to start decoding the tapped picture.
 */
package app.list;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.activity.PictureSelectorCallback;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

import java.util.ArrayList;

public final class PictureAdapter extends RecyclerView.Adapter {

    /**
     * Marker interface with no methods. PictureClickListener casts the stored value back to
     * PictureSelectorCallback to reach the activity.
     */
    public interface PictureSelectListener { }

    /**
     * The initial empty list is replaced by the constructor argument, which is kept by reference.
     * Changes to that list appear on screen only after a notify call.
     */
    public ArrayList<LocalMedia> medias = new ArrayList<>();

    public final PictureSelectListener listener;

    public PictureAdapter(ArrayList<LocalMedia> medias, PictureSelectorCallback listener) {
        this.medias = medias;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PictureViewHolder viewHolder = (PictureViewHolder) holder;
        // The delete icon is hidden on every bind, so a recycled cell never shows it in this grid.
        viewHolder.deleteView.setVisibility(View.GONE);

        final LocalMedia media = medias.get(position);
        String path = media.getPath();
        long duration = media.getDuration();

        // Only media whose MIME type the picture library treats as video show the duration label.
        // The text is still set for images, but it stays hidden.
        int type = PictureMimeType.isHasVideo(media.getMimeType()) ? View.VISIBLE : View.GONE;
        viewHolder.durationView.setVisibility(type);
        viewHolder.durationView.setText(DateUtils.formatDurationTime(duration));
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(viewHolder.itemView.getContext());
        // Paths with a content scheme are loaded as a Uri, and any other path is passed to Glide
        // as a plain String.
        Object model = PictureMimeType.isContent(path) ? Uri.parse(path) : path;
        // The casts only restore the RequestBuilder type. The request crops the image to fill the
        // cell, shows a placeholder while loading, and caches the source data on disk rather than
        // the resized result.
        com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.asDrawable().load(model);
        ((com.bumptech.glide.RequestBuilder<Drawable>) ((com.bumptech.glide.RequestBuilder<Drawable>) ((com.bumptech.glide.RequestBuilder<Drawable>) request
                .centerCrop())
                .placeholder(R.drawable.auth_ps_image_placeholder))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA))
                .into(viewHolder.imageView);

        // A fresh listener on each bind carries the media shown now, so a recycled cell never
        // opens an earlier item.
        viewHolder.imageView.setOnClickListener(new PictureClickListener(this, media));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gv_filter_image, parent, false);
        return new PictureViewHolder(itemView);
    }

    public static final class PictureViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public final ImageView deleteView;
        public final TextView durationView;

        public PictureViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fiv);
            deleteView = itemView.findViewById(R.id.iv_del);
            durationView = itemView.findViewById(R.id.tv_duration);
        }
    }
}
