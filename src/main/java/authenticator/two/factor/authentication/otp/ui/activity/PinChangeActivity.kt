/*
 * Runs a three-step PIN change inside a ViewPager2: verify the current PIN, enter a new one, then
 * confirm it. Each page is a PinLockController, and its listener moves the pager with
 * setCurrentItem. Swiping is disabled, so these listeners are the only way between steps. The
 * confirm step checks against the PIN still held by newPinView, saves it through AccountProvider
 * and finishes after a delay. The hardware back key is routed to the toolbar back button, and the
 * window flag for secureMode is reapplied whenever focus returns.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.lock.PinCodeStep
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import app.base.BaseActivity
import authenticator.two.factor.authentication.otp.lock.PinLockController
import authenticator.two.factor.authentication.otp.ui.activity.ReturnClickListener
import app.binding.ActivityPinChangeBinding
import statusbar.StatusBarCache
import kotlinx.coroutines.launch
import authenticator.two.factor.authentication.otp.ui.activity.PageChangeCallback

class PinChangeActivity : BaseActivity<ActivityPinChangeBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ActivityPinChangeBinding {
        return ActivityPinChangeBinding.inflate(inflater)
    }

    /**
     * Created at construction so each listener can reference the others. The order they are added
     * to views must match the page indices 0, 1 and 2 used by setCurrentItem.
     */
    val verifyPinView = PinLockController.newInstance(PinCodeStep.CHANGE_VERIFY)
    val newPinView = PinLockController.newInstance(PinCodeStep.CHANGE_NEW)
    val confirmPinView = PinLockController.newInstance(PinCodeStep.CHANGE_CONFIRM)

    /**
     * Read by each step's canClick. Nothing in this class changes them from true.
     */
    var verifyEnabled = true
    var newEnabled = true
    var confirmEnabled = true

    override fun initView(savedInstanceState: Bundle?) {
        // The two branches differ in whether the navigation bar is hidden or shown, as chosen by
        // ThemeUtils.shouldHideNavigationBar.
        if (ThemeUtils.shouldHideNavigationBar(this)) {
            val i = ImmersionBar.with(this)
            i.a()
            i.l(true)
            i.e(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            i.m((binding.statusBarView))
            i.k.e = true
            i.f()
        } else {
            val i = ImmersionBar.with(this)
            i.a()
            i.l(true)
            i.e(BarHide.FLAG_SHOW_BAR)
            i.m((binding.statusBarView))
            i.h()
            i.f()
        }

        val layoutParams: ViewGroup.LayoutParams = binding.toolbar.getLayoutParams()
        // The toolbar grows by the status bar height, and its top padding pushes content below the
        // bar. For example, toolbar_height 168px with a 72px status bar gives a 240px toolbar with
        // 72px top padding.
        layoutParams.height = (resources.getDimension(R.dimen.toolbar_height)).toInt() + StatusBarCache.getStatusBarHeight(this)
        binding.toolbar.setLayoutParams(layoutParams)

        binding.toolbar.setPadding((resources.getDimension(R.dimen.dim_12)).toInt(), StatusBarCache.getStatusBarHeight(this), (resources.getDimension(R.dimen.dim_12)).toInt(), 0)

        // Read in onWindowFocusChanged when the window flag is applied.
        this.secureMode = true

        binding.ivBack.setOnClickListener(ReturnClickListener(this, 6))

        val views = mutableListOf<PinLockController>()


        // Step 1: Verify PIN
        verifyPinView.setListener(object : PinCompleteListener {
            override fun onPinCompleted(pin: String) {
                // A wrong current PIN keeps the user on step 1 with an error. A correct one moves
                // to page 1 with animation.
                if (pin != AccountProvider.getPin(this@PinChangeActivity)) {
                    verifyPinView.showError()
                } else {
                    binding.viewPager.setCurrentItem(1, true) // go to new pin
                }
            }

            override fun onInProgress(length: Int, required: Int) {
            }

            override fun onPinClick() {
            }

            override fun canClick() = verifyEnabled
        })
        views.add(verifyPinView)

        // Step 2: New PIN
        newPinView.setListener(object : PinCompleteListener {
            override fun onPinCompleted(pin: String) {
                // An empty PIN is ignored. A new PIN equal to the current one is rejected with an
                // error, so the new PIN must differ.
                if (pin.isEmpty()) {
                    return
                }
                if (pin == AccountProvider.getPin(this@PinChangeActivity)) {
                    newPinView.showError()
                } else {
                    binding.viewPager.setCurrentItem(2, true) // go to confirm
                }
            }

            override fun onInProgress(length: Int, required: Int) {
            }

            override fun onPinClick() {
            }

            override fun canClick(): Boolean = newEnabled
        })
        views.add(newPinView)

        // Step 3: Confirm PIN
        confirmPinView.setListener(object : PinCompleteListener {
            override fun onPinCompleted(pin: String) {
                // This compares against newPinView.getPin(), so the new-PIN controller must still
                // hold its entry at this point. A mismatch returns to page 1 without clearing
                // anything here.
                if (pin == newPinView.getPin()) {
                    AccountProvider.savePin(this@PinChangeActivity, pin)
                    // The PIN is already saved before the delay. Using lifecycleScope cancels the
                    // pending finish if the activity is destroyed first.
                    lifecycleScope.launch {
                        finishAfterDelay()
                    }
                } else {
                    binding.viewPager.setCurrentItem(1, true) // back to new pin
                }
            }

            override fun onInProgress(length: Int, required: Int) {
            }

            override fun onPinClick() {
            }

            override fun canClick(): Boolean = confirmEnabled
        })
        views.add(confirmPinView)


        binding.viewPager.registerOnPageChangeCallback(PageChangeCallback(this, 4))
        binding.viewPager.adapter = PinPagerAdapter(this, views)
        // The limit equals the page count, 3, so every page stays attached and keeps its
        // controller state while the user moves between steps.
        binding.viewPager.offscreenPageLimit = views.size

        // Blocks swiping, so a step can be skipped only through the listeners' own logic.
        binding.viewPager.isUserInputEnabled = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A back key-down is consumed and handled by ivBack's click listener, so hardware back
        // matches the toolbar button. Other keys go to super.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    binding.ivBack.performClick()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Runs on every focus gain, so the flag follows the current value of secureMode.
            AccountProvider.applyWindowFlag(this@PinChangeActivity, this@PinChangeActivity.secureMode)
        }
    }

    companion object {
        private val TAG = com.facebook.appevents.m_2.e("", "")
    }
}
