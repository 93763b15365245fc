/*
 * Hosts the delete-data and delete-account actions. Click handlers create DeleteDataDialog and
 * DeleteAccountDialog lazily and reuse them. The account path receives a Google sign-in result in
 * onActivityResult, reauthenticates the Firebase user with it, shows the progress dialog and calls
 * deleteFirebaseAccount. That call's completion goes through AuthCompleteListener and
 * ManageAccountCallback. onAccountDeleted then clears sign-in state for Google accounts, posts an
 * event and hands over to OldUserActivity or NewUserActivity.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.base.event.Event
import app.base.ViewBindingActivity as BaseViewBindingActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.gyf.immersionbar.BarHide
import app.binding.ManageAccountBinding
import app.dialog.DeleteAccountDialog
import app.dialog.DeleteDataDialog
import app.dialog.DeleteLoadingDialog
import app.rx.bind.RxUtils
import integrity.IntegrityCheck as TamperGuard
import startup.AppInitHelper
import strings.StringDecoder
import app.support.SupportHelper
import app.util.AppLogger
import app.util.AuthCompleteListener
import app.util.BackupManager
import app.util.DeepLinkManager
import app.util.Prefs
import app.util.StorageUtils
import views.ViewBindings
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import java.util.Arrays
import signin.GoogleSignInHelper

class ManageAccountActivity : BaseViewBindingActivity() {
    /**
     * Created on the first delete-data click and shown again on later clicks.
     */
    var confirmDialog: DeleteDataDialog? = null
    /**
     * Shown while reauthentication and deletion run. showProgressDialog and dismissProgressDialog
     * only touch it while the activity is neither finishing nor destroyed.
     */
    var progressDialog: DeleteLoadingDialog? = null
    /**
     * Built at the end of initViews, so it must not be used before initViews has run.
     */
    lateinit var googleSignInHelper: GoogleSignInHelper
    /**
     * Shared by the delete-account click and showLoadingDialog, so both show the same dialog
     * instance.
     */
    var loadingDialog: DeleteAccountDialog? = null

    /** The delete-account dialog's side: its confirmation reauthenticates and deletes the cloud account of [outer]. */
    class DeleteAccountHandler(@JvmField val outer: ManageAccountActivity) : DeleteAccountDialog.DeleteAccountListener

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun deleteFirebaseAccount(activity: ManageAccountActivity) {
            BackupManager.getInstance()
            val callback = ManageAccountCallback(activity)
            val currentUser = FirebaseAuth.getInstance().f
            if (currentUser != null) {
                currentUser.delete().addOnCompleteListener(AuthCompleteListener(callback))
            }
        }

        @JvmStatic
        fun showProgressDialog(activity: ManageAccountActivity) {
            // Skipped once the activity is finishing or destroyed, so no dialog is attached to a
            // dead window.
            if (!activity.isFinishing && !activity.isDestroyed) {
                if (activity.progressDialog == null) {
                    activity.progressDialog = DeleteLoadingDialog(activity)
                }
                activity.progressDialog?.show()
            }
        }

        @JvmStatic
        fun observeTopics(activity: ManageAccountActivity, isGoogleSignIn: Boolean) {
            val source = io.reactivex.Observable.just("")
            val handler = SwitchableCallbackHandler(activity, 2)
            val mapped = io.reactivex.internal.operators.observable.ObservableMap(source, handler)
            val observer = ManageAccountObserver(activity, isGoogleSignIn)
            RxUtils.bindToLifecycle(mapped, activity).subscribe(observer)
        }

        @JvmStatic
        fun onAccountDeleted(activity: ManageAccountActivity, isGoogleSignIn: Boolean) {
            if (isGoogleSignIn) {
                activity.googleSignInHelper.signOut()
                FirebaseAuth.getInstance().d()
                BackupManager.getInstance()
                StorageUtils.storeValue(activity, null)
                Prefs.getInstance()
                val key = StringDecoder.decode("", "")
                Prefs.putString2(activity, key, "")
            }
            Event.getInstance()
            val eventName = StringDecoder.decode("", "")
            Event.post(activity, eventName)
            // SupportHelper's flag picks the next screen. finish() follows so that this activity
            // does not stay on the back stack.
            if (SupportHelper.isFlagSetCompat(activity)) {
                OldUserActivity.start(activity, false)
            } else {
                NewUserActivity.start(activity)
            }
            activity.finish()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        AppInitHelper.init(this)
        // Integrity check: a slice of the app token must match the expected bytes, otherwise the app crashes
        try {
            // The slice [2596, 2627) is 31 characters. On even milliseconds, up to randomIndex+1
            // leading bytes are compared, with randomIndex drawn from 0 to 14 for 31 ASCII bytes.
            // On odd milliseconds, both arrays are compared in full.
            val expectedToken = TamperGuard.token(this).substring(2596, 2627)
            val tokenBytes = expectedToken.toByteArray(Charsets.UTF_8)
            val currentTokenBytes = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                val randomIndex = TamperGuard.random.nextInt(0, tokenBytes.size / 2)
                var index = 0
                var flag = 0
                while (true) {
                    // The loop sets 0x8000000 only when every compared byte matched. A mismatch
                    // sets 16, which fails the xor test below.
                    if (index > randomIndex) {
                        flag = 0x8000000
                        break
                    }
                    if (tokenBytes[index] != currentTokenBytes[index]) {
                        flag = 16
                        break
                    }
                    index++
                }
                if ((flag xor 0x8000000) != 0) { TamperGuard.crash(); throw NullPointerException() }
            } else if (!Arrays.equals(currentTokenBytes, tokenBytes)) { TamperGuard.crash(); throw NullPointerException() }
        } catch (e: Exception) {
            // Any exception, including the NullPointerException thrown in either branch above,
            // lands here. crash() runs and a fresh NullPointerException leaves initViews.
            e.printStackTrace()
            TamperGuard.crash()
            throw NullPointerException()
        }
        ActivityNavigator.track(this, StringDecoder.decode("", ""))
        // The first branch hides the navigation bar and goes full screen. The second keeps both
        // bars visible with a transparent navigation bar. Both pad the statusBar view as the title
        // bar.
        if (DeepLinkManager.needsInitialSetup(this)) {
            val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.statusBarDarkFont(true)
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            immersionBar.titleBar((binding as ManageAccountBinding).statusBar)
            immersionBar.keyboardEnable(true)
            immersionBar.fullScreen(true)
            immersionBar.init()
        } else {
            val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.statusBarDarkFont(true)
            immersionBar.hideBar(BarHide.FLAG_SHOW_BAR)
            immersionBar.titleBar((binding as ManageAccountBinding).statusBar)
            immersionBar.transparentNavigationBar()
            immersionBar.keyboardEnable(true)
            immersionBar.init()
        }

        // Debounced listeners stop repeated taps from opening a dialog or finishing twice.
        RxUtils.setDebouncedOnClickListener({ finish() }, (binding as ManageAccountBinding).ivClose)
        RxUtils.setDebouncedOnClickListener({
            if (confirmDialog == null) {
                confirmDialog = DeleteDataDialog(this, ManageAccountDialogListener(this))
            }
            confirmDialog?.show()
        }, (binding as ManageAccountBinding).llSettingsDeleteData)

        RxUtils.setDebouncedOnClickListener({
            if (loadingDialog == null) {
                loadingDialog = DeleteAccountDialog(this, DeleteAccountHandler(this))
            }
            loadingDialog?.show()
        }, (binding as ManageAccountBinding).llSettingsDeleteAccount)

        // Sign-in options based on the defaults, with the web client id for an id token
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInHelper = GoogleSignInHelper(this, options)
        secureMode = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 28673 are handled; all others are ignored after the super
        // call.
        if (requestCode == 28673) {
            val signInTask = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed, and the catch below only logs
                // the message.
                val account = signInTask.getResult(ApiException::class.java) as GoogleSignInAccount
                // A credential is built from the account's id token with no access token, for
                // reauthentication.
                val authCredential = GoogleAuthProvider.getCredential(account.idToken, null)
                val currentUser = FirebaseAuth.getInstance().f
                if (currentUser != null) {
                    // The progress dialog is shown before reauthenticating. It is dismissed only
                    // in the failure listener; on success, deleteFirebaseAccount continues with it
                    // still showing.
                    showProgressDialog(this)
                    currentUser.reauthenticate(authCredential).addOnSuccessListener(object : OnSuccessListener<Void> {
                        override fun onSuccess(result: Void?) {
                            AppLogger.logInfo("ManageAccountActivity" + StringDecoder.decode("", ""))
                            deleteFirebaseAccount(this@ManageAccountActivity)
                        }
                    }).addOnFailureListener(OnFailureListener { exception ->
                        dismissProgressDialog()
                        AppLogger.logInfo("ManageAccountActivity" + StringDecoder.decode("", "") + exception.message)
                    })
                }
            } catch (exception: ApiException) {
                AppLogger.logInfo("ManageAccountActivity" + StringDecoder.decode("", "") + exception.message)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissProgressDialog()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed, returning true, after tracking, so the super handler never sees it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            ActivityNavigator.track(this, StringDecoder.decode("", ""))
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun dismissProgressDialog() {
        if (!isFinishing && !isDestroyed) {
            // Dismisses only a dialog that exists and is showing, and does nothing while the
            // activity is finishing or destroyed.
            if (progressDialog != null && progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
            }
        }
    }

    fun showLoadingDialog() {
        // Same lazy creation as the delete-account click, but guarded against a finishing or
        // destroyed activity.
        if (!isFinishing && !isDestroyed) {
            if (loadingDialog == null) {
                loadingDialog = DeleteAccountDialog(this, DeleteAccountHandler(this))
            }
            loadingDialog?.show()
        }
    }

    override fun onPause() { super.onPause() }
    override fun onResume() { super.onResume() }

    override fun createBinding(inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        // Views are looked up in a fixed order, and id always holds the one being checked. For
        // example, if ll_middle is missing, id is R.id.ll_middle and its resource name ends the
        // exception message.
        val root = inflater.inflate(R.layout.activity_manage_account, null, false)
        var id = R.id.iv_close
        val closeView = ViewBindings.findViewOrNull(R.id.iv_close, root) as ImageView?
        if (closeView != null) {
            id = R.id.ll_middle
            // ll_middle, nsv_settings, toolbar, tv_backup_account and tv_delete_acount are only
            // checked for presence; only the close, delete-account, delete-data and status bar
            // views reach the binding.
            if ((ViewBindings.findViewOrNull(R.id.ll_middle, root) as LinearLayout?) != null) {
                id = R.id.ll_settings_delete_account
                val deleteAccountView = ViewBindings.findViewOrNull(R.id.ll_settings_delete_account, root) as LinearLayout?
                if (deleteAccountView != null) {
                    id = R.id.ll_settings_delete_data
                    val deleteDataView = ViewBindings.findViewOrNull(R.id.ll_settings_delete_data, root) as LinearLayout?
                    if (deleteDataView != null) {
                        id = R.id.nsv_settings
                        if ((ViewBindings.findViewOrNull(R.id.nsv_settings, root) as NestedScrollView?) != null) {
                            id = R.id.statusBar
                            val statusBarView = ViewBindings.findViewOrNull<android.view.View>(R.id.statusBar, root)
                            if (statusBarView != null) {
                                id = R.id.toolbar
                                if ((ViewBindings.findViewOrNull(R.id.toolbar, root) as ConstraintLayout?) != null) {
                                    id = R.id.tv_backup_account
                                    if ((ViewBindings.findViewOrNull(R.id.tv_backup_account, root) as TextView?) != null) {
                                        id = R.id.tv_delete_acount
                                        if ((ViewBindings.findViewOrNull(R.id.tv_delete_acount, root) as TextView?) != null) {
                                            // The root is cast to LinearLayoutCompat, so the
                                            // layout's root element must be of that type.
                                            return ManageAccountBinding(root as LinearLayoutCompat, closeView,
                                                deleteAccountView, deleteDataView, statusBarView)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }
}
