/*
 * Shows the picture_no_qr_found message as a toast on every run and keeps a run counter in Prefs.
 * When the counter reaches 2, it shows a GuideHelpDialog, building it on first use, and resets the
 * counter.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.dialog.GuideHelpDialog;
import app.util.Prefs;
import app.util.ToastHelper;
import strings.StringDecoder;
import authenticator.two.factor.authentication.otp.R;

public final class PictureSelectorRunnable implements Runnable {
    public final PictureSelectorActivity activity;

    public PictureSelectorRunnable(PictureSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PictureSelectorActivity host = activity;
        // The stored count defaults to 0 and is written back plus one, so a first run stores 1 and
        // a second run stores 2.
        int loadGetPermission = Prefs.getInstance().getInt2(host, StringDecoder.decode("", ""), 0);
        Prefs.getInstance().putInt2(host, StringDecoder.decode("", ""), loadGetPermission + 1);
        // on the second run show the help dialog and reset the counter
        if (loadGetPermission + 1 == 2) {
            // The dialog is created once and kept on the host, so later runs reuse the same
            // instance.
            if (host.loadingDialog == null) {
                host.loadingDialog = new GuideHelpDialog(host, new PictureSelectorPermissionCallback(host));
            }
            if (!host.loadingDialog.isShowing()) {
                host.loadingDialog.show();
                // The counter returns to 0 only when this run shows the dialog; if it was already
                // showing, 2 stays stored and the next run writes 3.
                Prefs.getInstance().putInt2(host, StringDecoder.decode("", ""), 0);
            }
        }
        ToastHelper.showToast(host, host.getString(R.string.picture_no_qr_found), StringDecoder.decode("", ""), true);
    }
}
