/*
 * Reads the install referrer string, using an empty string for null, and saves it through
 * InstallReferrerStore; any Throwable is only printed.
 */
package com.google.android.tools

import android.content.Context

import com.android.installreferrer.api.InstallReferrerClient

internal suspend fun saveInstallReferrer(referrerClient: InstallReferrerClient, context: Context) = try {
    val installReferrer = referrerClient.installReferrer.installReferrer
    val s: String = installReferrer ?: ""
    InstallReferrerStore.save(context, s)
} catch (e: Throwable) {
    e.printStackTrace()
}
