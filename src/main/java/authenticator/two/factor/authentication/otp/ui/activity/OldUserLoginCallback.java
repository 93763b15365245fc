/*
 * After a login step completes, runs a one-item Rx chain on the OldUserActivity. Its outcome
 * drives a sync-status update, an optional restore and a final navigation. The two flags decide
 * how much of that happens.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.rx.bind.RxUtils;
import strings.StringDecoder;
import app.util.AppLogger;
import app.util.BackupManager;

public final class OldUserLoginCallback implements BackupManager.DoneCallback {
   public final OldUserActivity activity;
   /**
    * When true, both outcomes skip the status update and the restore, but they still log and
    * navigate.
    */
   public final boolean silent;
   /**
    * Used only on success, and only when silent is false.
    */
   public final boolean restoreAfterSync;

   public OldUserLoginCallback(OldUserActivity activity, boolean silent, boolean restoreAfterSync) {
      this.activity = activity;
      this.silent = silent;
      this.restoreAfterSync = restoreAfterSync;
   }

   @Override
   public final void onDone() {
      // Both outcomes end in finishAndNavigate, so the activity moves on whether the chain reports
      // success or failure.
      BackupManager.ResultCallback resultCallback = new BackupManager.ResultCallback() {
         @Override
         public final void onSuccess() {
            if (!OldUserLoginCallback.this.silent) {
               // Success sets status 3 and failure sets 2. restoreData runs after the status
               // update.
               OldUserActivity.setSyncStatus(OldUserLoginCallback.this.activity, 3);
               if (OldUserLoginCallback.this.restoreAfterSync) {
                  OldUserActivity.restoreData(OldUserLoginCallback.this.activity);
               }
            }

            AppLogger.logInfo(StringDecoder.decode("", ""));
            OldUserActivity.finishAndNavigate(OldUserLoginCallback.this.activity);
         }

         @Override
         public final void onFailure() {
            if (!OldUserLoginCallback.this.silent) {
               OldUserActivity.setSyncStatus(OldUserLoginCallback.this.activity, 2);
            }

            AppLogger.logInfo(StringDecoder.decode("", ""));
            OldUserActivity.finishAndNavigate(OldUserLoginCallback.this.activity);
         }
      };
      OldUserActivity activity = this.activity;
      // The single item only triggers the chain; OldUserDataObserver is the map function applied
      // to it.
      io.reactivex.Observable source = io.reactivex.Observable.just("");
      OldUserDataObserver dataObserver = new OldUserDataObserver(activity);
      io.reactivex.internal.operators.observable.ObservableMap mapped = new io.reactivex.internal.operators.observable.ObservableMap<>(source, dataObserver);
      OldUserBackupUploadObserver observer = new OldUserBackupUploadObserver(activity, resultCallback);
      // RxUtils.bindUntilDestroy ties the subscription to the activity.
      // OldUserBackupUploadObserver receives the mapped item and holds resultCallback.
      RxUtils.bindUntilDestroy(mapped, activity).subscribe(observer);
   }
}
