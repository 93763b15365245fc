/*
 * Records each created or resumed activity in ActivityHolder. When a FlutterAppApi is present, it
 * also reports the activity's simple class name to Dart over a BasicMessageChannel. That channel
 * uses the API's messenger and shared codec. Creation events carry the name plus whether a saved
 * state bundle exists, while resume events carry only the name. The other lifecycle callbacks do
 * nothing.
 */
package com.lib.flutter.encrypt

import io.flutter.plugin.common.BasicMessageChannel

import android.app.Activity
import android.app.Application
import android.os.Bundle
import format.ObjectFormatter
import app.bridge.ActivityHolder
import strings.StringDecoder

class ActivityLifecycleObserver(
    private val api: FlutterAppApi?
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityHolder.activity = activity
        val name = activity::class.java.simpleName

        // This check runs after the holder is updated, so an activity whose simple name matches
        // the decoded value is still held but is not reported.
        if (activity::class.java.simpleName == StringDecoder.decode("", "")) return

        if (api != null) {
            val channelName = StringDecoder.decode("", "")
            BasicMessageChannel(api.binaryMessenger, channelName, FlutterAppApi.getCodec()).send(
                ObjectFormatter.wrapArguments(name, savedInstanceState != null)
            ) {}
        }
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityHolder.activity = activity
        if (api != null) {
            val name = activity::class.java.simpleName
            val channelName = StringDecoder.decode("", "")
            BasicMessageChannel(api.binaryMessenger, channelName, FlutterAppApi.getCodec()).send(
                ObjectFormatter.wrapArgument(name)
            ) {}
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
