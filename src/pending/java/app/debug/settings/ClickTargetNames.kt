package app.debug.settings

import android.content.Context
import app.binding.ManualAddBinding
import app.list.SignedInGuideCallback
import authenticator.two.factor.authentication.otp.base.event.Event
import authenticator.two.factor.authentication.otp.ui.activity.AddAccountActivity
import authenticator.two.factor.authentication.otp.ui.activity.ManuallyAddActivity

// The names that the shared click listeners use for parts of the screens they serve.

/** The add screen's close button: as its back key. */
internal fun AddAccountActivity.onCloseClicked() = isActivityAlive()

/** The entered key, in Base32 letters. */
internal fun ManuallyAddActivity.getSecretKey(): String = key

internal val ManualAddBinding.accountNameEdit get() = etAccount
internal val ManualAddBinding.secretKeyEdit: android.widget.EditText get() = etKey
internal val ManualAddBinding.secretKeyError get() = keyLengthNotEnough
internal val ManualAddBinding.secretKeyLayout get() = keyTextField

/** The home list that the first-account guide was shown over. */
internal val SignedInGuideCallback.host get() = adapter

/** Sends one analytics event named [name] (the screens' event log). */
internal fun Event.logEvent(context: Context, name: String) =
    authenticator.two.factor.authentication.otp.util.ActivityNavigator.logEvent(context, name, null)
