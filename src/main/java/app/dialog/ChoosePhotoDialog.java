/*
 * Bottom sheet offering three choices to a feedback screen: take a photo, pick from the gallery,
 * or cancel. createBinding inflates the layout and resolves the three text views, and initViews
 * registers this dialog as their shared click listener. onClick routes by which view was tapped. A
 * camera tap launches the camera when PermissionHelper reports a grant; otherwise it requests a
 * permission with request code 107 and records the request time. A gallery tap hands a string to
 * the activity's permission launcher, and every tap then dismisses the sheet.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity;
import authenticator.two.factor.authentication.otp.ui.activity.FeedBackCallback;
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;

import app.binding.ChoosePhotoBinding;
import androidx.core.app.ActivityCompat;
import androidx.viewbinding.ViewBinding;
import strings.StringDecoder;
import app.util.PermissionHelper;
import views.ViewBindings;

public final class ChoosePhotoDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    /**
     * Typed as the empty marker interface, but the constructor only accepts a FeedBackCallback, so
     * the casts in onClick always hold for a non-null listener.
     */
    public final ChoosePhotoListener listener;

    public ChoosePhotoDialog(Context ctx, FeedBackCallback listener) {
        super(ctx);
        this.listener = listener;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated without a parent. The view is then cast to LinearLayout in the binding, so the
        // layout's root must be a LinearLayout.
        View view = inflater.inflate(R.layout.dialog_choice_camera, null, false);
        // `id` is advanced before each lookup, so when a lookup fails it holds the id of the first
        // missing view and the exception below names exactly that one.
        int id = R.id.tv_cancel;
        TextView tvCancel = (TextView) ViewBindings.findChildViewById(R.id.tv_cancel, view);
        if (tvCancel != null) {
            id = R.id.tv_choose_from_gallery;
            TextView tvChooseFromGallery = (TextView) ViewBindings.findChildViewById(R.id.tv_choose_from_gallery, view);
            if (tvChooseFromGallery != null) {
                id = R.id.tv_take_photo;
                TextView tvTakePhoto = (TextView) ViewBindings.findChildViewById(R.id.tv_take_photo, view);
                if (tvTakePhoto != null) {
                    return new ChoosePhotoBinding((LinearLayout) view, tvCancel, tvChooseFromGallery, tvTakePhoto);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // Fails fast with the missing view's resource name appended, rather than returning a
        // binding with null fields.
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public final void initViews() {
        ((ChoosePhotoBinding) binding).tvChooseFromGallery.setOnClickListener(this);
        ((ChoosePhotoBinding) binding).tvTakePhoto.setOnClickListener(this);
        ((ChoosePhotoBinding) binding).tvCancel.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        final ChoosePhotoBinding b = (ChoosePhotoBinding) binding;
        if (v == b.tvTakePhoto) {
            if (listener != null) {
                ChoosePhotoListener cb = listener;
                // The permission check, the camera launch and the permission request all use the
                // activity held by the callback, not this dialog's context.
                FeedBackActivity act = ((FeedBackCallback) cb).activity;
                if (PermissionHelper.isGranted(act)) {
                    FeedBackActivity.launchCamera(act);
                } else {
                    // Asks for one permission under request code 107. The activity's result
                    // handler must match this code to react to the user's answer.
                    ActivityCompat.requestPermissions(act, new String[]{StringDecoder.decode("", "")}, 107);
                    // Stored in a static field of PermissionRequireDialog, so the request time is
                    // visible to that class without a reference to this dialog.
                    PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
                }
            }
        } else if (v == b.tvChooseFromGallery) {
            if (listener != null) {
                ChoosePhotoListener cb2 = listener;
                ((FeedBackCallback) cb2).activity.permissionLauncher.launch(StringDecoder.decode("", ""));
            }
        } else if (v == b.tvCancel) {
        }
        // Reached for all three buttons, so the cancel branch needs no body of its own and the
        // sheet closes after the camera or gallery action is started.
        dismiss();
    }

    public interface ChoosePhotoListener {
    }

    @Override
    public final void show() {
        super.show();
        // applySecureFlag is called only after super.show() has put the dialog on screen.
        applySecureFlag();
    }
}
