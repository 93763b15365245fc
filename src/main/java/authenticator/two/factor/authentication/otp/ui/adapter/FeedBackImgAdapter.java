/*
 * Manages the image tiles of a feedback form. It mixes an add tile (view type 0) with image tiles,
 * each showing a picked image URI with a close button. Adding or removing an entry reports the
 * item count, and whether any image remains, to the ImageListCallback. getImageUris collects the
 * URIs of image entries in list order. Removing the last image resets the adapter data.
 */
package authenticator.two.factor.authentication.otp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.FeedbackImgBinding;
import app.binding.TwoFrameBinding;
import app.list.DeleteClickListener;
import model.ImageEntity;
import app.util.DensityUtils;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.base.BaseMultiItemAdapter;
import authenticator.two.factor.authentication.otp.ui.activity.CallbackDispatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

/**
 * 反馈图片适配器
 */
public class FeedBackImgAdapter extends BaseMultiItemAdapter<MultiItemEntity> {
    /**
     * May be null, in which case every visibility update is skipped.
     */
    public final ImageListCallback listener;

    public FeedBackImgAdapter(ImageListCallback dispatcher) {
        this.listener = dispatcher;
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // View type 0 is the add tile. Its root must be a FrameLayout holding fl_add; if fl_add is
        // absent, its resource name goes into a NullPointerException.
        if (viewType == 0) {
            View inflate = inflater.inflate(R.layout.item_feedback_add, parent, false);
            FrameLayout flAdd = (FrameLayout) views.ViewBindings.findChildViewById(R.id.fl_add, inflate);
            if (flAdd == null) {
                String resourceName = inflate.getResources().getResourceName(R.id.fl_add);
                throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
            }
            final TwoFrameBinding twoFrameBinding = new TwoFrameBinding((FrameLayout) inflate, flAdd);
            return twoFrameBinding;
        } else {
            // Any other view type is an image tile made of a close icon and an image view.
            View view = inflater.inflate(R.layout.item_feedback_img, parent, false);
            // Look up each child view; the id of the first missing one is reported
            int missingId = R.id.iv_close;
            AppCompatImageView close = (AppCompatImageView) views.ViewBindings.findChildViewById(R.id.iv_close, view);
            if (close != null) {
                missingId = R.id.iv_img;
                ImageView img = (ImageView) views.ViewBindings.findChildViewById(R.id.iv_img, view);
                if (img != null) {
                    return new FeedbackImgBinding((FrameLayout) view, close, img);
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
        }
    }

    @Override
    public final void bindItem(BaseMultiItemAdapter.BaseBindingViewHolder holder, androidx.viewbinding.ViewBinding binding, MultiItemEntity item) {
        // The add tile needs no data, so only image bindings paired with an ImageEntity are
        // filled.
        if (binding instanceof TwoFrameBinding) {
            // the add button has nothing to bind
        }
        if (binding instanceof FeedbackImgBinding && item instanceof ImageEntity) {
            FeedbackImgBinding ecClassBinding = (FeedbackImgBinding) binding;
            ImageEntity imageEntity = (ImageEntity) item;
            // The delete listener is given this adapter and the holder being bound, tying the
            // close button to this row.
            ecClassBinding.close.setOnClickListener(new DeleteClickListener(this, holder));
            RequestManager requestManager = Glide.with(getContext());
            RequestBuilder<Drawable> request = requestManager.asDrawable().load(imageEntity.uri);
            // CenterCrop runs before RoundedCorners, so the 16 dp radius, converted to pixels for
            // the device density, rounds the corners of the cropped frame.
            request.transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DensityUtils.dpToPx(getContext(), 16.0F))).into(ecClassBinding.img);
        }
    }

    @Override
    public final void addData(MultiItemEntity data) {
        super.addData(data);
        if (listener != null) {
            ImageListCallback cb = listener;
            // The count includes the add tile. For example, adding one image to a list holding
            // only the add tile reports count 2 and empty false.
            cb.updateVisibility(getItemCount(), getImageUris().isEmpty());
        }
    }

    /**
     * Builds a new list on each call, in data order, skipping entries that are not ImageEntity; an
     * adapter holding only the add tile gives an empty list.
     */
    public final ArrayList<Uri> getImageUris() {
        ArrayList<Uri> imageUris = new ArrayList<>();
        List<MultiItemEntity> imageEntries = getData();
        for (MultiItemEntity entry : imageEntries) {
            if (entry instanceof ImageEntity)
                imageUris.add(((ImageEntity) entry).uri);
        }
        return imageUris;
    }

    @Override
    public final void remove(int position) {
        super.remove(position);
        // Once no image entry is left, the data is reset through setNewData(null) before the
        // callback runs, so the reported count reflects the reset data.
        if (getImageUris().size() == 0) setNewData(null);
        if (listener != null) {
            ImageListCallback cb = listener;
            cb.updateVisibility(getItemCount(), getImageUris().isEmpty());
        }
    }

    public interface ImageListCallback {
        /**
         * count is the adapter's item count, and empty tells whether no image entry remains.
         */
        void updateVisibility(int count, boolean empty);
    }
}
