/*
 * Debounced click handler that records a click, sets the dialog source and, while the activity is
 * alive, shows the subscription retain dialog. The dialog is built once from two feature values
 * with decoded fallbacks, kept in retainDialog with OldUserCallback5 and a KeyDismissListener, and
 * reused on later clicks.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.text.TextUtils;
import android.view.View;

import analytics.ViewBindings;
import feature.FeatureChecker;
import app.dialog.RetainDialogManager;
import app.dialog.SubscribeRetainDialog;
import strings.StringDecoder;
import app.util.DebouncedClickListener;
import app.util.DeviceIdProvider;
import app.util.SpanUtils;

/** Click listener that shows the retain dialog on the old user screen. */
public final class OldUserDialogClick extends DebouncedClickListener {

  public final OldUserActivity activity;

  public OldUserDialogClick(OldUserActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View v) {
    OldUserActivity a = activity;
    ViewBindings.trackClick(a, StringDecoder.decode("", ""), null);
    ViewBindings.dialogSource = StringDecoder.decode("", "");
    if (!a.isFinishing() && !a.isDestroyed()) {
      if (a.retainDialog == null) {
        String key = StringDecoder.decode("", "");
        String val = FeatureChecker.getValue(a, key);
        // An empty feature value falls back to a decoded default. isValidNumber on the result sets
        // monthly, which picks how height is computed from getVerticalPadding and getBaseHeight.
        if (TextUtils.isEmpty(val)) val = StringDecoder.decode("", "");
        boolean monthly = SpanUtils.isValidNumber(val);

        String priceKey = StringDecoder.decode("", "");
        String price = FeatureChecker.getValue(a, priceKey);
        if (TextUtils.isEmpty(price)) price = StringDecoder.decode("", "");

        double height;
        if (monthly) height = a.getVerticalPadding() * 2.0 + a.getBaseHeight();
        else height = a.getBaseHeight() + a.getVerticalPadding() * 2.0;

        SubscribeRetainDialog dialog = new SubscribeRetainDialog(a, height, price, new OldUserCallback5(a));
        a.retainDialog = dialog;
        dialog.setOnKeyListener(new KeyDismissListener(a, 1));
      }

      // The dialog is shown only when not already showing, so repeated clicks neither reopen it
      // nor record extra show events. Any other retained dialog is dismissed first.
      if (!a.retainDialog.isShowing()) {
        RetainDialogManager.dismissCurrent();
        a.retainDialog.show();

        // dialogType is left unchanged when the resolved device id matches none of the compared
        // strings.
        if (StringDecoder.decode("", "").equals(DeviceIdProvider.resolveId())
            || StringDecoder.decode("", "").equals(DeviceIdProvider.resolveId())) {
          a.dialogType = StringDecoder.decode("", "");
        } else if (StringDecoder.decode("", "").equals(DeviceIdProvider.resolveId())) {
          a.dialogType = StringDecoder.decode("", "");
        }
        ViewBindings.trackShow(a, StringDecoder.decode("", ""));
      }
    }
  }
}
