/*
 * Receives the outcome of an update flow started by UpgradeResolver.
 */
package com.zaldadex.upgradelib

interface UpgradeEventListener {
    fun onUpdateAvailable()

    fun onUpdateFailed()

    fun onUpdateCancelled()

    fun onUpdateDownloaded()
}
