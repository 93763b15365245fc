/*
 * Asks the user to confirm deleting a Firebase Storage object and, on Yes, performs the delete.
 * createBinding inflates the layout and requires four child views. initViews runs a signature
 * check before it sets any click handler, so a failed check throws before the buttons are wired.
 * Yes sets deleteConfirmed, starts the delete when online, hands the result to a
 * ManageAccountRetryCallback and then dismisses. The dismiss listener reads deleteConfirmed to
 * decide whether to log its own event. show logs an event and then applies the secure flag.
 */
package app.dialog

import app.dialog.BindingBottomSheetDialog as BaseBottomSheetDialog
import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.DeleteDataBinding
import app.util.AnalyticsLogger
import app.util.AndroidUtils
import app.util.AppLogger
import app.util.BackupManager
import app.util.DebouncedClickListener
import app.util.FailureCallback
import app.util.SuccessCallback
import app.util.ToastHelper
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.ActionClickListener2
import authenticator.two.factor.authentication.otp.ui.activity.ManageAccountActivity
import authenticator.two.factor.authentication.otp.ui.activity.ManageAccountDialogListener
import authenticator.two.factor.authentication.otp.ui.activity.ManageAccountRetryCallback
import com.google.firebase.auth.FirebaseAuth
import strings.StringDecoder
import views.ViewBindings
import integrity.IntegrityCheck as SecureGuard
import integrity.IntegrityCheck as WindowSetup
import androidx.viewbinding.ViewBinding
import com.google.firebase.storage.FirebaseStorage
import com.google.android.gms.tasks.TaskExecutors as CallbackExecutors

/**
 * The activity arrives as a ManageAccountActivity and the listener as a
 * ManageAccountDialogListener, but both are stored in wider types.
 */
class DeleteDataDialog(s: ManageAccountActivity, r: ManageAccountDialogListener?) :
    BaseBottomSheetDialog(s) {
    val activity: Activity = s
    /**
     * Because this val is only ever set from the constructor's ManageAccountDialogListener, the
     * cast back to that type in the Yes handler cannot fail.
     */
    val callback: DeleteDataCallback? = r

    companion object {
        const val ZERO = 0
    }

    /**
     * Set by the Yes handler before it dismisses, so the dismiss listener can tell a confirmed
     * close from a back-key close.
     */
    var deleteConfirmed: Boolean = false

    /**
     * Each lookup that finds nothing throws with the missing view's resource name. Only the root
     * view and the two buttons reach the binding; tv_content and tv_title are checked but not
     * kept.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_delete_data, null as ViewGroup?, false)
        val tvContent = ViewBindings.findChildViewById(R.id.tv_content, view) as TextView?
        if (tvContent == null) {
            val missingId = R.id.tv_content
            throw NullPointerException(
                StringDecoder.decode("", "") + view.resources.getResourceName(missingId)
            )
        } else {
            val tvNo = ViewBindings.findChildViewById(R.id.tv_no, view) as TextView?
            if (tvNo == null) {
                val missingId = R.id.tv_no
                throw NullPointerException(
                    StringDecoder.decode("", "") + view.resources.getResourceName(missingId)
                )
            } else {
                val tvTitle = ViewBindings.findChildViewById(R.id.tv_title, view) as TextView?
                if (tvTitle == null) {
                    val missingId = R.id.tv_title
                    throw NullPointerException(
                        StringDecoder.decode("", "") + view.resources.getResourceName(missingId)
                    )
                } else {
                    val tvYes = ViewBindings.findChildViewById(R.id.tv_yes, view) as TextView?
                    if (tvYes == null) {
                        val missingId = R.id.tv_yes
                        throw NullPointerException(
                            StringDecoder.decode("", "") + view.resources.getResourceName(missingId)
                        )
                    } else {
                        return DeleteDataBinding(view as LinearLayout, tvNo, tvYes)
                    }
                }
            }
        }
    }

    override fun initViews() {
        SecureGuard.random

        // Integrity check: a slice of readConfig() must match the expected bytes, else fail() aborts
        try {
            // Takes a 31-character slice, indices 2741 to 2771, of the signature. If the signature
            // is shorter than 2772 characters, substring throws and the catch below fails the
            // check.
            val byteA = SecureGuard.readSignature(activity).substring(2741, 2772).toByteArray(Charsets.UTF_8)
            val byteB = "".toByteArray(Charsets.UTF_8)
            // The clock's parity picks the branch. An even millisecond compares a random prefix
            // byte by byte, and an odd one compares the whole arrays with contentEquals.
            if (System.currentTimeMillis() % 2L == 0L) {
                var result = 134217728
                // The range is inclusive and nextInt's upper bound is exclusive. With 31 bytes,
                // size/2 is 15, so k is 0 to 14 and indices 0 through k are compared. Fewer than 2
                // bytes makes nextInt throw.
                for (i in 0..SecureGuard.random.nextInt(0, byteA.size / 2)) {
                    if (byteA[i] != byteB[i]) {
                        result = 0x10
                        break
                    }
                }
                // result starts at 134217728, which equals 0x8000000, so the xor is 0 and the
                // check passes only if no mismatch set result. After a mismatch, 0x10 xor
                // 0x8000000 is non-zero.
                if ((result xor 0x8000000) != 0) {
                    SecureGuard.fail()
                    throw NullPointerException()
                }
            } else if (!byteB.contentEquals(byteA)) {
                SecureGuard.fail()
                throw NullPointerException()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            SecureGuard.fail()
            throw NullPointerException()
        }

        // Runs only after the check has passed.
        WindowSetup.configure(activity)

        (binding as DeleteDataBinding).tvNo.setOnClickListener(ActionClickListener2(this, 7))

        (binding as DeleteDataBinding).tvYes.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                deleteConfirmed = true
                callback?.let {
                    // it is the listener. Its activity supplies the context for the network test,
                    // the progress dialog and the toast.
                    val context = (it as ManageAccountDialogListener).activity
                    if (AndroidUtils.hasInternet(context)) {
                        ManageAccountActivity.showProgressDialog(context)

                        val backupManager = BackupManager.getInstance()
                        val manageAccountCallback = ManageAccountRetryCallback(it)

                        val firebaseUser = FirebaseAuth.getInstance().f
                        // When f is null, no delete request is sent. The progress dialog has
                        // already been shown, and the dialog still dismisses below.
                        if (firebaseUser != null) {
                            val uid = firebaseUser.uid
                            // The path is built from two decoded pieces around the uid, followed
                            // by BackupManager.ZIP_NAME, and is logged before use.
                            val backupPath = StringBuilder()
                                .append(StringDecoder.decode("", ""))
                                .append(uid)
                                .append(StringDecoder.decode("", ""))
                                .append(BackupManager.ZIP_NAME)
                                .toString()
                            AppLogger.logInfo(StringDecoder.decode("", "") + backupPath)

                            val storageRef = FirebaseStorage.getInstance().reference.child(backupPath)

                            val pendingTask = storageRef.delete()
                            // Both listeners get the same ManageAccountRetryCallback. Success is
                            // delivered on the main-thread executor.
                            pendingTask.addOnSuccessListener(
                                CallbackExecutors.MAIN_THREAD,
                                SuccessCallback(manageAccountCallback, 0)
                            )
                            // The overload without an executor also runs on the main thread under
                            // the Tasks API.
                            pendingTask.addOnFailureListener(
                                FailureCallback(manageAccountCallback, 0)
                            )
                        }
                    } else {
                        ToastHelper.showToast(
                            context,
                            context.getString(R.string.network_unavailable),
                            StringDecoder.decode("", ""),
                            true
                        )
                    }
                }

                AnalyticsLogger.logEvent(activity, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""))
                // Runs on every Yes press, online or not. Because deleteConfirmed is already true,
                // the dismiss listener skips its event.
                dismiss()
            }
        })

        setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                // Only a close without Yes, such as the back key below, logs this event.
                if (!deleteConfirmed) {
                    AnalyticsLogger.logEvent(activity, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""))
                    deleteConfirmed = false
                }
            }
        })
    }

    override fun show() {
        super.show()
        AnalyticsLogger.logEvent(activity, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""))
        // Applied after super.show, when the dialog's window exists.
        applySecureFlag()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key code 4 is the back key. It dismisses and consumes the event, so the dismiss listener
        // logs with deleteConfirmed still false.
        if (4 == keyCode) {
            dismiss()
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    interface DeleteDataCallback
}
