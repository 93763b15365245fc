/*
 * Screen for adding accounts. initView logs a launch event, checks the app signature, sizes the
 * top bar and action button, wires the click handlers and registers a receiver whose matching
 * event closes the screen. The action button chooses scanning, gallery import or manual entry from
 * its current label; scanning and gallery may first show an interstitial, depending on the A/B
 * group, and gallery and manual entry pass the app lock first. Back goes through showAdAndExit,
 * and onDestroy releases the dialog and receiver that were set up earlier.
 * AppOpenAdManager.skipNextAd, set on every permission result, blocks both the open-app ad and the
 * runnable posted on resume.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import authenticator.two.factor.authentication.otp.MyApp
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ad.AppOpenAdManager
import authenticator.two.factor.authentication.otp.ad.InterstitialAdHelper
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog.Builder as PermissionDialogBuilder
import authenticator.two.factor.authentication.otp.base.event.EventReceiver
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog.PermissionType
import authenticator.two.factor.authentication.otp.util.AbTestUtils
import authenticator.two.factor.authentication.otp.util.CommonUtils
import authenticator.two.factor.authentication.otp.util.EventLogger
import authenticator.two.factor.authentication.otp.util.LockHelper
import app.util.PermissionHelper as MediaPermissionUtils
import app.util.PermissionHelper as PermissionResultHelper
import authenticator.two.factor.authentication.otp.util.SpManager

import broadcast.EventBroadcaster
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import app.base.BaseActivity
import app.binding.ActivityBlueWhiteAddBinding
import helper.ScreenHelper
import app.base.ActivityCallbacks as ActivityListener
import com.journeyapps.barcodescanner.ScanOptions as IntentBuilder
import androidx.core.content.res.ResourcesCompat as FontLoader
import statusbar.StatusBarCache as ScreenInfo
import integrity.IntegrityCheck as SignatureChecker

import java.util.Arrays

class BlueWhiteAddActivity : BaseActivity<ActivityBlueWhiteAddBinding>(), ActivityListener {
    /**
     * Built on the first showPermissionDialog call, reused after that, and cleared in onDestroy.
     */
    var permissionDialog: PermissionRequireDialog? = null

    /**
     * Registered in initView and unregistered then nulled in onDestroy; the two calls must stay
     * paired.
     */
    var eventReceiver: EventReceiver? = null

    var adsShown = false

    val handler: Handler = Handler()

    override fun isMainScreen(): Boolean {
        return true
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityBlueWhiteAddBinding {
        return ActivityBlueWhiteAddBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A null bundle means a fresh open, not a recreation after rotation or restore, so the
        // event is logged once per open.
        if (savedInstanceState == null) {
            if (AbTestUtils.isTestGroup(this)) {
                EventLogger.logTestEvent(this, com.facebook.appevents.m_2.e("", ""), "")
            } else {
                EventLogger.logEvent(this, com.facebook.appevents.m_2.e("", ""), "")
            }
        }
        ScreenHelper.setup(this)

        // Verify the app signature, comparing either a random-length prefix or the whole value
        try {
            // Takes the 31 characters at indices 92 to 122; a shorter signature throws here and
            // reaches the catch, which calls fail.
            val signature = SignatureChecker.getSignature(this).substring(92, 123)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The parity of the current time picks the branch, so the partial and full comparisons
            // alternate unpredictably between launches.
            if (System.currentTimeMillis() % 2 == 0L) {
                // nextInt(0, size / 2) returns a value in [0, size / 2); for 31 bytes that is 0 to
                // 14, and the loop compares indices 0 through checkCount inclusive.
                val checkCount = SignatureChecker.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > checkCount) {
                        // 134217728 is 0x8000000, so the xor below is zero only when every
                        // compared byte matched.
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        // 16 xor 0x8000000 is nonzero, so a mismatch always reaches fail.
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }

        // Outside immersive style the top bar keeps the height and padding from its layout.
        if (CommonUtils.isImmersiveStyle(this)) {
            ImmersionBar.with(this).let { immersionBar ->
                immersionBar.transparentStatusBar()
                immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                immersionBar.titleBar(binding!!.statusBarView)
                immersionBar.keyboardEnable(true)
                immersionBar.init()
            }

            // Extend the top bar by the status bar height
            val params = binding!!.topBarLayout.layoutParams
            // Height is top_bar_height plus the status bar height. The cached ScreenInfo value is
            // used when positive; otherwise ImmersionBar is asked. For example, a 168px bar and a
            // 72px status bar give 240px.
            params.height = (resources.getDimension(R.dimen.top_bar_height)
                .toInt() + (if (ScreenInfo.statusBarHeight <= 0) com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this) else ScreenInfo.statusBarHeight))
            binding!!.topBarLayout.layoutParams = params
            // The top padding equals the status bar height, with the same fallback, so the bar's
            // content sits below the status bar.
            binding!!.topBarLayout.setPadding(
                resources.getDimension(R.dimen.common_padding_16).toInt(),
                (if (ScreenInfo.statusBarHeight <= 0) com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this) else ScreenInfo.statusBarHeight),
                resources.getDimension(R.dimen.common_padding_16).toInt(),
                0
            )
        }


        // One listener class serves all three views, told apart by the index 0, 1 or 2.
        binding!!.optionCard.setOnClickListener(BlueWhiteAddClickListener(this, 0))
        binding!!.secondaryOptionLayout.setOnClickListener(BlueWhiteAddClickListener(this, 1))
        binding!!.primaryOptionLayout.setOnClickListener(BlueWhiteAddClickListener(this, 2))


        // A broadcast with this action reaches onEvent through the receiver created next.
        val filter = IntentFilter()
        filter.addAction(com.facebook.appevents.m_2.e("", ""))
        eventReceiver = EventReceiver(this)
        EventBroadcaster.getInstance(this).register(eventReceiver!!, filter)


        val defaultVerticalPadding = resources.getDimension(R.dimen.common_margin_24)
        val spacingSizeVal = resources.getDimension(R.dimen.blue_white_add_bottom_padding)
        binding!!.contentLayout.setPaddingRelative(
            0,
            defaultVerticalPadding.toInt(),
            0,
            spacingSizeVal.toInt()
        )
        binding!!.actionButton.setBackgroundResource(R.drawable.shape_solid_gradient_start_top_e74baf_e9c946_237bff_6cbbff_br_40dp)

        val padding = resources.getDimension(R.dimen.blue_white_add_button_padding_horizontal)
        val padding2 = resources.getDimension(R.dimen.blue_white_add_button_padding_vertical)
        binding!!.actionButton.setPaddingRelative(
            padding.toInt(),
            padding2.toInt(),
            padding.toInt(),
            padding2.toInt()
        )

        val typeFace = FontLoader.getFont(this, R.font.rubik_semi_bold)
        binding!!.actionButton.typeface = typeFace

        // The guide plays only for the control group, and clearing the flag first keeps it from
        // playing again while the flag stays false.
        if (CommonUtils.showAddGuide) {
            if (!AbTestUtils.isTestGroup(this)) {
                CommonUtils.showAddGuide = false
                binding!!.guideAnimation.visibility = View.VISIBLE
                // Cancelling before the listeners are added starts playback from a known state.
                binding!!.guideAnimation.cancelAnimation()
                binding!!.guideAnimation.addAnimatorListener(BlueWhiteAddAnimatorListener(this, 0))
                binding!!.iconAnimation.addAnimatorListener(BlueWhiteAddAnimatorListener(this, 1))
            }
        }

        // Taps within 1000 ms of the last one are ignored. The action comes from comparing the
        // button's displayed text with string resources, so any label other than the two checked
        // falls through to manual add.
        app.util.UiHelpers.setDebouncedClick(binding!!.actionButton, 1000L, {
            when (binding!!.actionButton.text) {
                getString(R.string.scan_qr_code) -> {
                    showAdThenScanner()
                }

                getString(R.string.import_from_gallery_capital) -> {
                    showAdThenPicker()
                }

                else -> {
                    openManualAdd()
                }
            }
        })


        app.util.UiHelpers.setDebouncedClick(binding!!.actionIcon, 1000L, {
            openManualAdd()
        })
    }


    /**
     * Starts the journeyapps scanner with ScanActivity as its capture screen, orientation unlocked
     * and beep off; it uses startActivity, so no scan result returns to this activity.
     */
    fun openScanner() {
        val builder = IntentBuilder()
        builder.setCaptureActivity(ScanActivity::class.java)
        builder.setPrompt(com.facebook.appevents.m_2.e("", ""))
        builder.setOrientationLocked(false)
        builder.setBeepEnabled(false)
        startActivity(builder.createScanIntent(this))
    }

    /**
     * The unlock screen is skipped when the session is already unlocked or the lock is turned off.
     */
    fun openManualAdd() {
        EventLogger.addSource = com.facebook.appevents.m_2.e("", "")
        if (CommonUtils.isUnlocked(this) || !SpManager.getInstance(this).isLockEnabled()) {
            ManuallyAddActivity.start(this)
        } else {
            LockHelper.startUnlock(this)
        }
    }

    /**
     * Unlike openManualAdd, the locked path waits for a result under request code 1001, and
     * onActivityResult then opens the picker.
     */
    fun openPictureSelector() {
        EventLogger.addSource = com.facebook.appevents.m_2.e("", "")
        if (CommonUtils.isUnlocked(this) || !SpManager.getInstance(this).isLockEnabled()) {
            startActivity(Intent(this, PictureSelectorActivity::class.java))
        } else {
            startActivityForResult(LockHelper.createUnlockIntent(this), 1001)
        }
    }

    /**
     * The test group always sees the ad, with callback 1. The control group sees one only while
     * media permission is missing, with callback 2; otherwise it goes straight to the picker.
     */
    fun showAdThenPicker() {
        if (AbTestUtils.isTestGroup(this)) {
            EventLogger.adScene = com.facebook.appevents.m_2.e("", "")
            InterstitialAdHelper.show(this, BlueWhiteAddAdCallback(this, 1))
        } else {
            EventLogger.adScene = com.facebook.appevents.m_2.e("", "")
            if (MediaPermissionUtils.isGranted(this)) {
                openPictureSelector()
            } else {
                InterstitialAdHelper.show(this, BlueWhiteAddAdCallback(this, 2))
            }
        }
    }

    /**
     * Only the test group passes through an interstitial; the control group opens the scanner
     * directly.
     */
    fun showAdThenScanner() {
        if (AbTestUtils.isTestGroup(this)) {
            EventLogger.adScene = com.facebook.appevents.m_2.e("", "")
            InterstitialAdHelper.show(this, BlueWhiteAddAdCallback(this, 3))
        } else {
            openScanner()
        }
    }

    /**
     * The builder and its listener run only on the first call; later calls reuse the dialog and
     * update just its permission type.
     */
    fun showPermissionDialog(permissionType: PermissionType?) {
        if (permissionDialog == null) {
            val builder = PermissionDialogBuilder(this as Activity)
            builder.listener = BlueWhiteAddPermissionCallback(this, 1)
            permissionDialog = builder.build()
        }

        permissionDialog!!.setPermission(1, permissionType)
        permissionDialog!!.show()
        // The dismiss listener is replaced on every call so it carries the latest permissionType.
        permissionDialog!!.setOnDismissListener(BlueWhiteAddDismissListener(this, permissionType))
    }


    /**
     * Every event goes to super first; only the matching name closes the screen.
     */
    public override fun onEvent(intent: Intent?, eventName: String?) {
        super.onEvent(intent, eventName)
        if (com.facebook.appevents.m_2.e("", "") == eventName) {
            finish()
        }
    }

    /**
     * Both branches show the ad with the same callback and differ only in the adScene value
     * logged.
     */
    fun showAdAndExit() {
        if (AbTestUtils.isTestGroup(this)) {
            EventLogger.adScene = com.facebook.appevents.m_2.e("", "")
            InterstitialAdHelper.show(this, BlueWhiteAddAdCallback(this, 0))
        } else {
            EventLogger.adScene = com.facebook.appevents.m_2.e("", "")
            InterstitialAdHelper.show(this, BlueWhiteAddAdCallback(this, 0))
        }
    }

    /**
     * The open-app ad is blocked while skipNextAd is set.
     */
    override fun allowsOpenAd(): Boolean {
        return !AppOpenAdManager.skipNextAd
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, not requestCode, so a 1002 result from any activity started
        // for a result opens the picker.
        if (resultCode == 1002) {
            val intent = Intent(this, PictureSelectorActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dismiss permission dialog if showing
        if (permissionDialog != null && permissionDialog!!.isShowing()) {
            permissionDialog!!.dismiss()
        }
        permissionDialog = null

        // Unregister event receiver
        if (eventReceiver != null) {
            EventBroadcaster.getInstance(this).unregister(eventReceiver!!)
            eventReceiver = null
        }
    }

    /**
     * Returning true consumes the back key, so the screen does not close by default; leaving is
     * handed to the ad callback.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showAdAndExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Set before the result is handled so the resume that follows the system permission prompt
        // shows no open-app ad and posts no runnable.
        AppOpenAdManager.skipNextAd = true
        when (requestCode) {
            // Code 107 uses a fixed permission string and 108 a string from getPermissionString;
            // any other code only sets the flag.
            107 -> PermissionResultHelper.handleResult(
                this,
                com.facebook.appevents.m_2.e("", ""),
                grantResults,
                BlueWhiteAddPermissionCallback(this, 2)
            )

            108 -> PermissionResultHelper.handleResult(
                this,
                PermissionResultHelper.getPermissionString(this),
                grantResults,
                BlueWhiteAddPermissionCallback(this, 0)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (!AppOpenAdManager.skipNextAd) {
            // Posting defers the runnable until the view's message queue runs, after the resume
            // finishes.
            binding!!.primaryOptionLayout.post(BlueWhiteAddRunnable(this, 1))
        }
    }

    companion object {
        const val MODE_DEFAULT: Int = 0

        @JvmStatic
        fun animateGroupIn(group: ViewGroup, delay: Long) {
            val halfHeight: Int = group.height / 2
            val animatorSet = AnimatorSet()
            animatorSet.interpolator = AccelerateDecelerateInterpolator()
            animatorSet.setDuration(300)
            val appearAnimator = ObjectAnimator.ofFloat(
                group,
                com.facebook.appevents.m_2.e("", ""),
                *floatArrayOf(0f, 1f)
            )
            val slideAnimator = ObjectAnimator.ofFloat(
                group,
                com.facebook.appevents.m_2.e("", ""),
                *floatArrayOf(halfHeight.toFloat(), 0f)
            )
            // play(...).with(...) starts both animators at the same moment under the set's shared
            // duration and interpolator.
            animatorSet.play(appearAnimator).with(slideAnimator)
            animatorSet.startDelay = delay
            animatorSet.start()
        }
    }
}
