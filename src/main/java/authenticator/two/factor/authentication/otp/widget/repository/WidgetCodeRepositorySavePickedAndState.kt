/*
 * Persists a widget's selection in two steps: the picked key set goes to BackupPreferences under a
 * key that does not depend on widgetId, then the state is saved per widget id through
 * WidgetThemePreferences.
 */
package authenticator.two.factor.authentication.otp.widget.repository

import authenticator.two.factor.authentication.otp.util.BackupPreferences
import authenticator.two.factor.authentication.otp.widget.AuthWidgetState

import strings.StringDecoder as ScrollAnimationHelper

import authenticator.two.factor.authentication.otp.widget.AuthWidgetHelper as WidgetThemePreferences

internal suspend fun WidgetCodeRepository.savePickedAndState(
    picked: Set<String>,
    widgetId: Int,
    state: AuthWidgetState
) {
    BackupPreferences.getInstance().putStringSet(
        app,
        ScrollAnimationHelper.decode(
            "",
            ""
        ),
        picked.toHashSet()
    )
    // Runs only after putStringSet returns; if that call throws, the state is not saved.
    WidgetThemePreferences.saveState(app, widgetId, state)
}
