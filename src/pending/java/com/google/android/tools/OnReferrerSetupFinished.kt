/*
 * On setup response code 0, stores the referrer on the IO dispatcher; the client connection is
 * closed whatever the code.
 */
package com.google.android.tools

import android.content.Context

import com.android.installreferrer.api.InstallReferrerClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun onReferrerSetupFinished(responseCode: Int, referrerClient: InstallReferrerClient, context: Context) {
    if (responseCode == 0) withContext(Dispatchers.IO) {
        saveInstallReferrer(referrerClient, context)
    }
    referrerClient.endConnection()
}
