package authenticator.two.factor.authentication.otp.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.binding.PermissionBinding;
import app.dialog.BaseDialog;
import authenticator.two.factor.authentication.otp.R;

/**
 * Shown when the camera or storage permission was denied for good: explains, step by step, how to
 * allow it in the system settings, and opens the app's settings page.
 */
public class PermissionRequireDialog extends BaseDialog<PermissionBinding> {

    /** When the app last asked the system for a permission (to tell a denial the user made from an automatic one). */
    public static long lastRequestTime;

    public enum PermissionType {
        CAMERA,
        STORAGE
    }

    /** What the screen does with the dialog's answers. */
    public interface Callback {
        /** The close button: the screen dismisses the dialog. */
        void onDismiss();

        /** The dialog was shown. */
        void onShown();

        /** The settings page was opened: the screen dismisses the dialog and checks again when it resumes. */
        void onGrant();
    }

    public static class Builder {
        public final Context context;
        public Callback listener;

        public Builder(Context context) {
            this.context = context;
        }

        public PermissionRequireDialog build() {
            return new PermissionRequireDialog(this);
        }
    }

    public final Callback callback;
    public PermissionType permissionType = PermissionType.CAMERA;

    public PermissionRequireDialog(Builder builder) {
        super(builder.context);
        this.callback = builder.listener;
    }

    /** The add screen's name for {@link #setPermissionType}; {@code mode} is the screen's own (1: the add screen). */
    public final void setPermission(int mode, PermissionType permissionType) {
        setPermissionType(permissionType);
    }

    public final void setPermissionType(PermissionType permissionType) {
        this.permissionType = permissionType == null ? PermissionType.CAMERA : permissionType;
        if (binding != null) {
            showTexts();
        }
    }

    @NonNull
    @Override
    public PermissionBinding createBinding(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_permission_require, null, false);
        int[] ids = {R.id.iv_close, R.id.tv_title, R.id.tv_first_line, R.id.tv_second_line,
                R.id.tv_third_line, R.id.tv_fourth_line, R.id.tv_go_settings};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        return new PermissionBinding((LinearLayout) view,
                (ImageView) view.findViewById(R.id.iv_close),
                (TextView) view.findViewById(R.id.tv_title),
                (TextView) view.findViewById(R.id.tv_first_line),
                (TextView) view.findViewById(R.id.tv_second_line),
                (TextView) view.findViewById(R.id.tv_third_line),
                (TextView) view.findViewById(R.id.tv_fourth_line),
                (TextView) view.findViewById(R.id.tv_go_settings));
    }

    @Override
    public void initViews() {
        new TextColorApplier(this).applyTextColors(binding);
        showTexts();
    }

    private void showTexts() {
        boolean camera = permissionType == PermissionType.CAMERA;
        binding.titleText.setText(camera ? R.string.permission_camera_title : R.string.permission_storage_title);
        binding.firstLineText.setText(R.string.permission_step_open_settings);
        binding.secondLineText.setText(R.string.permission_step_permissions);
        binding.thirdLineText.setText(camera ? R.string.permission_step_camera : R.string.permission_step_storage);
        binding.fourthLineText.setText(R.string.permission_step_allow);
        binding.settingsButton.setText(R.string.permission_go_settings);
    }

    @Override
    public void setupListeners() {
        binding.closeButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.onDismiss();
            } else {
                dismiss();
            }
        });
        binding.settingsButton.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            new DialogButtonClickListener(this).onClick(v);
        });
    }

    @Override
    public void show() {
        super.show();
        applySecureFlag();
        if (callback != null) {
            callback.onShown();
        }
    }
}
