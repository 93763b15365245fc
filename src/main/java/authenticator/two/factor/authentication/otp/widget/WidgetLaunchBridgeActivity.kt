/*
 * Routes an incoming launch intent, carrying an action string, an integer widget id and a string
 * payload, to a screen chosen from what ActivityStack.registry currently holds, and finishes
 * itself on every exit path of onCreate. Depending on the registry it relaunches SplashActivity
 * with the extras, parks them in the primary or secondary fields of PendingWidgetIntent, or opens
 * WidgetCodePickerActivity or MainActivity after recording the target with ActivityTracker.
 * PendingWidgetIntent's primary fields are reset to null, -1 and null before any of those last two
 * screens start. onDestroy clears the tracker's bridge reference only when that reference points
 * at this instance.
 */
package authenticator.two.factor.authentication.otp.widget

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import app.util.LogText
import authenticator.two.factor.authentication.otp.ad.ActivityFilter
import authenticator.two.factor.authentication.otp.ad.ActivityTracker
import authenticator.two.factor.authentication.otp.ad.AdSessionManager
import authenticator.two.factor.authentication.otp.ad.TaskManager
import authenticator.two.factor.authentication.otp.ui.activity.BiometricUnlockActivity
import authenticator.two.factor.authentication.otp.ui.activity.MainActivity
import authenticator.two.factor.authentication.otp.ui.activity.PinUnlockActivity
import authenticator.two.factor.authentication.otp.ui.activity.SplashActivity
import authenticator.two.factor.authentication.otp.ui.activity.WidgetCodePickerActivity
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.ActivityStack
import authenticator.two.factor.authentication.otp.util.ActivityUtils
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import app.base.FragmentHostActivity as BaseActivity
import app.base.ActivityCallbacks
import strings.StringDecoder as m_2
import state.PendingWidgetIntent

class WidgetLaunchBridgeActivity : BaseActivity(), ActivityCallbacks {

    companion object {
        /**
         * Runs once, when the class is first loaded, before any instance is created.
         */
        init {
            m_2.e("", "")
        }
    }

    override fun allowsOpenAd(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The platform on this single release (API 26) rejects a fixed screen orientation on
        // translucent or floating activities, so the style check and the orientation reset run
        // here before super.onCreate performs that check.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            var isTranslucentOrFloating = false
            var attrs: TypedArray? = null
            try {
                // Reflectively obtains a styleable int array, resolves the current theme's
                // attributes against it, then passes them to a static ActivityInfo method that
                // takes a TypedArray; any failure leaves isTranslucentOrFloating false.
                attrs = obtainStyledAttributes(
                    Class.forName(m_2.e("", "")).getField(m_2.e("", "")).get(null) as IntArray
                )
                val m = ActivityInfo::class.java.getMethod(m_2.e("", ""), TypedArray::class.java)
                m.isAccessible = true
                isTranslucentOrFloating = m.invoke(null, attrs) as Boolean
                m.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Recycles the TypedArray on both the success and the exception paths; it stays
                // null if obtainStyledAttributes itself threw.
                attrs?.recycle()
            }
            // Clear the fixed screen orientation through reflection when the style check returns true
            if (isTranslucentOrFloating) {
                try {
                    val field = Activity::class.java.getDeclaredField(m_2.e("", ""))
                    field.isAccessible = true
                    val info = field.get(this) as ActivityInfo?
                    if (info != null) {
                        // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, which removes the
                        // fixed orientation from this activity's own ActivityInfo.
                        info.screenOrientation = -1
                        field.isAccessible = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        super.onCreate(savedInstanceState)

        // These navigate calls do not return, so an intent that matches one of them still
        // continues into the routing below.
        val launchAction = intent.getStringExtra(m_2.e("", ""))
        if (launchAction == m_2.e("", "")) ActivityNavigator.navigate(this, m_2.e("", ""), null)
        else if (launchAction == m_2.e("", "")) ActivityNavigator.navigate(this, m_2.e("", ""), null)

        if (intent.getStringExtra(m_2.e("", "")) == m_2.e("", "")) {
            ActivityNavigator.navigate(this, m_2.e("", ""), null)
        }

        val registry = ActivityStack.registry
        // all() is true when every registered activity is this one, which includes an empty
        // registry; with any other activity present, the code falls through.
        val appAlreadyRunning = registry.activityStack.all { it === this }

        if (appAlreadyRunning) {
            AppLogger.log(m_2.e("", ""))
            val pendingAction = intent.getStringExtra(m_2.e("", ""))
            val pendingWidgetId = intent.getIntExtra(m_2.e("", ""), -1)
            val pendingData = intent.getStringExtra(m_2.e("", ""))
            // CLEAR_TOP plus NEW_TASK restarts from SplashActivity, forwarding only the extras
            // that are present.
            startActivity(android.content.Intent(this, SplashActivity::class.java).apply {
                flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
                if (pendingAction != null) putExtra(m_2.e("", ""), pendingAction)
                // A missing id arrives as the -1 default and is not forwarded; for example, an
                // intent without the extra gives -1, -1 > 0 is false, and no putExtra happens.
                if (pendingWidgetId > 0) putExtra(m_2.e("", ""), pendingWidgetId)
                if (pendingData != null) putExtra(m_2.e("", ""), pendingData)
            })
            finish()
            return
        }

        AppLogger.log(m_2.e("", ""))

        val hasMainActivity = registry.containsActivity(MainActivity::class.java)

        // With no MainActivity registered, nothing is started here: the extras stay in
        // PendingWidgetIntent's primary fields for a later reader, and the bridge just finishes.
        if (!hasMainActivity) {
            val pendingAction = intent.getStringExtra(m_2.e("", ""))
            val pendingWidgetId = intent.getIntExtra(m_2.e("", ""), -1)
            val pendingData = intent.getStringExtra(m_2.e("", ""))
            PendingWidgetIntent.action = pendingAction
            PendingWidgetIntent.widgetId = pendingWidgetId
            PendingWidgetIntent.payload = pendingData
            val builder = StringBuilder()
            LogText.s("", "", builder, pendingAction)
            AppLogger.log(builder.append(m_2.e("", "")).toString())
            finish()
            return
        }

        val hasBiometric = registry.containsActivity(BiometricUnlockActivity::class.java)
        val hasPinUnlock = registry.containsActivity(PinUnlockActivity::class.java)

        // While a biometric or PIN unlock screen is registered, the extras go to the secondary
        // fields, so any primary values already stored are not overwritten.
        if (hasBiometric || hasPinUnlock) {
            val action = intent.getStringExtra(m_2.e("", ""))
            val widgetId = intent.getIntExtra(m_2.e("", ""), -1)
            val payload = intent.getStringExtra(m_2.e("", ""))
            PendingWidgetIntent.secondaryAction = action
            PendingWidgetIntent.secondaryWidgetId = widgetId
            PendingWidgetIntent.secondaryPayload = payload
            val builder = StringBuilder()
            LogText.s("", "", builder, action)
            AppLogger.log(builder.append(m_2.e("", "")).toString())
            finish()
            return
        }

        var resolvedAction = intent.getStringExtra(m_2.e("", ""))
        val resolvedWidgetId = intent.getIntExtra(m_2.e("", ""), -1)

        // When PinUnlockGuard refuses this context, this action is swapped for a different
        // constant, which then flows through the branches below in its place.
        if (resolvedAction == m_2.e("", "")) {
            if (!PinUnlockGuard.isAllowed(this)) {
                AppLogger.log(m_2.e("", ""))
                resolvedAction = m_2.e("", "")
            }
        }

        PendingWidgetIntent.action = resolvedAction
        PendingWidgetIntent.widgetId = resolvedWidgetId
        // The payload is not kept at this stage; the picker branch reads it again from the intent.
        PendingWidgetIntent.payload = null

        if (resolvedAction == m_2.e("", "")) {
            val hasWidget = ActivityUtils.hasWidgetSetup(this)
            // Without a widget setup, the request falls back to a plain MainActivity launch and
            // the pending fields are cleared first.
            if (!hasWidget) {
                PendingWidgetIntent.action = null
                PendingWidgetIntent.widgetId = -1
                PendingWidgetIntent.payload = null
                ActivityTracker.instance.track(this, MainActivity::class.java)
                AdSessionManager.reset()
                startActivity(android.content.Intent(this, MainActivity::class.java))
                AppLogger.log(m_2.e("", ""))
                finish()
                return
            }

            // The id is captured before the reset below wipes PendingWidgetIntent.widgetId back to
            // -1.
            val widgetId = PendingWidgetIntent.widgetId
            PendingWidgetIntent.action = null
            PendingWidgetIntent.widgetId = -1
            PendingWidgetIntent.payload = null
            val payload = intent.getStringExtra(m_2.e("", ""))

            val pickerIntent = android.content.Intent(this, WidgetCodePickerActivity::class.java).apply {
                flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
                if (widgetId > 0) putExtra(m_2.e("", ""), widgetId)
                if (payload != null) putExtra(m_2.e("", ""), payload)
            }

            ActivityTracker.instance.track(this, WidgetCodePickerActivity::class.java)
            AdSessionManager.sessionCount
            // Matching activities are gathered into a separate list first and finished only
            // afterwards, once TaskManager has been cleared, so the picker starts with those
            // screens gone.
            val stackSnapshot = ArrayList<Activity>()
            for (activity in registry.activityStack) {
                if (ActivityFilter.matches(activity)) {
                    stackSnapshot.add(activity)
                }
            }
            if (!stackSnapshot.isEmpty()) {
                val builder = StringBuilder()
                LogText.t("", "", builder, stackSnapshot)
                AppLogger.logError(builder.append(m_2.e("", "")).toString())
                val taskManager = TaskManager.current()
                taskManager.clearAll()
                for (activity in stackSnapshot) {
                    activity.finish()
                }
            }
            startActivity(pickerIntent)
            LogText.p("", "", StringBuilder(), widgetId)
            finish()
            return
        }

        // This action opens MainActivity with a true boolean extra, again after clearing the
        // pending fields and resetting the ad session.
        if (resolvedAction == m_2.e("", "")) {
            PendingWidgetIntent.action = null
            PendingWidgetIntent.widgetId = -1
            PendingWidgetIntent.payload = null
            val widgetSettingsIntent = android.content.Intent(this, MainActivity::class.java).apply {
                putExtra(m_2.e("", ""), true)
            }
            ActivityTracker.instance.track(this, MainActivity::class.java)
            AdSessionManager.reset()
            startActivity(widgetSettingsIntent)
            AppLogger.log(m_2.e("", ""))
            finish()
            return
        }

        // Fallback for any other action, including null: clear the pending state and open
        // MainActivity normally.
        PendingWidgetIntent.action = null
        PendingWidgetIntent.widgetId = -1
        PendingWidgetIntent.payload = null
        ActivityTracker.instance.track(this, MainActivity::class.java)
        AdSessionManager.reset()
        startActivity(android.content.Intent(this, MainActivity::class.java))
        AppLogger.log(m_2.e("", ""))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        val tracker = ActivityTracker.instance
        val bridgeRef = tracker.bridgeRef
        val thisBridge = bridgeRef
        // The tracker's bridge reference can be absent, can point at another bridge instance, or
        // can point at this one; only the last case resets currentWidgetLaunch and bridgeRef. This
        // way, destroying an older bridge cannot erase a newer bridge's registration.
        when {
            thisBridge == null -> {
                AppLogger.logError(m_2.e("", ""))
            }
            thisBridge.get() !== this -> {
                AppLogger.logError(m_2.e("", ""))
            }
            else -> {
                AppLogger.logError(m_2.e("", "") + "WidgetLaunchBridgeActivity")
                tracker.currentWidgetLaunch = null
                tracker.bridgeRef = null
            }
        }
    }

    override fun isMainScreen(): Boolean = true
}
