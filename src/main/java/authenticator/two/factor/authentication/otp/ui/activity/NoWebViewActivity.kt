/*
 * Screen that offers to install the Android WebView package. initViews runs setup and an integrity
 * check, configures the system bars, sizes the toolbar around the status bar and wires the close
 * and install buttons. createBinding checks that every required view exists before building
 * NoWebViewBinding.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import authenticator.two.factor.authentication.otp.R
import app.base.ViewBindingActivity as BaseViewBindingActivity
import com.gyf.immersionbar.BarHide
import app.binding.NoWebViewBinding
import integrity.IntegrityCheck as IntegrityGuard
import app.rx.bind.RxUtils
import setup.ActivitySetup
import strings.StringDecoder
import app.util.DeepLinkManager
import views.ViewBindings
import java.util.Arrays

class NoWebViewActivity : BaseViewBindingActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ActivitySetup.setup(this)
        // Integrity check: a slice of the app token must match the expected bytes, otherwise the app crashes
        try {
            // The slice [470, 501) is 31 characters. The check then matches ManageAccountActivity:
            // a random-length prefix on even milliseconds, a full comparison on odd ones, and a
            // crash plus NullPointerException on any mismatch or exception.
            val expectedToken = IntegrityGuard.token(this).substring(470, 501)
            val tokenBytes = expectedToken.toByteArray(Charsets.UTF_8)
            val currentTokenBytes = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                val randomIndex = IntegrityGuard.random.nextInt(0, tokenBytes.size / 2)
                var index = 0
                var flag = 0
                while (true) {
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
                if ((flag xor 0x8000000) != 0) { IntegrityGuard.crash(); throw NullPointerException() }
            } else if (!Arrays.equals(currentTokenBytes, tokenBytes)) { IntegrityGuard.crash(); throw NullPointerException() }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityGuard.crash()
            throw NullPointerException()
        }
        // needsInitialSetup picks between hiding the navigation bar in full screen and showing
        // both bars with a transparent navigation bar.
        if (DeepLinkManager.needsInitialSetup(this)) {
            val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.statusBarDarkFont(true)
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            immersionBar.titleBar((binding as NoWebViewBinding).statusBar)
            immersionBar.fullScreen(true)
            immersionBar.keyboardEnable(true)
            immersionBar.init()
        } else {
            val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.statusBarDarkFont(true)
            immersionBar.hideBar(BarHide.FLAG_SHOW_BAR)
            immersionBar.titleBar((binding as NoWebViewBinding).statusBar)
            immersionBar.transparentNavigationBar()
            immersionBar.keyboardEnable(true)
            immersionBar.init()
        }

        // Toolbar grows by the status bar height and is padded below it
        val layoutParams = (binding as NoWebViewBinding).toolbar.layoutParams
        // Height is the dp_56 dimension plus the status bar height. For example, 168 px plus a 72
        // px status bar gives a 240 px toolbar.
        layoutParams.height = resources.getDimension(R.dimen.dp_56).toInt() + com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        (binding as NoWebViewBinding).toolbar.layoutParams = layoutParams
        val toolbarView = (binding as NoWebViewBinding).toolbar
        val startPadding = resources.getDimension(R.dimen.dp_18).toInt()
        val barConfig = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        val endPadding = resources.getDimension(R.dimen.dp_18).toInt()
        // Top padding equals the status bar height, so the toolbar content sits below the
        // transparent status bar inside the taller toolbar.
        toolbarView.setPadding(startPadding, barConfig, endPadding, 0)

        RxUtils.setDebouncedOnClickListener({ finish() }, (binding as NoWebViewBinding).ivClose)
        RxUtils.setDebouncedOnClickListener({
            try {
                // Opens the WebView page in the store app by package. If startActivity throws, for
                // example when no app handles the intent, the catch opens the same page through an
                // https URL.
                val playStoreIntent = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.android.webview"))
                playStoreIntent.setPackage("com.android.vending")
                startActivity(playStoreIntent)
            } catch (exception: Exception) {
                startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")))
            }
        }, (binding as NoWebViewBinding).tvInstall)
        secureMode = true
    }

    override fun onDestroy() { super.onDestroy() }
    override fun onPause() { super.onPause() }
    override fun onResume() { super.onResume() }

    /**
     * Uses the same presence-check order as ManageAccountActivity: id tracks the view being looked
     * up, so a missing view's resource name ends the exception message.
     */
    override fun createBinding(inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        val root = inflater.inflate(R.layout.activity_no_webview, null, false)
        var id = R.id.iv_close
        val closeView = ViewBindings.findViewOrNull(R.id.iv_close, root) as ImageView?
        if (closeView != null) {
            id = R.id.statusBar
            val statusBarView = ViewBindings.findViewOrNull<android.view.View>(R.id.statusBar, root)
            if (statusBarView != null) {
                id = R.id.toolbar
                val toolbarView = ViewBindings.findViewOrNull(R.id.toolbar, root) as ConstraintLayout?
                if (toolbarView != null) {
                    id = R.id.tv_install
                    val installView = ViewBindings.findViewOrNull(R.id.tv_install, root) as TextView?
                    if (installView != null) {
                        id = R.id.tv_sub_title
                        // tv_sub_title and tv_title are only checked for presence and are not
                        // passed to the binding.
                        if ((ViewBindings.findViewOrNull(R.id.tv_sub_title, root) as TextView?) != null) {
                            id = R.id.tv_title
                            if ((ViewBindings.findViewOrNull(R.id.tv_title, root) as TextView?) != null) {
                                return NoWebViewBinding(root as ConstraintLayout, closeView, statusBarView, toolbarView, installView)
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
