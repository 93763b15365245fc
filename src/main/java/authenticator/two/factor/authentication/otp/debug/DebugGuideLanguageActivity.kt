/*
 * Hosts a language picker: the stored language code picks which row of the RecyclerView list
 * starts selected, and a tap on a row, on the done button, close button or overlay goes to a
 * listener built with this activity and its own integer tag. An int extra in the launch intent
 * decides whether the skip panel or the overlay with the extra panel is shown. While the overlay
 * is visible, a press outside it and the close button hides both and is consumed. The back key is
 * swallowed, and four flags and a position survive recreation through the saved-state bundle.
 */
package authenticator.two.factor.authentication.otp.debug

import app.base.PlainBindingActivity as BaseActivity
import app.binding.GuideLanguageBinding
import androidx.core.content.ContextCompat
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.LanguageProvider
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import app.list.LanguageAdapter
import strings.StringDecoder as m_2
import state.NetworkState as SettingsStore
import kotlin.math.max
import authenticator.two.factor.authentication.otp.R

class DebugGuideLanguageActivity : BaseActivity() {

    /**
     * Stays null until initView builds it, and it is only built when the binding cast yields a
     * non-null value.
     */
    @JvmField
    var languageAdapter: LanguageAdapter? = null
    @JvmField
    var isLanguageChanged: Boolean = false
    @JvmField
    var isFromSplash = false

    @JvmField
    var isTeamMode: Boolean = false

    @JvmField
    var isDialogShown: Boolean = false

    /**
     * -1 means no position; it is also the fallback when nothing was saved under its key.
     */
    @JvmField
    var selectedPosition = -1

    /**
     * initView casts the inherited binding to GuideLanguageBinding, so this must return that type
     * for any of the views below to be set up.
     */
    public override fun inflateBinding(inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        return GuideLanguageBinding.inflate(inflater)
    }

    public override fun initView(savedInstanceState: Bundle?) {
        // Locale and theme helpers run before any view is configured, so the strings and colours
        // read later follow them.
        LocaleHelper.applyLocale(this)
        ThemeHelper.applyTheme(this)


        // The translucent-status flag must be cleared, or the white colour set on the next line is
        // not drawn behind the status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white))

        val window = getWindow()
        // Both branches keep dark status-bar icons over the white bar; night mode hides the
        // navigation bar with sticky immersion, while day mode lays content out behind it and
        // gives it dark icons.
        if (ThemeUtils.isNightMode(this)) {
            window.getDecorView().setSystemUiVisibility(
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            )
        } else {
            window.getDecorView().setSystemUiVisibility(
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            )
        }
        setTheme(R.style.Theme_GuideLanguage)

        val binding = binding as GuideLanguageBinding?
        if (binding != null) {
            (binding.recyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
            binding.recyclerView.setLayoutManager(LinearLayoutManager(this))

            val languagesList = LanguageProvider.getLanguages(this)

            // Entries are compared in order and the first match wins; null entries are skipped.
            var defaultIndex = -1
            // 找到当前所选的语言索引
            for (i in languagesList.indices) {
                val language = languagesList.get(i)
                if (language != null && language.languageCode == SettingsStore.get(this).languageCode) {
                    defaultIndex = i
                    break
                }
            }

            // The index is clamped to at least DEFAULT_INDEX: a stored code found at position 3
            // gives max(3, 0) = 3, while no match leaves -1 and max(-1, 0) = 0, the first
            // language.
            val initialSelectIndex = max(defaultIndex, DEFAULT_INDEX)
            languageAdapter = LanguageAdapter(
                this,
                languagesList,
                initialSelectIndex
            )
            // The !! holds because the adapter was assigned just above; 13 is the tag handed to
            // the row listener.
            languageAdapter!!.onItemClick = LanguageClickListener(this, 13)
            binding.recyclerView.setAdapter(languageAdapter)
        }

        // 完成按钮
        if (binding != null) {
            // Done, close and overlay share one listener type and are told apart only by the tags
            // 0, 1 and 2.
            binding.doneButton.setOnClickListener (
                ScrollRunnable(
                    this,
                    0
                )
            )
        }
        // 关闭按钮
        if (binding != null) {
            binding.closeButton.setOnClickListener(ScrollRunnable(this, 1))
        }
        if (binding != null) {
            binding.overlayView.setOnClickListener(ScrollRunnable(this, 2))
        }

        // Premium accounts get a different overlay background; the overlay's visibility is decided
        // further down.
        val isPremium = AccountProvider.isPremium(this)
        if (isPremium && binding != null) {
            binding.overlayView.setBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_guide_language_selected
                )
            )
        }

        // 标记初始化完成
        this.isInitialized = true
        // 根据启动参数显示面板：1 skipPanel，2 蒙层和extraPanel
        val savedIntent = getIntent()
        // The fallback is DEFAULT_INDEX (0), so a launch without this extra, or with any value
        // other than 1 or 2, shows neither panel.
        val launchedFrom =
            savedIntent.getIntExtra(m_2.e("", ""), DEFAULT_INDEX)
        when (launchedFrom) {
            1 -> {
                if (binding != null) {
                    binding.skipPanel.setVisibility(View.VISIBLE)
                }
            }

            2 ->                 // 显示mask
                if (binding != null) {
                    binding.overlayView.setVisibility(View.VISIBLE)
                    binding.extraPanel.setVisibility(View.VISIBLE)
                }
        }
    }

    /**
     * The spacer's height becomes 56 dp plus the given height, and that height is also its top
     * padding with 24 dp of start padding; if 56 dp converts to 168 px and 72 px is passed, the
     * spacer is 240 px tall.
     */
    fun applyStatusBarPadding(statusBarHeight: Int) {
        val binding = binding as GuideLanguageBinding?
        val statusSpacer = if (binding != null) (binding.statusBarSpace) else null
        val spaceParams: ViewGroup.LayoutParams? =
            if (statusSpacer != null) (statusSpacer.getLayoutParams()) else null
        if (spaceParams != null) {
            spaceParams.height = DimensionUtil.dpToPx(this, 56f) + statusBarHeight
        }
        if (statusSpacer != null) {
            statusSpacer.setLayoutParams(spaceParams)
        }
        if (statusSpacer != null) {
            statusSpacer.setPaddingRelative(
                DimensionUtil.dpToPx(this, 24f),
                statusBarHeight, 0, 0
            )
        }
    }

    public override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the initial press is examined, so moves and releases always go through normal
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            val binding = binding as GuideLanguageBinding?
            if (binding != null && binding.overlayView.getVisibility() == View.VISIBLE) {
                if (!AccountProvider.isTouchInside(
                        ev,
                        binding.overlayView
                    )
                ) {
                    // A press on the close button is let through so that button's own listener
                    // still fires.
                    if (!AccountProvider.isTouchInside(
                            ev,
                            if (binding.closeButton
                                != null
                            ) (binding.closeButton) else null
                        )
                    ) {
                        // 触摸点在mask外，隐藏mask
                        binding.overlayView.setVisibility(View.GONE)
                        binding.closeButton.setVisibility(View.GONE)
                        // Returning true consumes the press, so no view under the overlay sees it.
                        return true
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The back key is consumed, so it never closes this page; every other key gets the
            // default handling.
            return true
        } // 不可返回
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Each value is read with the same kind of key used in onSaveInstanceState; a missing flag
        // reads false.
        isLanguageChanged =
            savedInstanceState.getBoolean(m_2.e("", ""), false)
        isDialogShown =
            savedInstanceState.getBoolean(m_2.e("", ""), false)
        isTeamMode =
            savedInstanceState.getBoolean(m_2.e("", ""), false)
        isFromSplash =
            savedInstanceState.getBoolean(m_2.e("", ""), false)
        selectedPosition = savedInstanceState.getInt(
            m_2.e("", ""),
            -1
        )
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The five values written here are the ones restored in onRestoreInstanceState.
        outState.putBoolean(m_2.e("", ""), isLanguageChanged)
        outState.putBoolean(m_2.e("", ""), isDialogShown)
        outState.putBoolean(m_2.e("", ""), isTeamMode)
        outState.putBoolean(m_2.e("", ""), isFromSplash)
        outState.putInt(
            m_2.e("", ""),
            selectedPosition
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Each focus gain in night mode posts another run of the tag-2 runnable 500 ms later on
        // the handler of the calling thread.
        if (hasFocus && ThemeUtils.isNightMode(this)) {
            Handler().postDelayed(
                DelayedFocusRunnable(
                    this,
                    2
                ), 500
            )
        }
    }

    companion object {
        /**
         * Serves both as the lowest starting selection and as the launch extra's fallback.
         */
        const val DEFAULT_INDEX = 0

        init {
            // Runs once when the class is loaded, and its result is thrown away.
            m_2.e("", "")
        }
    }
}
