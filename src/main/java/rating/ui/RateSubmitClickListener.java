/*
 * Handles the dialog's action button. It always dismisses the dialog first. A five-star rating
 * then opens the store and reports the rating through the callback. Lower ratings log the rating,
 * pick a feedback label from the callback's request code, permission value and flag, then open
 * FeedBackActivity with that label and show a PromptHelper message. The callback is cast to
 * PermissionResultCallback without a type check, so it must be that class.
 */
package rating.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.util.Analytics;
import app.util.PermissionResultCallback;
import app.util.PromptHelper;
import authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity;
import rateconfig.RateConfig;
import rating.RateCallback;
import strings.StringDecoder;

public final class RateSubmitClickListener implements View.OnClickListener {

    public final BaseRateDialog dialog;

    public final RateConfig config;

    public final Context context;

    public final RateCallback callback;

    /**
     * Accepts a StandardRateDialog but keeps it as BaseRateDialog. Only its dialog and rating
     * fields are read.
     */
    public RateSubmitClickListener(StandardRateDialog standardRateDialog, RateConfig rateConfig, Context context, PermissionResultCallback permissionResultCallback) {
        this.dialog = standardRateDialog;
        this.config = rateConfig;
        this.context = context;
        this.callback = permissionResultCallback;
    }

    @Override
    public final void onClick(View view) {
        BaseRateDialog baseRateDialog = this.dialog;
        baseRateDialog.dialog.dismiss();
        int i = baseRateDialog.rating;
        RateCallback rateCallback = this.callback;
        // Ratings never exceed 5, so only rating 5 takes the store path. Ratings 1–4 fall through
        // to the feedback path.
        if (i > 4) {
            RateConfig rateConfig = this.config;
            rateConfig.getClass();
            RateHelper.openStore(this.context, rateConfig);
            if (rateCallback != null) {
                ((PermissionResultCallback) rateCallback).onResult(baseRateDialog.rating);
            }
            AppCompatDialog appCompatDialog = baseRateDialog.dialog;
            if (appCompatDialog != null && appCompatDialog.isShowing()) {
                baseRateDialog.dialog.dismiss();
            }
            return;
        }
        // Without a callback, ratings below 5 only close the dialog.
        if (rateCallback != null) {
            PermissionResultCallback permissionResultCallback = (PermissionResultCallback) rateCallback;
            Analytics.log(StringDecoder.decode("", "") + i);
            int i2 = permissionResultCallback.requestCode;
            String permission = permissionResultCallback.permissions;
            boolean flag = permissionResultCallback.flag;
            String str;
            // Request code 0 picks a fixed label, whatever the permission value is.
            if (i2 == 0) {
                str = StringDecoder.decode("", "");
            } else if (permission != null) {
                // match the value against the two known keys, hash first
                int iHashCode = permission.hashCode();
                int index;
                // The string hash is compared first, and equals confirms the match. A hash hit
                // whose equals check fails still gives index -1.
                if (iHashCode != 870155958) {
                    if (iHashCode == 2037325318 && permission.equals(StringDecoder.decode("", ""))) {
                        index = 1;
                    } else {
                        index = -1;
                    }
                } else if (permission.equals(StringDecoder.decode("", ""))) {
                    index = 0;
                } else {
                    index = -1;
                }
                if (index == 0) {
                    String first;
                    String second;
                    // For each matched key, flag chooses which argument pair is decoded into the
                    // label.
                    if (flag) {
                        first = "";
                        second = "";
                    } else {
                        first = "";
                        second = "";
                    }
                    str = StringDecoder.decode(first, second);
                } else if (index == 1) {
                    String first;
                    String second;
                    if (flag) {
                        first = "";
                        second = "";
                    } else {
                        first = "";
                        second = "";
                    }
                    str = StringDecoder.decode(first, second);
                } else {
                    // An unrecognized or null permission value leaves the label null, and that
                    // null is passed on to FeedBackActivity.
                    str = null;
                }
            } else {
                str = null;
            }
            // The callback's activity hosts both the feedback screen and the message. The rating,
            // request code, permission and flag are passed on unchanged.
            Activity activity = permissionResultCallback.activity;
            FeedBackActivity.start(activity, str);
            PromptHelper.showMessage(activity, i, i2, permission, flag);
        }
    }
}
