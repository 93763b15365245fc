/*
 * Starts decoding a tapped picture after a debounced click, taking PictureSelectorActivity from
 * the adapter's callback. When DialogManager.isAutoTimeDisabled reports true, it shows the
 * automatic-time dialog instead. Otherwise it wraps the picture's path in a one-element Uri list
 * and runs an ImageDecodeTask bound to the activity's lifecycle, with results going to a
 * SwitchableCallbackHandler.
 */
package app.list;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import authenticator.two.factor.authentication.otp.qrdecode.ImageDecodeTask;
import authenticator.two.factor.authentication.otp.qrdecode.ProgressDialogTask;
import authenticator.two.factor.authentication.otp.ui.activity.NoOpCallback;
import authenticator.two.factor.authentication.otp.ui.activity.PictureSelectorActivity;
import authenticator.two.factor.authentication.otp.ui.activity.PictureSelectorCallback;
import authenticator.two.factor.authentication.otp.ui.activity.SwitchableCallbackHandler;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.Collections;
import java.util.List;

import app.dialog.DialogManager;
import strings.StringDecoder;
import app.util.DebouncedClickListener;
import app.util.Prefs;

public final class PictureClickListener extends DebouncedClickListener {

    public final PictureAdapter adapter;
    public final LocalMedia media;

    public PictureClickListener(PictureAdapter adapter, LocalMedia media) {
        this.adapter = adapter;
        this.media = media;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (adapter.listener != null) {
            PictureSelectorCallback listener = ((PictureSelectorCallback) adapter.listener);
            PictureSelectorActivity activity = listener.activity;
            // The check runs before any task is built, so when it reports true nothing is decoded
            // on this tap.
            if (DialogManager.isAutoTimeDisabled(activity)) {
                DialogManager.showAutoTimeDialog(activity, StringDecoder.decode("", ""), new NoOpCallback());
            } else {
                List list = Collections.singletonList(Uri.parse(media.getPath()));
                // The 4 is passed unchanged to SwitchableCallbackHandler, and that class decides
                // what it selects.
                ProgressDialogTask task = new ImageDecodeTask(activity, new SwitchableCallbackHandler(activity, 4));
                Dialog dialog = task.dialog;
                // The task may have no dialog, so the window flags are changed only when one
                // exists, and before execute is called.
                if (dialog != null) {
                    // The stored preference decides whether the dialog window is marked secure
                    if (!app.util.FlagPrefs.get("", "", Prefs.getInstance(), dialog.getContext(), false)) {
                        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    } else {
                        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                }
                // The image list travels as the only element of the array argument, next to the
                // activity's Lifecycle.
                task.execute(activity.getLifecycle(), new List[]{list});
            }
        }
    }
}
