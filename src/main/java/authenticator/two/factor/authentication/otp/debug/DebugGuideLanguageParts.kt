package authenticator.two.factor.authentication.otp.debug

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import app.base.BaseViewBindingActivity
import app.binding.GuideLanguageBinding
import app.list.LanguageAdapter
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.util.LanguageUtils
import model.LanguageItem
import state.NetworkState

// The debug copy of the first-run language picker (DebugGuideLanguageActivity) and its parts.

/** The picker's views under the names the debug screen uses. */
internal val GuideLanguageBinding.recyclerView get() = rvLanguage
internal val GuideLanguageBinding.doneButton get() = llCheck
internal val GuideLanguageBinding.skipPanel get() = llTapToEnter
internal val GuideLanguageBinding.overlayView get() = clTapToEnter
internal val GuideLanguageBinding.extraPanel get() = llCheckTapToEnter
internal val GuideLanguageBinding.closeButton: ImageView get() = root.findViewById(R.id.iv_close)
internal val GuideLanguageBinding.statusBarSpace: View get() = root.findViewById(R.id.toolbar)

/** The screen's views are set up. */
internal var BaseViewBindingActivity<*>.isInitialized: Boolean
    get() = initialized
    set(value) {
        initialized = value
    }

/** Told when a language row is picked. */
internal var LanguageAdapter.onItemClick: LanguageAdapter.LanguageSelectListener?
    get() = listener
    set(value) {
        listener = value
    }

/** The language tag of a picker row ("" for the system language). */
internal val LanguageItem.languageCode: String
    get() = LanguageUtils.Language.values().firstOrNull { it.name == name }?.tag ?: ""

/** The debug picker's row listener ([kind] 13); the picked row is read from the adapter on "done". */
class LanguageClickListener(@JvmField val activity: DebugGuideLanguageActivity, @JvmField val kind: Int) :
    LanguageAdapter.LanguageSelectListener

/** The debug picker's buttons: 0 done (apply the picked language), 1 close, 2 the mask (hide it). */
class ScrollRunnable(@JvmField val activity: DebugGuideLanguageActivity, @JvmField val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val picked = activity.languageAdapter?.selectedPosition ?: return
                activity.selectedPosition = picked
                activity.isLanguageChanged = true
                LanguageUtils.applyLanguage(activity, picked, true)
                activity.finish()
            }
            1 -> activity.finish()
            else -> {
                val binding = activity.binding as GuideLanguageBinding? ?: return
                binding.overlayView.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
            }
        }
    }
}

/** After the window gets the focus in the dark look: the bars' flags again ([kind] 2). */
class DelayedFocusRunnable(@JvmField val activity: Activity, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        @Suppress("DEPRECATION")
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }
}

/** The stored language, applied to a screen before it draws. */
object LocaleHelper {
    @JvmStatic
    fun applyLocale(activity: Activity) {
        LanguageUtils.applyLanguage(activity, NetworkState.get(activity).languageIndex)
    }
}

/** The stored theme mode (0 system, 1 light, 2 dark), applied before a screen draws. */
object ThemeHelper {
    @JvmStatic
    fun applyTheme(activity: Activity) {
        val mode = when (NetworkState.get(activity).mode) {
            1 -> AppCompatDelegate.MODE_NIGHT_NO
            2 -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        if (AppCompatDelegate.getDefaultNightMode() != mode) {
            AppCompatDelegate.setDefaultNightMode(mode)
        }
    }
}
