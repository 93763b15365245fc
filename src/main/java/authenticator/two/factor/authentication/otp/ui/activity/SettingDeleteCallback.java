/*
 * Handles the result of a delete request in SettingActivity. Failure shows a sign-in error.
 * Success starts a refresh animation, reloads data through an Rx chain and posts an event.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.base.event.Event;
import app.rx.bind.RxUtils;
import strings.StringDecoder;
import app.util.BackupManager;

public final class SettingDeleteCallback implements BackupManager.StatusCallback {
   public final SettingActivity activity;

   public SettingDeleteCallback(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFailure() {
      // A null binding skips all UI work, on both outcomes.
      if (this.activity.binding != null) {
         this.activity.showSignInError(null);
      }

   }

   @Override
   public final void onSuccess() {
      if (this.activity.binding != null) {
         this.activity.playRefreshAnimation();
         // DispatchCallback with argument 10 maps the single item and SettingDataObserver receives
         // the result. The subscription is bound until the activity is destroyed.
         RxUtils.bindUntilDestroy(new io.reactivex.internal.operators.observable.ObservableMap<>(io.reactivex.Observable.just(""), new DispatchCallback(this.activity, 10)), this.activity).subscribe(new SettingDataObserver(this.activity));
         // Posted only after the chain has been subscribed.
         Event.getInstance().post(this.activity, StringDecoder.decode("", ""));
      }

   }
}
