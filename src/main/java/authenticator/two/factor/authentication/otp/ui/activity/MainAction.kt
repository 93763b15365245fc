package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.binding.ActivityMainBinding
import authenticator.two.factor.authentication.otp.ui.fragment.OldUserFragment
import authenticator.two.factor.authentication.otp.ui.fragment.PasswordFragment
import authenticator.two.factor.authentication.otp.ui.view.ChristmasDialogView.OnChristmasDialogListener
import authenticator.two.factor.authentication.otp.view.WidgetHelper

/**
 * The main screen's steps, one per [kind]: 0 Remote Config loaded (the holiday offer may show),
 * 2 the screen was recreated (no loading cover is left), 3 a click on the autofill guide,
 * 5 the holiday offer's buttons, 6 the offer has closed, 8 a local backup was imported,
 * 9 the import asked for before the screen was recreated, 10 the backup reminder was confirmed.
 */
class MainAction(val activity: MainActivity, val kind: Int) :
    Runnable, WidgetHelper, OnChristmasDialogListener, ChristmasDialogListener {

    private val binding: ActivityMainBinding get() = activity.binding as ActivityMainBinding

    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        when (kind) {
            0 -> activity.checkChristmasDialog()
            2 -> {
                activity.touchBlocked = false
                activity.hideImportLoading()
            }
            8 -> {
                MainActivity.importCompleted = true
                OldUserFragment.accountsImported = true
                activity.hideImportLoading()
            }
            9 -> MainActivity.importPendingUri(activity)
            10 -> binding.tabLayout.tabBinding.settingsTab.performClick()
        }
    }

    /** The autofill guide: its button opens the system's autofill choice, any other click closes it. */
    override fun onAction(view: View) {
        binding.autoFillGuideDialog.visibility = View.GONE
        binding.autoFillGuideDialog.guideBinding?.lottieView?.cancelAnimation()
        if (view.id == binding.autoFillGuideDialog.guideBinding?.textButton?.id) {
            MainActivity.pendingAutoFillTarget = PasswordFragment.source
            MainActivity.autoFillPending = true
            val intent = Intent(Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE)
            intent.data = Uri.parse("package:" + activity.packageName)
            try {
                activity.autoFillLauncher.launch(intent)
            } catch (e: Exception) {
                MainActivity.autoFillPending = false
            }
        }
    }

    override fun onClose() {
        binding.christmasDialogView.dismiss(MainAction(activity, 6), true)
    }

    override fun onGet() {
        binding.christmasDialogView.dismiss(MainAction(activity, 6), false)
    }

    /** The holiday offer has gone; taking it ([closeDialog] false) opens the plans. */
    override fun onClick(closeDialog: Boolean) {
        MainActivity.guideVisible = false
        if (!closeDialog && !activity.isFinishing) {
            activity.startActivity(Intent(activity, SubscriptionActivity::class.java))
        }
    }
}
