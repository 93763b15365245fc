/*
 * Reads the widget's picked key set from BackupPreferences and returns an empty set when none is
 * stored.
 */
package authenticator.two.factor.authentication.otp.widget.repository

import authenticator.two.factor.authentication.otp.util.BackupPreferences

import strings.StringDecoder as ScrollAnimationHelper

/**
 * The elvis fallback turns a missing set into an empty one, so callers never receive null.
 */
internal suspend fun WidgetCodeRepository.loadPickedKeys(): Set<String> =
    BackupPreferences.getInstance().getStringSet(
        app,
        ScrollAnimationHelper.decode(
            "",
            ""
        )
    ) ?: emptySet()
