package authenticator.two.factor.authentication.otp.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import app.base.BaseViewBindingActivity;
import app.binding.SettingBinding;
import app.dialog.BackupAddConfirmDialog;
import app.dialog.BackupRetainDialog;
import app.lifecycle.AppLifecycleObserver;
import app.util.AndroidUtils;
import app.util.AppLogger;
import app.util.BackupManager;
import app.util.ToastHelper;
import app.debug.settings.ActionClickListener;
import app.debug.settings.ViewClickDispatcher;
import authenticator.two.factor.authentication.otp.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import state.PurchaseState;
import strings.StringDecoder;
import authenticator.two.factor.authentication.otp.util.ActivityNavigator;

/**
 * The settings screen of the older home screens (OldUserActivity / NewUserActivity): cloud backup
 * (Google sign-in, the backup switch, sync now, sign out or switch account), language, the privacy
 * and terms pages, feedback and share. Its listeners and callbacks are the {@code Setting*} classes
 * beside it.
 */
public class SettingActivity extends BaseViewBindingActivity<SettingBinding> {

    public static final String TAG = "SettingActivity";
    /** The privacy policy and terms pages (hidden addresses). */
    public static final String webUrl = StringDecoder.decode("", "");
    public static final String webUrlAlt = StringDecoder.decode("", "");

    private static final int RC_SIGN_IN = 9001;

    /** The language sheet or the loading dialog, whichever is up. */
    public Dialog progressDialog;
    /** The "keep backup / sign out / switch account" sheet. */
    public BackupRetainDialog pendingAction;
    /** The "add this account's backups" confirmation. */
    public BackupAddConfirmDialog popupDialog;
    public FirebaseAuth firebaseAuth;
    public GoogleSignInClient googleSignInClient;
    /** A sync was started: its end is logged once the refresh animation ends. */
    public boolean errorPending;
    /** An update check waits for the paid features to be shown. */
    public boolean pendingFlag;
    public boolean isSwitchingAccount;
    public boolean resumed;

    @Override
    public SettingBinding createBinding(LayoutInflater layoutInflater) {
        return SettingBinding.inflate(layoutInflater);
    }

    @Override
    public void initViews(Bundle bundle) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, options);
        firebaseAuth = FirebaseAuth.getInstance();

        binding.ivBack.setOnClickListener(new SettingActivityClickListener(this, 0));
        binding.languageItem.setOnClickListener(new SettingActivityClickListener(this, 1));
        binding.privacyItem.setOnClickListener(new SettingActivityLinkClickListener(this, 0));
        binding.termsItem.setOnClickListener(new SettingActivityLinkClickListener(this, 1));
        binding.feedbackItem.setOnClickListener(new ActionClickListener(this, 7));
        binding.shareItem.setOnClickListener(new ViewClickDispatcher(this, 10));
        binding.backupItem.setOnClickListener(new SettingSendClickListener(this));
        binding.actionButton.setOnClickListener(new SettingSyncClick(this));

        AppLifecycleObserver.instance.observe(this, new SettingActivityObserver(this));
        // A purchase went through: the screen says so while it is in front (NewUserCameraAdCallback's observer case).
        PurchaseState.INSTANCE.getPurchaseSuccess().observe(this, new NewUserCameraAdCallback(this, 0));
        updateAccountViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        dismissQuietly(progressDialog);
        dismissQuietly(pendingAction);
        dismissQuietly(popupDialog);
        super.onDestroy();
    }

    private static void dismissQuietly(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /** Leaves the settings (the close button). */
    public void checkOldUserAndExit() {
        finish();
    }

    /**
     * Shows the signed-in account, the sync button and the backup switch on, when a user is signed in.
     * Sync is offered to a signed-in user only: {@link BackupManager#reauthenticate} does nothing
     * without one (its callers check first), so a sync started signed out would never end.
     */
    private void updateAccountViews() {
        boolean signedIn = firebaseAuth != null && firebaseAuth.getCurrentUser() != null;
        binding.accountInfoLayout.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        binding.actionButton.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        binding.backupSwitch.setChecked(signedIn);
    }

    /** The backup entry shows when the paid features are on. */
    public void showBackupEntry() {
        binding.signInView.setVisibility(View.VISIBLE);
        updateAccountViews();
    }

    public void startGoogleSignIn(String source) {
        if (!AndroidUtils.isNetworkAvailable(this)) {
            showNetworkError();
            return;
        }
        logEvent(source, TAG);
        startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            showLoading(this);
            firebaseAuth.signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null))
                    .addOnCompleteListener(this, task -> {
                        dismissQuietly(progressDialog);
                        updateAccountViews();
                        SettingCallback callback = new SettingCallback(this);
                        if (task.isSuccessful()) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    });
        } catch (ApiException e) {
            AppLogger.logException(e);
            if (e.getStatusCode() != 12501) {
                showSignInError(e);
            }
        }
    }

    /** Ends the sync in progress and says the sign-in or the sync failed. */
    public void showSignInError(Exception e) {
        if (e != null) {
            AppLogger.logException(e);
        }
        stopSyncProgress();
        ToastHelper.showToast(this, getString(R.string.backup_sign_in_failed), StringDecoder.decode("", ""), true);
    }

    public void showSignInFailedToast() {
        ToastHelper.showToast(this, getString(R.string.error_no_internet), StringDecoder.decode("", ""), true);
    }

    public void showNetworkError() {
        ToastHelper.showToast(this, getString(R.string.text_no_internet), StringDecoder.decode("", ""), true);
    }

    private void stopSyncProgress() {
        binding.syncProgress.cancelAnimation();
        binding.syncProgress.setVisibility(View.GONE);
        binding.syncIcon.setVisibility(View.VISIBLE);
        binding.syncText.setVisibility(View.VISIBLE);
    }

    /** Plays the refresh animation over the content; {@link SettingAnimationListener} shows the content again. */
    public void playRefreshAnimation() {
        stopSyncProgress();
        binding.contentContainer.setVisibility(View.GONE);
        binding.actionButton.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.addAnimatorListener(new SettingAnimationListener(this));
        binding.loadingView.playAnimation();
    }

    /** Signs out of Google and Firebase and shows the signed-out state. */
    public void signOutGoogle() {
        googleSignInClient.signOut();
        firebaseAuth.signOut();
        isSwitchingAccount = false;
    }

    /** After a sign-out: the screen shows the current account state again. */
    public void subscribeEvents() {
        updateAccountViews();
    }

    public void logEvent(String event, String value) {
        ActivityNavigator.logEvent(this, event, value);
    }

    public void logAction(String event, String value) {
        ActivityNavigator.logEvent(this, event, value);
    }

    public void trackEvent(String event, String value) {
        ActivityNavigator.logEvent(this, event, value);
    }

    public static void showLoading(SettingActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dismissQuietly(activity.progressDialog);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        activity.progressDialog = dialog;
        dialog.show();
    }

    /** Sign-out or switch failed. */
    public static void onAuthFailure(SettingActivity activity, Exception e) {
        dismissQuietly(activity.progressDialog);
        activity.isSwitchingAccount = false;
        activity.showSignInError(e);
    }

    /** Re-authentication before a sync or a restore failed. */
    public static void handleReauthError(SettingActivity activity, Exception e) {
        activity.errorPending = false;
        activity.showSignInError(e);
    }
}
