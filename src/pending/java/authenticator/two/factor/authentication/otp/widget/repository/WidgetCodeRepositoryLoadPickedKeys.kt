package authenticator.two.factor.authentication.otp.widget.repository

import authenticator.two.factor.authentication.otp.util.BackupPreferences

import com.facebook.appevents.ScrollAnimationHelper

internal suspend fun WidgetCodeRepository.loadPickedKeys(): Set<String> =
    BackupPreferences.getInstance().getStringSet(
        app,
        ScrollAnimationHelper.decode(
            "",
            ""
        )
    ) ?: emptySet()
