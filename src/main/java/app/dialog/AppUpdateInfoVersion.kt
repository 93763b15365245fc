package app.dialog

import com.google.android.play.core.appupdate.AppUpdateInfo

/** The version code of the update on offer (the update dialog counts its showings per version). */
val AppUpdateInfo.version: Int
    get() = availableVersionCode()
