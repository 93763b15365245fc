package app.debug.settings

import android.content.Context
import authenticator.two.factor.authentication.otp.base.event.Event

/** The manual-add step's call form `Event.getInstance().logEvent(...)`: the same as the static [Event.logEvent]. */
fun Event.logEvent(context: Context, name: String) = Event.logEvent(context, name)
