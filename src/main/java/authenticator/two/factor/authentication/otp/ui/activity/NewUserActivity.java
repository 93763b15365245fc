/*
 * Runs the start screen: click handlers, Google sign-in through Firebase, a backup-status banner,
 * local broadcast events, and camera permission for the code scanner. initViews sets up the
 * broadcast receiver, the click listeners, the state observers, an entry in the FlutterBootstrap
 * listener map and the upgrade check. onResume re-lays the screen on each return and may show the
 * rating dialog. A sign-in result arrives in onActivityResult under request code 36865; the Google
 * ID token becomes a Firebase credential, and NewUserCompleteListener receives the result.
 * updateBackupStatus drives the banner through states 1 to 3, and restoreBackup decrypts the
 * stored backup and inserts its accounts. Static flags on AppOpenAdManager, ListenerHolder and
 * MyApp link this screen to the rest of the app.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.AnalyticsHelper;
import app.lifecycle.AppLifecycleObserver;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.FirebaseUser;
import backup.BackupCodec;
import app.base.BaseViewBindingActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.base.ActivityCallbacks;
import app.dialog.VersionUpdateDialog;
import strings.StringDecoder;
import dao.AccountDao;
import database.DatabaseProvider;
import app.binding.NewUserBinding;
import app.dialog.DialogManager;
import app.dialog.FirstTimeUseDialog;
import app.dialog.RateDialog;
import app.dialog.RetainDialogManager;
import edgetoedge.EdgeToEdgeHelper;
import events.EventHub;
import app.bridge.FlutterBootstrap;
import app.handlers.CallbackHolder;
import app.ui.ActivityHost;
import policy.AdPolicy;
import androidx.core.content.ContextCompat;
import app.rx.bind.RxUtils;
import com.journeyapps.barcodescanner.ScanOptions;
import signin.GoogleSignInHelper;
import state.DialogState;
import state.FlowState;
import app.state.UpgradeManager;
import app.state.UpgradeState;
import app.support.SupportHelper;
import systembars.SystemBarsHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Task;
import app.util.ActivityStack;
import app.util.AndroidUtils;
import app.util.AppLogger;
import app.util.BillingHelper;
import app.util.ConfigManager;
import app.util.DeepLinkManager;
import util.ListenerHolder;
import app.util.PermissionHelper;
import app.util.Prefs;
import app.util.PromptHelper;
import app.util.StorageUtils;
import app.util.ToastHelper;
import viewutil.ObjectFormatter;

import authenticator.two.factor.authentication.otp.MyApp;
import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ads.AppOpenAdManager;
import authenticator.two.factor.authentication.otp.base.event.Event;
import authenticator.two.factor.authentication.otp.base.event.EventReceiver;
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;
import authenticator.two.factor.authentication.otp.upgrade.UpgradeCheckSource;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class NewUserActivity extends BaseViewBindingActivity<NewUserBinding> implements ActivityCallbacks {

    /**
     * Set once in the static block from StringDecoder. In this class only restoreBackup reads it,
     * as the key for BackupCodec.decrypt.
     */
    public static final String decryptKey;

    static {
        // The result of this first call is discarded; only the second call assigns decryptKey.
        StringDecoder.decode("", "");
        decryptKey = StringDecoder.decode("", "");
    }

    /**
     * Created and registered in initViews, then unregistered and set to null in onDestroy, which
     * stops it from receiving the three actions after the screen is gone.
     */
    public EventReceiver eventReceiver;
    /**
     * The RateDialog is created the first time onResume runs while the activity is neither
     * finishing nor destroyed, then reused; onDestroy dismisses it if showing and clears it.
     */
    public RateDialog adDialog;
    public FirebaseAuth firebaseAuth;
    /**
     * Fades signInText from 1 to 0 over 500 ms. It is built in initViews and started by handleUser
     * after a successful sign-in.
     */
    public ObjectAnimator fadeOutAnimator;
    public GoogleSignInHelper signInClient;
    /**
     * Holds the last status passed to updateBackupStatus: 1 uploading, 2 failed, 3 succeeded.
     */
    public int backupStatus;
    public boolean backupInProgress;
    /**
     * True when initViews ran with a saved state, meaning the activity is being recreated; it is
     * only logged here.
     */
    public boolean hasSavedState = false;
    public ObjectAnimator pulseAnimator;
    public ObjectAnimator rotateAnimator;
    /**
     * Decides whether onWindowFocusChanged applies immersive mode again. initViews sets it from
     * DeepLinkManager.needsInitialSetup.
     */
    public boolean isStatusBarImmersive = true;
    public FirstTimeUseDialog progressDialog;
    /**
     * Built on the first camera rejection that reaches the dialog branch, then reused for later
     * ones.
     */
    public PermissionRequireDialog permissionDialog;
    public boolean isResumed;
    public boolean isPermissionRequested;
    /**
     * Stays false until the end of the first onResume. The event sent to FlutterBootstrap.api in
     * onResume therefore fires only from the second resume on, because initViews already sends it
     * for the first.
     */
    public boolean hasResumedOnce = false;

    /**
     * Restores accounts from the backup text kept by StorageUtils. Empty text, or a list the
     * database reports as already imported, ends with the same sign-in-required toast. Otherwise
     * the decrypted and parsed list is inserted through the account DAO inside an Rx chain, and
     * NewUserFinishSubscriber receives the outcome.
     */
    public static void restoreBackup(NewUserActivity activity) {
        String backupData = StorageUtils.readValue(activity);
        if (TextUtils.isEmpty(backupData)) {
            ToastHelper.showToast(activity, activity.getString(R.string.backup_sign_in_required), StringDecoder.decode("", ""), true);
        } else {
            String prefix = StringDecoder.decode("", "");
            String key = decryptKey;
            AppLogger.logInfo(prefix);
            // The key is handed over as a char array. BackupCodec.decrypt returns the plain text,
            // and parseAccounts turns it into the account list that is checked and inserted below.
            ArrayList list = BackupCodec.parseAccounts(BackupCodec.decrypt(backupData, key.toCharArray()));
            if (DatabaseProvider.getInstance(activity).isAlreadyImported(list)) {
                ToastHelper.showToast(activity, activity.getString(R.string.backup_sign_in_required), StringDecoder.decode("", ""), true);
            } else {
                AccountDao accountDao = (AccountDao) DatabaseProvider.getInstance(activity).accountDao();
                // Observable.just emits the whole list as one item, so the DAO mapper runs once
                // for all accounts. RxUtils.applySchedulers decides which threads the mapping and
                // the subscriber run on.
                io.reactivex.Observable source = io.reactivex.Observable.just(list);
                CallbackHolder insertMapper = new CallbackHolder(accountDao, 2);
                RxUtils.applySchedulers(new io.reactivex.internal.operators.observable.ObservableMap<>(source, insertMapper))
                        .subscribe(new NewUserFinishSubscriber(activity));
            }
        }
    }

    /**
     * Restyles the banner for status 1, 2 or 3 and records the value in backupStatus. Any other
     * value leaves the banner's contents as they were but still makes it visible.
     */
    public static void updateBackupStatus(NewUserActivity activity, int status) {
        activity.backupStatus = status;
        // Uploading: a Lottie animation plays in place of the icon, and retry is INVISIBLE rather
        // than GONE, so it keeps its space in the layout.
        if (status == 1) {
            activity.binding.backupStatus.statusText.setText(activity.getString(R.string.backup_uploading));
            activity.binding.backupStatus.statusText.setTextColor(activity.getColor(R.color.auth_common_theme_color_light_blue));
            activity.binding.backupStatus.root.setBackground(activity.getDrawable(R.drawable.shape_backup_uploading_bg));
            activity.binding.backupStatus.lottieView.setVisibility(View.VISIBLE);
            activity.binding.backupStatus.lottieView.setAnimation(StringDecoder.decode("", ""));
            activity.binding.backupStatus.lottieView.playAnimation();
            activity.binding.backupStatus.statusIcon.setVisibility(View.GONE);
            activity.binding.backupStatus.retryButton.setVisibility(View.INVISIBLE);
            AnalyticsHelper.trackEvent(activity, StringDecoder.decode("", ""), null);
        } else if (status == 2) {
            activity.binding.backupStatus.statusText.setText(activity.getString(R.string.backup_sign_in_failed));
            activity.binding.backupStatus.statusText.setTextColor(activity.getColor(R.color.auth_toast_warning));
            activity.binding.backupStatus.root.setBackground(activity.getDrawable(R.drawable.shape_backup_failed_bg));
            activity.binding.backupStatus.lottieView.setVisibility(View.GONE);
            activity.binding.backupStatus.lottieView.cancelAnimation();
            activity.binding.backupStatus.statusIcon.setVisibility(View.VISIBLE);
            activity.binding.backupStatus.statusIcon.setImageDrawable(activity.getDrawable(R.drawable.ic_backup_failed));
            activity.binding.backupStatus.retryButton.setVisibility(View.VISIBLE);
            AnalyticsHelper.trackEvent(activity, StringDecoder.decode("", ""), null);
        } else if (status == 3) {
            activity.binding.backupStatus.statusText.setText(activity.getString(R.string.backup_success));
            activity.binding.backupStatus.statusText.setTextColor(activity.getColor(R.color.auth_backup_success_text));
            activity.binding.backupStatus.root.setBackground(activity.getDrawable(R.drawable.shape_backup_success_bg));
            activity.binding.backupStatus.lottieView.setVisibility(View.VISIBLE);
            activity.binding.backupStatus.lottieView.setAnimation(StringDecoder.decode("", ""));
            activity.binding.backupStatus.lottieView.playAnimation();
            activity.binding.backupStatus.statusIcon.setVisibility(View.GONE);
            activity.binding.backupStatus.retryButton.setVisibility(View.INVISIBLE);
            AnalyticsHelper.trackEvent(activity, StringDecoder.decode("", ""), null);
            activity.binding.backupStatus.root.postDelayed(new HideBackupStatusTask(activity), 3000L);
            Event event = Event.getInstance();
            String eventName = StringDecoder.decode("", "");
            event.logEvent(activity, eventName);
        }
        // Runs for every status, including values that match none of the branches above.
        activity.binding.backupStatus.root.setVisibility(View.VISIBLE);
    }

    /**
     * Opens this screen with an explicit intent. The intent carries no FLAG_ACTIVITY_NEW_TASK, so
     * the context must be an Activity for startActivity to succeed.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NewUserActivity.class);
        context.startActivity(intent);
    }

    /**
     * Supplies the view binding that the base class stores in binding and that every method here
     * reads.
     */
    @Override
    public NewUserBinding createBinding(@NonNull LayoutInflater inflater) {
        return NewUserBinding.inflate(inflater);
    }

    /**
     * Called by the base activity with the saved state. The order matters here: listeners,
     * observers and signInClient must exist before the user can tap or any event can arrive.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        // 用户属性统计
        if (savedInstanceState == null) {
            // Sent only on a fresh start, so a recreated activity does not report the user
            // property again.
            AnalyticsHelper.setUserProperty(this, StringDecoder.decode("", ""), ConfigManager.getInstance(this).getUserProperty(this));
        }

        Prefs.getInstance().putBoolean(this, StringDecoder.decode("", ""), true);
        EdgeToEdgeHelper.enable(this);
        SystemBarsHelper.apply(this);
        // finish() only schedules the close; the rest of this method still runs and registers
        // everything below, which onDestroy then releases.
        if (SupportHelper.isFlagSetCompat(this)) {
            finish();
        }
        //沉浸式状态栏
        if (DeepLinkManager.needsInitialSetup(this)) {
            isStatusBarImmersive = true;
            com.gyf.immersionbar.ImmersionBar mImmersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
            mImmersionBar.transparentStatusBar();
            mImmersionBar.titleBar(binding.statusBar);
            mImmersionBar.keyboardEnable(true);
            mImmersionBar.init();
            AndroidUtils.setImmersiveMode(this, false);
            // The toolbar grows by the status-bar height and is padded down by the same amount, so
            // it sits under the transparent status bar. For example, with dp_56 at 168 px and a 72
            // px status bar, the height becomes 240 px and the top padding 72 px.
            ViewGroup.LayoutParams params = binding.toolbar.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.dp_56) + com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this);
            binding.toolbar.setLayoutParams(params);
            binding.toolbar.setPadding((int) getResources().getDimension(R.dimen.dp_18), com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this), (int) getResources().getDimension(R.dimen.dp_18), 0);
        } else {
            isStatusBarImmersive = false;
        }
        // ListenerHolder.shouldRegister decides whether this screen joins EventHub. Any retained
        // dialog is closed first.
        if (ListenerHolder.shouldRegister) {
            RetainDialogManager.INSTANCE.dismissCurrent();
            EventHub.getInstance().register(this);
        }
        // A static slot that other code reaches this screen through. onDestroy sets it to null so
        // a dead activity is not kept or called.
        ListenerHolder.listener = new NewUserCallback(this);

        binding.ivVip.setOnClickListener(new NewUserClickListener4(this));
        binding.ivHelp.setOnClickListener(new NewUserClickListener(this));
        binding.getStartedLayout.setOnClickListener(new NewUserNextClickListener(this));
        binding.ivSetting.setOnClickListener(new NewUserSettingsClickListener(this));
        binding.signInText.setOnClickListener(new NewUserAddClickListener(this));
        binding.backupStatus.layout.setOnClickListener(new NewUserAnimateClickListener(this));
        // Three actions are routed to EventReceiver, which passes them on to onEvent. Registration
        // is local to the app process.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(StringDecoder.decode("", ""));
        mIntentFilter.addAction(StringDecoder.decode("", ""));
        mIntentFilter.addAction(StringDecoder.decode("", ""));
        eventReceiver = new EventReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver, mIntentFilter);
        hasSavedState = savedInstanceState != null;
        AppLogger.logError(StringDecoder.decode("", "") + hasSavedState);
        BillingHelper.checkPurchases(this, StringDecoder.decode("", ""));
        BillingHelper.checkPurchases(this, StringDecoder.decode("", ""));
        BillingHelper.queryPurchases(this, null);
        BillingHelper.queryPurchaseHistory(this);
        // The VIP icon is hidden when the DeepLinkManager feature is on or AdPolicy reports ads
        // off.
        binding.ivVip.setVisibility(DeepLinkManager.isFeatureEnabled(this) || !AdPolicy.getInstance().isAdEnabled(this) ? View.GONE : View.VISIBLE);
        // The ad area, its loading view and its divider share one visibility: hidden when the
        // feature is on or the config is not the default version.
        final int adVisibility = DeepLinkManager.isFeatureEnabled(this) || !ConfigManager.getInstance(this).isDefaultVersion() ? View.GONE : View.VISIBLE;
        ObjectFormatter.setVisibilityAll(this, adVisibility, new View[]{binding.adLayout, binding.adLoadingView, binding.divider});
        // requestIdToken with the web client id is what lets onActivityResult get a non-null
        // getIdToken to build the Firebase credential. requestEmail supplies the address stored
        // there.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        signInClient = new GoogleSignInHelper(this, signInOptions);
        // Initialize Firebase Auth
        firebaseAuth = FirebaseAuth.getInstance();
        fadeOutAnimator = ObjectAnimator.ofFloat(binding.signInText, StringDecoder.decode("", ""), 1f, 0f);
        fadeOutAnimator.setDuration(500);

        // NewUserAnimatorListener handles the end of the fade started by handleUser.
        fadeOutAnimator.addListener(new NewUserAnimatorListener(this));
        // Each observer is tied to this activity's lifecycle, so it stops receiving values once
        // the activity is destroyed.
        UpgradeState.INSTANCE.observe(this, new CallbackHolder(this, 6));
        FlowState.INSTANCE.observe(this, new ActivityHost(this, 6));
        DialogState.INSTANCE.observe(this, new NewUserNoticeObserver(this));
        AppLifecycleObserver.instance.observe(this, new AppFlags(this, 9));
        NewUserAdCallback nativeCallback = new NewUserAdCallback(this);
        String listenerKey = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // Registers this screen's callback under listenerKey. If FlutterBootstrap.api already
        // exists, an event is sent at once; later resumes send it again from onResume.
        FlutterBootstrap.listeners.put(listenerKey, nativeCallback);
        if (FlutterBootstrap.api != null) {
            StringDecoder.decode("", "");
            AppLogger.logDebug();
            FlutterBootstrap.api.sendEvent(StringDecoder.decode("", ""));
        }
        // The upgrade manager is bound to this lifecycle before the check starts, tagged as coming
        // from the main page.
        UpgradeManager upgradeManager = UpgradeManager.INSTANCE;
        upgradeManager.handleLifecycle(this);
        upgradeManager.startUpgradeCheck(UpgradeCheckSource.MAIN_PAGE);
        ignoreFocusChange = true;
    }

    /**
     * Opens the barcode scanner. The capture activity depends on the same SupportHelper flag that
     * closes this screen in initViews, and both orientation lock and beep are off.
     * ScannerDelayTask runs 1000 ms later on a Handler for the calling thread's looper.
     */
    public void launchScanner() {
        ScanOptions options = new ScanOptions();
        options.setCaptureActivity(SupportHelper.isFlagSetCompat(this) ? ScanActivityOldUser.class : ScanActivityNewUser.class);
        options.setDesiredBarcodeFormats(Arrays.asList(StringDecoder.decode("", "")));
        Boolean disabled = Boolean.FALSE;
        options.addExtra("SCAN_ORIENTATION_LOCKED", disabled);
        options.addExtra("BEEP_ENABLED", disabled);
        startActivity(options.createScanIntent(this));
        new Handler().postDelayed(new ScannerDelayTask(0), 1000);
    }

    /**
     * Fades the backup-status banner, not an ad view, over 1000 ms. On end it hides the banner and
     * resets its alpha to 1, so the next updateBackupStatus shows it fully opaque; it also stops
     * the Lottie animation.
     */
    public void fadeOutAdLayout() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.backupStatus.root, StringDecoder.decode("", ""), 1f, 0f);
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.backupStatus.root.setVisibility(View.GONE);
                binding.backupStatus.root.setAlpha(1f);
                binding.backupStatus.lottieView.cancelAnimation();
            }
        });
        animatorSet.playTogether(alpha);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Logs one of two events depending on failed, then a third event in both cases.
     */
    public void trackSignInResult(boolean failed) {
        if (failed) {
            AnalyticsHelper.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else {
            AnalyticsHelper.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        AnalyticsHelper.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    /**
     * Logs two events under the given name, each with a different decoded parameter.
     */
    public void trackError(String errorCode) {
        AnalyticsHelper.logEvent(this, errorCode, StringDecoder.decode("", ""));
        AnalyticsHelper.logEvent(this, errorCode, StringDecoder.decode("", ""));

    }

    /**
     * A user means sign-in succeeded: the link fades out and the uid is saved through
     * SupportHelper. Null puts the link back and shows the failure toast, so the user can try
     * again.
     */
    public void handleUser(FirebaseUser currentUser) {
        if (currentUser != null) {
            fadeOutAnimator.start();
            SupportHelper.saveValue(this, currentUser.getUid());
        } else {
            binding.signInText.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, getString(R.string.backup_sign_in_failed), StringDecoder.decode("", ""), true);
        }

    }

    /**
     * The app-open ad is refused while signInFlowActive is set, that is, while the sign-in result
     * is being processed.
     */
    @Override
    public boolean allowsOpenAd() {
        return !AppOpenAdManager.signInFlowActive;
    }

    @Override
    public void onEvent(Intent intent, String name) {
        super.onEvent(intent, name);
        if (StringDecoder.decode("", "").equals(name)) {
            finish();
        } else if (StringDecoder.decode("", "").equals(name)) {
            if (resumed) {
                io.reactivex.Observable source = io.reactivex.Observable.just("");
                io.reactivex.internal.operators.observable.ObservableMap mapped = new io.reactivex.internal.operators.observable.ObservableMap<>(source, new SignInEventMapper(this, 4));
                RxUtils.bindToActivity(mapped, this).subscribe(new NewUserDataSubscriber(this));
            } else {
                finish();
            }
        } else if (StringDecoder.decode("", "").equals(name)) {
            fadeOutAdLayout();
        }
    }


    /**
     * Handles only request code 36865. signInFlowActive is set before the result is read and
     * cleared right after the Firebase sign-in is started, before that sign-in completes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 36865) {
            AppOpenAdManager.signInFlowActive = true;
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                AppLogger.logInfo(StringDecoder.decode("", "") + account.getId());

                // The email is stored through StorageUtils before the Firebase exchange, whether
                // or not that exchange later succeeds.
                String email = account.getEmail();

                StorageUtils.storeValue(this, email);

                String token = account.getIdToken();

                // The ID token alone makes the credential; the access token is null.
                // NewUserCompleteListener gets the result on this activity.
                AuthCredential credential = GoogleAuthProvider.getCredential(token, null);
                firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, new NewUserCompleteListener(this));
                AppOpenAdManager.signInFlowActive = false;
            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately

                AppLogger.logInfo(StringDecoder.decode("", "") + e.getStatusCode());
                // The two checks are opposites, so exactly one runs. Status 12501 only logs an
                // error event; any other status resets the sign-in UI and records a failed
                // sign-in.
                if (TextUtils.equals("" + e.getStatusCode(), String.valueOf(12501))) {
                    trackError(StringDecoder.decode("", ""));
                }
                if (!TextUtils.equals("" + e.getStatusCode(), String.valueOf(12501))) {
                    handleUser(null);
                    trackSignInResult(true);
                }
            }
        }
    }


    /**
     * Frees what initViews and onResume set up: the receiver, both dialogs and the static listener
     * slot.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(eventReceiver);
            eventReceiver = null;
        }
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
        adDialog = null;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        ListenerHolder.listener = null;
        // Looks through ActivityStack for an OldUserActivity.
        boolean contains = false;
        Iterator<Activity> iterator = ActivityStack.SingletonHolder.instance.activities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getClass().equals(OldUserActivity.class)) {
                contains = true;
                break;
            }
        }
        // When no OldUserActivity remains, the retained dialog is closed and the three shared
        // states are reset to FALSE. While one is still open they are left as they are.
        if (!contains) {
            if (RetainDialogManager.INSTANCE.isDialogShowing()) {
                AppLogger.logError(StringDecoder.decode("", ""));
                VersionUpdateDialog dialog = RetainDialogManager.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                RetainDialogManager.dialog = null;
            }
            UpgradeState.INSTANCE.setValue(Boolean.FALSE);
            FlowState.INSTANCE.setValue(Boolean.FALSE);
            DialogState.INSTANCE.setValue(Boolean.FALSE);
        }

    }


    /**
     * onKeyDown监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back always closes this screen and is consumed, so the base class never sees it.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * billingFlowActive is set for every request code, before the code is checked. Only code 107
     * is handled, and the grant result picks one of the three callbacks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppOpenAdManager.billingFlowActive = true;
        if (requestCode == 107) {
            PermissionHelper.handleResult(this, StringDecoder.decode("", ""), grantResults, new PermissionHelper.PermissionCallback() {
                @Override
                public void onDenied() {
                    AnalyticsHelper.logScreenEvent(NewUserActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    Prefs.getInstance().putBoolean(NewUserActivity.this, StringDecoder.decode("", ""), false);
                }

                @Override
                public void onGranted() {
                    AnalyticsHelper.logScreenEvent(NewUserActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    // Granted: the scanner opens at once.
                    launchScanner();
                }

                @Override
                public void onRejected() {
                    // The preference, read with default true, picks the path. When true, only an
                    // event is logged; when false, the PermissionRequireDialog is shown for the
                    // camera.
                    if (Prefs.getInstance().getBoolean(NewUserActivity.this, StringDecoder.decode("", ""), true)) {
                        AnalyticsHelper.logScreenEvent(NewUserActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    } else {
                        if (permissionDialog == null) {
                            PermissionRequireDialog.Builder builder = new PermissionRequireDialog.Builder(NewUserActivity.this);
                            builder.listener = new NewUserPermissionListener(NewUserActivity.this);
                            permissionDialog = new PermissionRequireDialog(builder);
                        }
                        permissionDialog.setPermissionType(PermissionRequireDialog.PermissionType.CAMERA);
                        permissionDialog.show();
                        // Set after show(), so the dismiss listener is attached to the dialog that
                        // is now showing.
                        permissionDialog.setOnDismissListener(new ActivityDismissListener(NewUserActivity.this, 0));
                        AppLogger.logInfo(StringDecoder.decode("", ""));
                    }
                    // Written after either branch.
                    Prefs.getInstance().putBoolean(NewUserActivity.this, StringDecoder.decode("", ""), false);
                }
            });
        }
    }

    /**
     * Lays out the screen again on each return. It then may show the rating dialog, syncs the
     * sign-in link with the current user, clears stale dialogs and notifies FlutterBootstrap on
     * every resume after the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The user property picks one of two layouts. A match shows plan B with the finger
        // animation; anything else shows plan A with margins tuned to the screen shape.
        if (StringDecoder.decode("", "").equals(ConfigManager.getInstance(this).getUserProperty(this))) {
            binding.getStartedLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_common_btn_bg_20));
            binding.getStartedText.setText(getString(R.string.key_get_started));
            binding.fingerLottie.setVisibility(View.VISIBLE);
            ((ConstraintLayout) binding.planA.container).setVisibility(View.GONE);
            binding.planB.rootLayout.setVisibility(View.VISIBLE);
        } else {
            binding.getStartedLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_common_btn_bg));
            binding.getStartedText.setText(getString(R.string.s1_r1_l1).toUpperCase());
            binding.fingerLottie.setVisibility(View.GONE);
            ((ConstraintLayout) binding.planA.container).setVisibility(View.VISIBLE);
            binding.planB.rootLayout.setVisibility(View.GONE);
            // These hold pixel sizes, not ids: the top margins for the title, the subtitle and the
            // start button.
            int lp1Id = 0;
            int lp2Id = 0;
            int lp3Id = 0;
            // margins depend on the screen's height-to-width ratio
            float heightWidthRatio = (float) AndroidUtils.getScreenHeight(this) / AndroidUtils.getScreenWidth(this);
            if (heightWidthRatio < 1.76) {
                lp1Id = getResources().getDimensionPixelSize(R.dimen.dp_24);
                lp2Id = getResources().getDimensionPixelSize(R.dimen.dp_12);
                lp3Id = getResources().getDimensionPixelSize(R.dimen.dp_16);
            } else if (heightWidthRatio < 2) {
                lp1Id = getResources().getDimensionPixelSize(R.dimen.dp_24);
                lp2Id = getResources().getDimensionPixelSize(R.dimen.dp_12);
                lp3Id = getResources().getDimensionPixelSize(R.dimen.dp_24);
            } else {
                lp1Id = getResources().getDimensionPixelSize(R.dimen.dp_40);
                lp2Id = getResources().getDimensionPixelSize(R.dimen.dp_16);
                lp3Id = getResources().getDimensionPixelSize(R.dimen.dp_32);
            }
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) binding.planA.titleText.getLayoutParams();
            params.topMargin = lp1Id;
            binding.planA.titleText.setLayoutParams(params);
            ConstraintLayout.LayoutParams subtitleParams = (ConstraintLayout.LayoutParams) binding.planA.subtitleText.getLayoutParams();
            subtitleParams.topMargin = lp2Id;
            binding.planA.subtitleText.setLayoutParams(subtitleParams);
            params = (ConstraintLayout.LayoutParams) binding.getStartedLayout.getLayoutParams();
            params.topMargin = lp3Id;
            binding.getStartedLayout.setLayoutParams(params);
            // On screens at most 480 px wide the icon loses its top margin, which leaves more room
            // for the text below.
            if (AndroidUtils.getScreenWidth(this) <= 480) {
                params = (ConstraintLayout.LayoutParams) binding.planA.icon.getLayoutParams();
                params.topMargin = 0;
                binding.planA.icon.setLayoutParams(params);
            }
        }
        ActivityStack.SingletonHolder.instance.setForeground(false);
        // The rating dialog is shown only when every check passes. A preference is then set to
        // true; its key is decoded.
        if (!isFinishing() && !isDestroyed()) {
            if (adDialog == null) {
                adDialog = new RateDialog(this, new RateThanksListener());
            }
            if (!ListenerHolder.isPrompting && !PromptHelper.wasPromptShown() && !Prefs.getInstance().getBoolean(this, StringDecoder.decode("", ""), false) && PromptHelper.isPromptBlocked(this)) {
                RetainDialogManager.INSTANCE.dismissCurrent();
                adDialog.show();
                Prefs.getInstance().putBoolean(this, StringDecoder.decode("", ""), true);
            }
        }
        // MyApp.debugLogging works here as a once-per-process flag: the entrance animation runs on
        // the first resume, and the flag is set when that runs.
        if (!MyApp.debugLogging) {
            // Posting to ivTitle waits for layout, so fadeSlideIn reads real view heights; before
            // layout they are 0 and the views would not slide.
            binding.ivTitle.post(() -> {
                binding.getStartedLayout.setAlpha(0f);
                if (StringDecoder.decode("", "").equals(ConfigManager.getInstance(this).getUserProperty(this))) {
                    binding.planB.label.setAlpha(0f);
                    // Delays of 0, 50 and 100 ms stagger the views so they enter one after
                    // another.
                    fadeSlideIn(binding.planB.label, 0, false);
                } else {
                    binding.planA.titleText.setAlpha(0f);
                    binding.planA.subtitleText.setAlpha(0f);
                    fadeSlideIn(binding.planA.titleText, 0, false);
                    fadeSlideIn(binding.planA.subtitleText, 50, false);
                }
                fadeSlideIn(binding.getStartedLayout, 100, true);
                MyApp.debugLogging = true;
            });
        }

        FirebaseUser currentUser = firebaseAuth.f;
        // When a FirebaseUser is present, the link becomes INVISIBLE, keeping its space, and the
        // uid is saved again on every resume.
        if (currentUser != null) {
            binding.signInText.setVisibility(View.INVISIBLE);
            SupportHelper.saveValue(this, currentUser.getUid());
        } else {
            binding.signInText.setVisibility(View.VISIBLE);
        }

        // Any DialogManager dialog still showing is closed, unless the auto-time check is
        // disabled.
        boolean dismissable = DialogManager.currentDialog != null && DialogManager.currentDialog.isShowing() && !DialogManager.isAutoTimeDisabled(this);
        if (dismissable) {
            DialogManager.dismissCurrent();
        }
        // A TRUE DialogState is shown once as a toast and then reset to FALSE, so later resumes do
        // not repeat it.
        if (Boolean.TRUE.equals(DialogState.INSTANCE.getValue())) {
            AppLogger.logError(StringDecoder.decode("", ""));
            ToastHelper.showToast(MyApp.instance, MyApp.instance.getString(R.string.dev_run_invalid), StringDecoder.decode("", ""), true);
            DialogState.INSTANCE.setValue(Boolean.FALSE);
        }
        if (hasResumedOnce) {
            if (FlutterBootstrap.api != null) {
                StringDecoder.decode("", "");
                AppLogger.logDebug();
                FlutterBootstrap.api.sendEvent(StringDecoder.decode("", ""));
            }
        }
        hasResumedOnce = true;
    }

    /**
     * Animates two properties over 300 ms after delay. One goes from 0 to 1; the other goes from
     * offset to 0. The offset is the full view height, or half of it for a button; for example, a
     * 120 px button starts 60 px off.
     */
    public static void fadeSlideIn(View view, long delay, boolean isBtn) {
        int offset = isBtn ? (view.getHeight() / 2) : view.getHeight();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(300);
        ObjectAnimator fadeInAni = ObjectAnimator.ofFloat(view, StringDecoder.decode("", ""), 0f, 1f);
        ObjectAnimator slideUpAni = ObjectAnimator.ofFloat(view, StringDecoder.decode("", ""), offset, 0);
        animatorSet.play(fadeInAni).with(slideUpAni);
        animatorSet.setStartDelay(delay);
        animatorSet.start();
    }

    /**
     * Reports this activity as the main screen to the base class.
     */
    @Override
    public boolean isMainScreen() {
        return true;
    }

    /**
     * Immersive mode is applied again each time the window regains focus, but only when initViews
     * chose the immersive layout.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && isStatusBarImmersive) {
            AndroidUtils.setImmersiveMode(this, false);
        }
    }

    // The names the listeners of this screen use for its steps.

    public static void setBackupStatus(NewUserActivity activity, int status) {
        updateBackupStatus(activity, status);
    }

    /** The backup is done: the accounts in it are restored here. */
    public static void startBackupRestore(NewUserActivity activity) {
        restoreBackup(activity);
    }

    /**
     * Delegates to handleUser; a null user leads to the failure path.
     */
    public void updateUser(FirebaseUser user) {
        handleUser(user);
    }

    /**
     * Delegates to trackError, so the given name is logged twice.
     */
    public void trackLogin(String event) {
        trackError(event);
    }

    /** A sign-in is under way (or over): the app-open ad stays away meanwhile. */
    public void setLoading(boolean loading) {
        AppOpenAdManager.signInFlowActive = loading;
    }
}
