/*
 * Collects attribution entries from the install referrer and, when an app id is given, two
 * Facebook-derived values into a JSON array, logging it under "3" when non-empty.
 */
package com.google.android.tools

import android.content.Context

import analytics.AttributionLogger

import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.appevents.i
import com.facebook.appevents.m_2

import kotlinx.coroutines.delay

import org.json.JSONArray

internal suspend fun sendReferrerAttrs(
    referrerClient: InstallReferrerClient, attrsHandler: AttrsHandler, fbAppId: String?, context: Context
) {
    try {
        val installReferrer = referrerClient.installReferrer.installReferrer ?: ""
        val array = JSONArray()
        val referrerSource = i.d(installReferrer)
        // A result of 0 from i.d skips the referrer entry.
        if (referrerSource != 0) {
            array.put(attrsHandler.makeEntry(referrerSource, 0, installReferrer))
        }

        // The Facebook-based entries are only collected when an app id is configured
        if (!fbAppId.isNullOrEmpty()) {
            val s = m_2.i(context, fbAppId) ?: ""
            if (i.j(s)) {
                array.put(attrsHandler.makeEntry(3, 1, s))
            }
            // The 1.5 second pause runs between the two Facebook entries, and only when an app id
            // is set.
            delay(1500L)
            val attribution = attrsHandler.fetchAttribution(context)
            if (attribution != null) {
                array.put(attrsHandler.makeEntry(3, 2, attribution))
            }
        }
        if (array.length() > 0) {
            AttributionLogger.logAttributes("3", array.toString())
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
