package authenticator.two.factor.authentication.otp.ui.activity

import android.util.Log
import com.lib.flutter.encrypt.NativeAppGlobalApi
import channel.ErrorWrapper
import strings.StringDecoder
import java.util.concurrent.TimeUnit

/*
 * Library code that the shrinker merged into DispatchCallback: a transport clock read, the Flutter
 * "setValue" channel handler (the build serves it with app.handlers.ApiCallHandler kind 15) and
 * Crashlytics' registration of its analytics-connector listener. They use the libraries' shrunk
 * types (m6, wg, i8, zb, fb, wa, t3, hb, ib) and private members, so this stays out of the build.
 */
class DispatchCallbackLibraryParts(val target: Any, val id: Int) {
    override fun b(): Any? {
        return (target as m6.c_2).c()
    }

    override fun g(message: Any?, callback: wg.a_2) {
        val api = target as NativeAppGlobalApi
        StringDecoder.decode("", "")
        val args = message as List<*>
        val key = args[0] as String
        val value = args[1] as String
        val result: List<*> = try {
            api.setValue(key, value)
            i8.a_2.w(null)
        } catch (th: Throwable) {
            ErrorWrapper.wrapError(th)
        }
        callback.f(result)
    }

    override fun i(provider: zb.b_2) {
        val deferredProxy = target as fb.a_2
        Log.isLoggable("FirebaseCrashlytics", 3)
        val proxy = provider.get() as wa.a_2
        val eventLogger = t3.b_2(proxy, 6)
        val listener = fb.b_2()
        var connector = proxy.a("", listener)
        if (connector == null) {
            Log.isLoggable("FirebaseCrashlytics", 3)
            connector = proxy.a("crash", listener)
            if (connector != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (connector != null) {
            Log.isLoggable("FirebaseCrashlytics", 3)
            val registry = hb.d_2()
            val timer = hb.c_2(eventLogger, TimeUnit.MILLISECONDS)
            synchronized(deferredProxy) {
                for (event in deferredProxy.c as ArrayList<ib.a_2>) {
                    registry.a(event)
                }
                listener.b = registry
                listener.a = timer
                deferredProxy.b = registry
                deferredProxy.a = timer
            }
        } else {
            Log.w(
                "FirebaseCrashlytics",
                "Could not register Firebase Analytics listener; a listener is already registered.",
                null
            )
        }
    }
}
