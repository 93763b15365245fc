package com.lib.flutter.encrypt

import android.app.Application

/** Tells the Flutter side about the app's activities (created, resumed) through its API. */
object AppLifecycleHelper {
    @JvmStatic
    fun registerActivityLifecycleObserver(app: Application, api: FlutterAppApi?) {
        app.registerActivityLifecycleCallbacks(ActivityLifecycleObserver(api))
    }
}
