package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Context
import app.debug.settings.DebugAdSettingsFragment
import app.debug.settings.DebugAddPrefsFragment

// The debug settings pages' activity, as the shared preference listener names it.
internal val DebugAdSettingsFragment.hostActivity: Context get() = requireActivity()
internal val DebugAddPrefsFragment.hostActivity: Context get() = requireActivity()
