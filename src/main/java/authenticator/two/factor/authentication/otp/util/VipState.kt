package authenticator.two.factor.authentication.otp.util

import android.content.Context
import app.lifecycle.AppLifecycleObserver

/** Whether the paid features are on now (the app-wide paid state, [AppLifecycleObserver]). */
val Context.isVipActive: Boolean
    get() = AppLifecycleObserver.instance.value == true
