/*
 * Waits 2.5 seconds, enables and fully initializes the Facebook SDK, then requests deferred app
 * link data.
 */
package com.google.android.tools

import android.content.Context

import com.facebook.FacebookSdk

import kotlinx.coroutines.delay

internal suspend fun fetchDeferredAppLinkData(context: Context) { 
    delay(2500L)
    try {
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
    } catch (e: Exception) { e.printStackTrace() }
    // A separate try lets the fetch still run if initialization throws.
    try {
        com.facebook.applinks.AppLinkData.fetchDeferredAppLinkData(context, DeferredLinkCallback(context))
    } catch (e: Exception) { e.printStackTrace() }
}
