/*
 * On setup response code 0, sends referrer attributes on the IO dispatcher, then closes the client
 * connection for any code.
 */
package com.google.android.tools

import android.content.Context

import com.android.installreferrer.api.InstallReferrerClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun onReferrerSetupFinishedAttrs(
    responseCode: Int, referrerClient: InstallReferrerClient, attrsHandler: AttrsHandler, fbAppId: String?, context: Context
) {
    if (responseCode == 0) {
        withContext(Dispatchers.IO) {
            sendReferrerAttrs(referrerClient, attrsHandler, fbAppId, context)
        }
    }
    // withContext suspends until sending ends, so the connection is still open while it reads.
    referrerClient.endConnection()
}
