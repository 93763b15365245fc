/*
 * Builds and runs the abstract add-account screen. createBinding inflates the layout and builds a
 * ScrollContentBinding, throwing if any required view is missing. initViews then checks a slice of
 * the app digest against stored bytes, lays out the status bar and footer, styles the label,
 * registers click listeners and a local broadcast receiver, and may chain two Lottie animations.
 * Camera and storage permission results pass through PermissionHelper, show messages or a settings
 * dialog, and call abstract hooks that subclasses implement. permissionDialog and resultReceiver
 * live from initViews until onDestroy, and MyApp.initialized makes the entrance animation play
 * once.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import authenticator.two.factor.authentication.otp.MyApp
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ads.AppOpenAdManager
import authenticator.two.factor.authentication.otp.base.event.EventReceiver
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog

import app.base.BaseViewBindingActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastHelper
import app.base.ActivityCallbacks
import app.binding.ScrollContentBinding
import androidx.core.content.res.ResourcesCompat as FontLoader
import helper.ViewHelper
import integrity.IntegrityCheck as IntegrityChecker
import app.debug.settings.ActionClickListener
import app.debug.settings.ViewClickDispatcher
import app.rx.bind.RxUtils
import com.journeyapps.barcodescanner.ScanOptions as ScanOptionsBuilder
import statusbar.StatusBarHelper
import strings.StringDecoder
import app.support.SupportHelper
import app.util.AppLogger
import app.util.ConfigManager
import app.util.DeepLinkManager
import app.util.PermissionHelper
import app.util.Prefs

import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

/**
 * Subclasses must implement isActivityAlive and the four permission hooks. Every lifecycle
 * override here is final, so subclasses can only react through those hooks.
 */
abstract class AddAccountActivity :
    BaseViewBindingActivity<ScrollContentBinding?>(), ActivityCallbacks {
    /**
     * Created on the first showPermissionDialog call and reused afterwards with a new permission
     * type. onDestroy dismisses it and clears it to null.
     */
    @JvmField
    var permissionDialog: PermissionRequireDialog? = null
    /**
     * Set in initViews and registered with LocalBroadcastManager for one action. onDestroy
     * unregisters it and sets it to null, so the null check there skips a second unregister.
     */
    var resultReceiver: EventReceiver? = null
    /**
     * Handler() with no argument binds to the Looper of the constructing thread, which for an
     * activity is the main thread.
     */
    @JvmField
    val handler = Handler()
    @JvmField
    var pendingPermission = false

    /**
     * Works through these steps in order: a first-launch message, the integrity check (which can
     * end the method by throwing), status bar and footer layout, click listeners, the receiver,
     * label styling, the optional load animation and the debounced clicks. Every step dereferences
     * binding!!, so createBinding must already have produced the binding.
     */
    final override fun initViews(savedInstanceState: Bundle?) {
        // A restored activity, for example after rotation, gets a non-null bundle and skips the
        // message, so it shows once per fresh creation.
        if (savedInstanceState == null) {
            // 仅在第一次创建时执行
            if (SupportHelper.isFlagSetCompat(this)) {
                // The message joins ConfigManager's text, a decoded separator and ConfigManager's
                // value. SupportHelper's flag decides whether the primary or the secondary variant
                // is used.
                ViewHelper.showPrimaryMessage(
                    this,
                    StringDecoder.decode("", ""),
                    ConfigManager.getInstance(this)
                        .getText(this) + StringDecoder.decode("", "") +
                            ConfigManager.getInstance(this)
                                .getValue(this)
                )
            } else {
                ViewHelper.showSecondaryMessage(
                    this,
                    StringDecoder.decode("", ""),
                    ConfigManager.getInstance(this)
                        .getText(this) + StringDecoder.decode("", "") +
                            ConfigManager.getInstance(this)
                                .getValue(this)
                )
            }
        }
        // Every path out of this block that does not pass verification ends with
        // IntegrityChecker.fail() and a NullPointerException escaping initViews, so setup below
        // never runs.
        try {
            val signature = IntegrityChecker.digest(this)
            // substring(609, 640) takes the 31 characters at indices 609 to 639. A digest shorter
            // than 640 characters throws StringIndexOutOfBoundsException, which the catch below
            // treats as a failed check.
            val sub = signature.substring(609, 640)
            val currentHash = sub.toByteArray(Charsets.UTF_8)
            // === 校验区 ===
            val expectedHash = "".toByteArray(Charsets.UTF_8)
            val now = System.currentTimeMillis()
            // The parity of the current millisecond picks the comparison: an even time uses the
            // partial byte check and an odd time uses the full array check.
            val verified: Boolean = if (now % 2 == 0L) {
                // 策略A：部分字节比较
                val maxIndex = currentHash.size / 2
                // With 31 bytes, maxIndex is 31 / 2 = 15, so checkIndex falls in the range 0 to
                // 14. The inclusive loop then compares between 1 and 15 leading bytes.
                val checkIndex = IntegrityChecker.random.nextInt(0, maxIndex)
                var fail = false
                for (i in 0..checkIndex) {
                    if (currentHash[i] != expectedHash[i]) {
                        fail = true
                        break
                    }
                }
                !fail
            } else {
                // 策略B：完整字节数组比较
                java.util.Arrays.equals(expectedHash, currentHash)
            }

            // === 验证结果统一处理 ===
            if (!verified) {
                IntegrityChecker.fail()
                // This NullPointerException is itself an Exception, so the catch below also takes
                // it. fail() runs a second time and a new NullPointerException leaves the method.
                throw java.lang.NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // 任何异常都视为校验失败
            IntegrityChecker.fail()
            throw java.lang.NullPointerException()
        }
        // Runs only after the check has passed.
        StatusBarHelper.setup(this)
        // The footer is resized only when DeepLinkManager reports that initial setup is needed.
        if (DeepLinkManager.needsInitialSetup(this)) {
            val barParams = ImmersionBar.with(this)
            barParams.transparentStatusBar()
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .o(binding!!.spacer).i()
            barParams.g()
            val lp: ViewGroup.LayoutParams = binding!!.footer.layoutParams
            val height = getResources().getDimension(R.dimen.dp_56)
            // The height is 56dp plus the status bar height. For example, at density 3 with a 72px
            // status bar: 168 + 72 = 240px.
            lp.height = height.toInt() + com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
            binding!!.footer.layoutParams = lp
            // Despite the variable names, both 18dp values become the left and right padding. The
            // top padding is the status bar height, which pushes the footer content below the bar.
            val footerPaddingTop = getResources().getDimension(R.dimen.dp_18)
            val footerPaddingBottom = getResources().getDimension(R.dimen.dp_18)
            binding!!.footer
                .setPadding(
                    footerPaddingTop.toInt(),
                    com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this),
                    footerPaddingBottom.toInt(),
                    0
                )
        }

        // Card, body and header each get their own listener object built around this activity.
        binding!!.card.setOnClickListener(PermissionClickListener(this))
        binding!!.body
            .setOnClickListener(GuideNextClickListener(this))
        binding!!.header
            .setOnClickListener(PermissionCheckClickListener(this))
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process. The
        // receiver is kept in resultReceiver so that onDestroy can unregister it.
        val filter = IntentFilter()
        filter.addAction(StringDecoder.decode("", ""))
        resultReceiver = EventReceiver(this)
        BroadcastHelper.getInstance(this)
            .registerReceiver(resultReceiver!!, filter)
        // When ConfigManager's text matches the decoded string, the label is styled as a padded
        // button with a bold font. Otherwise it is drawn as underlined text.
        if (TextUtils.equals(
                ConfigManager.getInstance(this)
                    .getText(this),
                StringDecoder.decode("", "")
            )
        ) {
            // 设置上下padding
            val paddingLeft = getResources().getDimension(R.dimen.dp_20)
            val paddingRight = getResources().getDimension(R.dimen.dp_12)
            // Despite their names, paddingLeft (20dp) becomes the top padding and paddingRight
            // (12dp) the bottom padding of the buttons view; start and end stay at 0.
            val label: View = binding!!.buttons
            label.setPaddingRelative(
                0, paddingLeft.toInt(),
                0, paddingRight.toInt()
            )
            binding!!.label
                .setBackgroundResource(R.drawable.guide_button_background)
            // The label gets 31dp start and end padding and 13dp top and bottom padding.
            val paddingPLeft = getResources().getDimension(R.dimen.dp_31)
            val paddingBottom = getResources().getDimension(R.dimen.dp_13)
            binding!!.label
                .setPaddingRelative(
                    paddingPLeft.toInt(),
                    paddingBottom.toInt(),
                    paddingPLeft.toInt(),
                    paddingBottom.toInt()
                )
            val typeface = FontLoader.getFont(this, R.font.lato_bold)
            binding!!.label.setTypeface(typeface)
        } else {
            // Assigning flags replaces every paint flag with the underline flag alone, which
            // clears anti-aliasing. That is why the next statement turns anti-aliasing back on.
            binding!!.label
                .getPaint().flags = Paint.UNDERLINE_TEXT_FLAG
            binding!!.label
                .getPaint().isAntiAlias = true
        }
        // Plays only when ConfigManager's value matches and DeepLinkManager.linkHandled is set.
        if (TextUtils.equals(
                ConfigManager.getInstance(this)
                    .getValue(this),
                StringDecoder.decode("", "")
            )
            && DeepLinkManager.linkHandled
        ) {
            // Clearing the flag first means a later initViews does not replay the sequence until
            // something sets linkHandled again.
            DeepLinkManager.linkHandled = false
            binding!!.loading.visibility = View.VISIBLE
            binding!!.loading.i()
            // The loading view shows first. When it ends, it hides itself and reveals the second
            // animation view, which hides itself when its own animation ends.
            binding!!.loading.c(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding!!.loading.visibility = View.GONE
                    binding!!.animation.visibility = View.VISIBLE
                    binding!!.animation.i()
                }
            })
            binding!!.animation
                .c(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding!!.animation.visibility = View.GONE
                    }
                })
        }
        // Both listeners go through RxUtils' debounced wrapper, so repeated fast taps on the label
        // or image are not each delivered.
        RxUtils.setDebouncedOnClickListener(
            ViewClickDispatcher(this, 2),
            binding!!.label
        )
        RxUtils.setDebouncedOnClickListener(
            ActionClickListener(this, 1),
            binding!!.image
        )
    }

    /**
     * 显示权限引导对话框
     * 提示用户需要授予权限才能使用该功能
     */
    fun showPermissionDialog(permissionType: PermissionRequireDialog.PermissionType) {
        // The listener is set on the builder before the dialog is constructed, so the single
        // dialog instance keeps it for its whole life.
        if (permissionDialog == null) {
            val builder = PermissionRequireDialog.Builder(this)
            builder.listener = PermissionDialogListener(this)
            permissionDialog = PermissionRequireDialog(builder)
        }
        // The type is updated on every call, even when the dialog is being reused.
        permissionDialog?.let {
            it.setPermissionType(permissionType)
            it.show()
            // The dismiss listener is replaced on each call, so it always carries the most recent
            // permission type.
            it.setOnDismissListener(PermissionDismissListener(this, permissionType))
        }
    }

    /**
     * 启动扫码界面
     */
    fun startScanActivity() {
        // Opens ScanActivity as the capture screen, limited to one decoded barcode format, with
        // orientation unlocked and the beep turned off through extras.
        val integrator = ScanOptionsBuilder()
        integrator.setCaptureActivity(ScanActivity::class.java)
        integrator.setDesiredBarcodeFormats(java.util.Arrays.asList(StringDecoder.decode("", "")))
        val falseObj = java.lang.Boolean.FALSE
        integrator.addExtra("SCAN_ORIENTATION_LOCKED", falseObj)
        integrator.addExtra("BEEP_ENABLED", falseObj)
        // Launched with startActivity, not for a result, so this launch sends nothing back to
        // onActivityResult.
        startActivity(integrator.createScanIntent(this))
    }

    /** The scan card's click once the camera is allowed: opens the scanner. */
    fun onAddClick() = startScanActivity()

    /**
     * Open ads are refused while billingFlowActive is true. onRequestPermissionsResult sets that
     * flag, so after any permission result this screen refuses open ads until the flag is cleared.
     */
    final override fun allowsOpenAd(): Boolean {
        val isBillingFlow = AppOpenAdManager.billingFlowActive
        return !isBillingFlow
    }

    /**
     * Runs the base handling first, then closes the screen only when the action equals the decoded
     * string.
     */
    final override fun onEvent(intent: Intent, action: String?) {
        super.onEvent(intent, action)
        if (StringDecoder.decode("", "") == action) {
            finish()
        }
    }

    /**
     * Only the result code is checked. Any request code with result 1002 opens
     * PictureSelectorActivity.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 结果码为1002时打开图片选择界面
        if (resultCode == 1002) {
            val intent = Intent(this, PictureSelectorActivity::class.java)
            startActivity(intent)
        }
    }


    /**
     * A dialog still showing when its activity is destroyed would leak its window, so it is
     * dismissed before the reference is dropped.
     */
    final override fun onDestroy() {
        super.onDestroy()
        if (permissionDialog != null && permissionDialog?.isShowing == true) {
            permissionDialog?.dismiss()
        }
        permissionDialog = null
        if (resultReceiver != null) {
            BroadcastHelper.getInstance(this)
                .unregisterReceiver(resultReceiver!!)
            resultReceiver = null
        }
    }


    /**
     * The back key always calls the subclass hook isActivityAlive and returns true, so default
     * back handling never runs for it. All other keys go to the base class.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            isActivityAlive()
            return true // 拦截返回键
        }
        return super.onKeyDown(keyCode, event)
    }

    abstract fun isActivityAlive()

    /**
     * 权限请求结果回调
     */
    @Deprecated("Deprecated in Java")
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Sets billingFlowActive after every result, whatever the request code. allowsOpenAd reads
        // this flag.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppOpenAdManager.billingFlowActive = true

        // Only codes 107 and 108 are handled. Any other request code produces no message and calls
        // no hook.
        when (requestCode) {
            // PermissionHelper receives the decoded permission name and the grant results, then
            // calls exactly one of the three callbacks below.
            CAMERA_PERMISSION_REQUEST -> {
                // 使用PermissionHelper处理结果
                PermissionHelper.handleResult(
                    this,
                    StringDecoder.decode("", ""),
                    grantResults,
                    object : PermissionHelper.PermissionCallback {
                        // Shows the A or B message, depending on SupportHelper's flag, then stores
                        // false in the preference.
                        override fun onDenied() {
                            if (!SupportHelper.isFlagSetCompat(this@AddAccountActivity)) {
                                ViewHelper.showOptionA(
                                    this@AddAccountActivity,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            } else {
                                ViewHelper.showOptionB(
                                    this@AddAccountActivity,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            }
                            Prefs
                                .putBoolean2(
                                    this@AddAccountActivity, StringDecoder.decode("", ""), false
                                )
                        }

                        // After the message, the granted path calls the subclass hook named
                        // onScanPermissionDenied.
                        override fun onGranted() {
                            if (!SupportHelper.isFlagSetCompat(this@AddAccountActivity)) {
                                ViewHelper.showOptionA(
                                    this@AddAccountActivity,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            } else {
                                ViewHelper.showOptionB(
                                    this@AddAccountActivity,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            }
                            onScanPermissionDenied()
                        }

                        /**
                         * 处理权限被拒绝的情况
                         */
                        override fun onRejected() {
                            // The stored boolean is read with a default of true, so when nothing
                            // has been stored the message path runs.
                            if (Prefs
                                    .getBoolean2(
                                        this@AddAccountActivity,
                                        StringDecoder.decode("", ""), true
                                    )
                            ) {
                                if (!SupportHelper.isFlagSetCompat(this@AddAccountActivity)) {
                                    ViewHelper.showOptionA(
                                        this@AddAccountActivity,
                                        StringDecoder.decode("", ""),
                                        StringDecoder.decode("", "")
                                    )
                                } else {
                                    ViewHelper.showOptionB(
                                        this@AddAccountActivity,
                                        StringDecoder.decode("", ""),
                                        StringDecoder.decode("", "")
                                    )
                                }
                            } else { // 第N次拒绝权限 显示设置引导对话框
                                // Takes this branch when the stored value is false, for example
                                // after an earlier rejection that wrote false below. Instead of a
                                // message, it shows the settings-guide dialog for the camera.
                                showPermissionDialog(PermissionRequireDialog.PermissionType.CAMERA)
                                AppLogger.log(StringDecoder.decode("", ""))
                            }
                            // false is always written after a rejection, so with the same key a
                            // first rejection shows the message and the next one shows the dialog.
                            Prefs.putBoolean2(
                                this@AddAccountActivity, StringDecoder.decode("", ""), false
                            )
                        }
                    })
            }

            // Same flow as the camera case, but the permission name comes from
            // PermissionHelper.getPermissionString and the C and D messages are used.
            STORAGE_PERMISSION_REQUEST -> {
                // 使用PermissionHelper处理结果
                PermissionHelper.handleResult(
                    this,
                    PermissionHelper.getPermissionString(this),
                    grantResults,
                    object : PermissionHelper.PermissionCallback {
                        override fun onDenied() {
                            if (!SupportHelper.isFlagSetCompat(this@AddAccountActivity)) {
                                ViewHelper.showOptionC(
                                    this@AddAccountActivity,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            } else {
                                ViewHelper.showOptionD(
                                    this@AddAccountActivity,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            }
                            Prefs
                                .putBoolean2(
                                    this@AddAccountActivity, StringDecoder.decode("", ""), false
                                )
                        }

                        // After the message, the granted path calls the subclass hook named
                        // onStoragePermissionDenied.
                        override fun onGranted() {
                            if (!SupportHelper.isFlagSetCompat(this@AddAccountActivity)) {
                                ViewHelper.showOptionC(
                                    this@AddAccountActivity,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            } else {
                                ViewHelper.showOptionD(
                                    this@AddAccountActivity,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            }
                            onStoragePermissionDenied()
                        }

                        /**
                         * 处理权限被拒绝的情况
                         */
                        override fun onRejected() {
                            // Reads with a default of true, exactly as in the camera case: no
                            // stored value leads to the message path.
                            if (Prefs
                                    .getBoolean2(
                                        this@AddAccountActivity,
                                        StringDecoder.decode("", ""), true
                                    )
                            ) {
                                if (!SupportHelper.isFlagSetCompat(this@AddAccountActivity)) {
                                    ViewHelper.showOptionC(
                                        this@AddAccountActivity,
                                        StringDecoder.decode("", ""),
                                        StringDecoder.decode("", "")
                                    )
                                } else {
                                    ViewHelper.showOptionD(
                                        this@AddAccountActivity,
                                        StringDecoder.decode("", ""),
                                        StringDecoder.decode("", "")
                                    )
                                }
                            } else { // 第N次拒绝权限 显示设置引导对话框
                                // Shows the settings dialog for the storage type and logs a
                                // decoded message.
                                showPermissionDialog(PermissionRequireDialog.PermissionType.STORAGE)
                                AppLogger.log(StringDecoder.decode("", ""))
                            }
                            // false is always written after a storage rejection as well.
                            Prefs.putBoolean2(
                                this@AddAccountActivity, StringDecoder.decode("", ""), false
                            )
                        }
                    })
            }
        }
    }

    abstract fun onManualPermissionDenied()

    abstract fun onGalleryPermissionDenied()

    /**
     * Called from the storage onGranted callback.
     */
    abstract fun onStoragePermissionDenied()

    /**
     * Called from the camera onGranted callback.
     */
    abstract fun onScanPermissionDenied()

    /**
     * 首次显示时播放入场动画
     */
    final override fun onResume() {
        super.onResume()
        // MyApp.initialized is app-wide state, so once set, later resumes of any instance skip the
        // entrance animation.
        if (!MyApp.initialized) {
            // Posting to the header runs the block after layout, when heights are real. animateIn
            // needs the height to work out its offset.
            binding!!.header.post(object : Runnable {
                override fun run() {
                    // All three views are set to alpha 0 before the delayed animators start.
                    binding!!.card.alpha = 0f
                    binding!!.body.alpha = 0f
                    binding!!.header.alpha = 0f

                    // The start delays of 0, 100 and 150 ms make card, body and header appear one
                    // after another.
                    animateIn(binding!!.card, 0)
                    animateIn(binding!!.body, 100)
                    animateIn(binding!!.header, 150)
                    MyApp.initialized = true
                }
            })
        }
    }

    /**
     * Only calls super. Marking it final stops subclasses from overriding it.
     */
    final override fun onStop() {
        super.onStop()
    }

    /**
     * The getter always returns true.
     */
    val isImmersiveEnabled: Boolean
        get() = true

    /**
     * Inflates with no parent and attachToRoot false. The root must be a ScrollView, otherwise the
     * cast passed to the binding throws ClassCastException.
     */
    final override fun createBinding(inflater: LayoutInflater): ScrollContentBinding {
        val view = inflater.inflate(R.layout.activity_blue_white_add, null, false)
        // 逐个查找子视图，任一缺失时抛出异常
        var id = R.id.cl_gallery
        val clGallery = ViewHelper.findChildViewById(id, view) as ConstraintLayout?
        if (clGallery != null) {
            id = R.id.cl_manually
            val clManually = ViewHelper.findChildViewById(id, view) as ConstraintLayout?
            if (clManually != null) {
                id = R.id.cv_scan
                val cvScan = ViewHelper.findChildViewById(id, view) as CardView?
                if (cvScan != null) {
                    id = R.id.finger_animator
                    val fingerAnimator = ViewHelper.findChildViewById(id, view) as LottieAnimationView?
                    if (fingerAnimator != null) {
                        id = R.id.iv_close
                        val ivClose = ViewHelper.findChildViewById(id, view) as ImageView?
                        if (ivClose != null) {
                            id = R.id.iv_gallery
                            // ivGallery, the arrows, icons and most text views are only checked
                            // for presence. They must exist even though the binding does not
                            // receive them.
                            val ivGallery = ViewHelper.findChildViewById(id, view) as ImageView?
                            if (ivGallery != null) {
                                id = R.id.iv_gallery_into
                                val ivGalleryInto = ViewHelper.findChildViewById(id, view) as ImageView?
                                if (ivGalleryInto != null) {
                                    id = R.id.iv_manual
                                    val ivManual = ViewHelper.findChildViewById(id, view) as ImageView?
                                    if (ivManual != null) {
                                        id = R.id.iv_manual_into
                                        val ivManualInto = ViewHelper.findChildViewById(id, view) as ImageView?
                                        if (ivManualInto != null) {
                                            id = R.id.iv_scan
                                            val ivScan = ViewHelper.findChildViewById(id, view) as ImageView?
                                            if (ivScan != null) {
                                                id = R.id.iv_scan_into
                                                val ivScanInto = ViewHelper.findChildViewById(id, view) as ImageView?
                                                if (ivScanInto != null) {
                                                    id = R.id.ll_add
                                                    val llAdd = ViewHelper.findChildViewById(id, view) as ConstraintLayout?
                                                    if (llAdd != null) {
                                                        id = R.id.ll_guide
                                                        val llGuide = ViewHelper.findChildViewById(id, view) as LinearLayoutCompat?
                                                        if (llGuide != null) {
                                                            id = R.id.scan_btn_animator
                                                            val scanBtnAnimator = ViewHelper.findChildViewById(id, view) as LottieAnimationView?
                                                            if (scanBtnAnimator != null) {
                                                                id = R.id.statusBar
                                                                val statusBar: View? = ViewHelper.findChildViewById(id, view)
                                                                if (statusBar != null) {
                                                                    id = R.id.toolbar
                                                                    val toolbar = ViewHelper.findChildViewById(id, view) as ConstraintLayout?
                                                                    if (toolbar != null) {
                                                                        id = R.id.tv_galerry_provider
                                                                        val tvGaleryProvider = ViewHelper.findChildViewById(id, view) as TextView?
                                                                        if (tvGaleryProvider != null) {
                                                                            id = R.id.tv_guide_tip
                                                                            val tvGuideTip = ViewHelper.findChildViewById(id, view) as TextView?
                                                                            if (tvGuideTip != null) {
                                                                                id = R.id.tv_main_title
                                                                                val tvMainTitle = ViewHelper.findChildViewById(id, view) as TextView?
                                                                                if (tvMainTitle != null) {
                                                                                    id = R.id.tv_maunal
                                                                                    val tvMaunal = ViewHelper.findChildViewById(id, view) as TextView?
                                                                                    if (tvMaunal != null) {
                                                                                        id = R.id.tv_scan
                                                                                        val tvScan = ViewHelper.findChildViewById(id, view) as TextView?
                                                                                        if (tvScan != null) {
                                                                                            // Reached only when all 20 lookups succeeded. The
                                                                                            // binding receives the root plus 10 of the found
                                                                                            // views.
                                                                                            return ScrollContentBinding(
                                                                                                view as ScrollView,
                                                                                                clGallery,
                                                                                                clManually,
                                                                                                cvScan,
                                                                                                fingerAnimator,
                                                                                                ivClose,
                                                                                                llGuide,
                                                                                                scanBtnAnimator,
                                                                                                statusBar,
                                                                                                toolbar,
                                                                                                tvGuideTip
                                                                                            )
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown when any lookup returned null. For example, if iv_gallery is missing, id still
        // holds R.id.iv_gallery and the message ends with that view's resource name.
        throw java.lang.NullPointerException(
            StringDecoder.decode("", "") + view.resources.getResourceName(id)
        )
    }

    /**
     * STATE_IDLE is exposed to Java callers as a static field.
     */
    companion object {
        @JvmField
        val STATE_IDLE: Int = 0

        /**
         * These request codes must match the codes passed when the permissions were requested, or
         * onRequestPermissionsResult ignores the result.
         */
        private const val CAMERA_PERMISSION_REQUEST = 107

        private const val STORAGE_PERMISSION_REQUEST = 108

        @JvmStatic
        fun animateIn(v: ViewGroup, delay: Long) {
            // Integer division: a 301px view gets distance 150, so it starts 150px away and moves
            // back to 0.
            val distance = v.height / 2
            val set = AnimatorSet()
            // Both animators share the 300 ms duration and the accelerate-decelerate curve set on
            // the AnimatorSet.
            set.interpolator = AccelerateDecelerateInterpolator()
            set.duration = 300
            val scale = ObjectAnimator.ofFloat(
                v,
                StringDecoder.decode("", ""),
                0f,
                1f
            )
            val translation = ObjectAnimator.ofFloat(
                v,
                StringDecoder.decode("", ""),
                distance.toFloat(),
                0f
            )
            // The two animators run together, starting after the given delay in milliseconds.
            set.play(scale).with(translation)
            set.startDelay = delay
            set.start()
        }
    }
}
