/*
 * Keeps the state of one in-app update cycle as a singleton. startUpgradeCheck asks the update
 * library for a check, and the library calls back into the overridden listener methods, which
 * store the latest AppUpdateInfo and move installStatus between enum values. canDownload and
 * isReadyToInstall read both that enum and the raw status inside updateInfo, so either source can
 * report progress. Results reach the UI by postValue on the UpgradeState, UpgradeFailedState and
 * UpgradeDownloadedState holders, and by notifications and toasts. AppOpenAdManager.appOpenShown
 * is set true before a flow is launched and reset to false in several callbacks.
 */
package app.state

import android.app.Activity
import androidx.activity.ComponentActivity
import app.handlers.NetworkChecker
import app.util.AndroidUtils
import app.util.AppLogger
import app.util.ConfigManager
import app.util.NotificationUtil
import app.util.ToastHelper
import authenticator.two.factor.authentication.otp.MyApp
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ads.AppOpenAdManager
import authenticator.two.factor.authentication.otp.upgrade.InstallStatusEnum
import authenticator.two.factor.authentication.otp.upgrade.UpgradeCheckSource
import com.zaldadex.upgradelib.UpgradeEventListener
import com.zaldadex.upgradelib.UpgradeListenerAdapter
import com.zaldadex.upgradelib.UpgradeManager as LibUpgradeManager
import com.zaldadex.upgradelib.UpgradeResolver
import com.google.android.play.core.appupdate.AppUpdateInfo
import common.ViewBindings
import storage.AppInfoStore
import strings.StringDecoder
import updates.Navigator

object UpgradeManager : UpgradeListenerAdapter(), UpgradeEventListener {
    /**
     * Set by onUpdateFound from non-null info. A null result does not clear it, so the last
     * non-null info stays.
     */
    var updateInfo: AppUpdateInfo? = null
    /**
     * Guards against overlapping checks. startUpgradeCheck sets it, and within this object only
     * onUpdateFound clears it, so until onUpdateFound runs, further startUpgradeCheck calls return
     * early.
     */
    var checking = false
    val launchHelper = UpgradeResolver()

    /**
     * Source of the latest accepted check. onUpdateDownloaded and onUpdateDone reuse it for a new
     * check, and onDownloadEnd saves it in AppInfo.
     */
    var checkSource = UpgradeCheckSource.MAIN_PAGE
    /**
     * Set by the callbacks and reset to UNKNOWN whenever non-null info arrives in onUpdateFound.
     */
    var installStatus: InstallStatusEnum = InstallStatusEnum.UNKNOWN

    // 11: install status "downloaded"
    fun isReadyToInstall(): Boolean =
        installStatus == InstallStatusEnum.DOWNLOADED
                || updateInfo?.installStatus() == 11

    fun startUpgradeCheck(source: UpgradeCheckSource) {
        // A call made while a check is in flight is only logged and dropped, and its source is not
        // recorded.
        if (checking) {
            AppLogger.logError(StringDecoder.decode("", ""))
            return
        }

        AppLogger.logError(StringDecoder.decode("", "") + source.name)
        checking = true
        checkSource = source
        LibUpgradeManager.checkUpdate()
    }

    fun canDownload(): Boolean {
        AppLogger.logError(
            StringDecoder.decode("", "") + installStatus + StringDecoder.decode("", "") + updateInfo?.installStatus()
        )
        // Checks the enum first, then the raw library status. For example, UNKNOWN with updateInfo
        // reporting 11 gives true, while FAILED with no updateInfo falls to null and gives false.
        return when {
            installStatus == InstallStatusEnum.DOWNLOADING -> true
            installStatus == InstallStatusEnum.DOWNLOADED -> true
            installStatus == InstallStatusEnum.INSTALLING -> true
            installStatus == InstallStatusEnum.INSTALLED -> true
            // install status: downloading, downloaded, installing, installed
            else -> when (updateInfo?.installStatus()) {
                2, 11, 3, 4 -> true
                else -> false
            }
        }
    }

    /**
     * Hands the activity to launchHelper. attach and handleLifecycle also route here.
     */
    fun registerActivity(activity: ComponentActivity) {
        AppLogger.logError(StringDecoder.decode("", "") + activity::class.java.simpleName)
        launchHelper.registerActivity(activity)
    }

    /**
     * Lets Java callers write UpgradeManager.startUpdateFlow(activity) without going through
     * INSTANCE.
     */
    @JvmStatic
    fun startUpdateFlow(activity: Activity) {
        AppLogger.logError(StringDecoder.decode("", ""))
        val readyToInstall = isReadyToInstall()
        AppLogger.logError(
            StringDecoder.decode("", "") + readyToInstall + StringDecoder.decode("", "") +
                    ConfigManager.getInstance(MyApp.instance).isSwitchOn(activity)
        )
        // A downloaded update is finished with completeUpdate. Otherwise a flow starts only if an
        // earlier onUpdateFound stored info, and with no info the call only logs.
        if (readyToInstall) {
            AppLogger.logError(StringDecoder.decode("", ""))
            AppOpenAdManager.appOpenShown = true
            LibUpgradeManager.completeUpdate()
        } else {
            updateInfo?.let { updateInfo ->
                AppLogger.logError(StringDecoder.decode("", ""))
                AppOpenAdManager.appOpenShown = true
                // The flag given to startUpdate is the inverse of the switch: switch on gives
                // false, switch off gives true.
                val isSwitchOn = !ConfigManager.getInstance(MyApp.instance).isSwitchOn(activity)
                launchHelper.startUpdate(MyApp.instance, updateInfo, isSwitchOn)
            }
        }
    }

    /**
     * The enum becomes FAILED. The available and downloaded holders get false, the failed holder
     * gets true, and the version badge is refreshed from that state.
     */
    fun markFailed() {
        installStatus = InstallStatusEnum.FAILED
        UpgradeState.updateAvailable.postValue(false)
        UpgradeFailedState.failed.postValue(true)
        NotificationUtil.updateVersionBadgeIfNeed(MyApp.instance)
        UpgradeDownloadedState.downloaded.postValue(false)
    }

    override fun onUpdateAvailable() {
        AppLogger.logError(StringDecoder.decode("", ""))
        AppLogger.logError(StringDecoder.decode("", ""))
        AppOpenAdManager.appOpenShown = false
        // With the switch on, the result is published as failed. With it off, only the enum
        // changes, to CANCELED, and nothing is posted.
        if (ConfigManager.getInstance(MyApp.instance).isSwitchOn(MyApp.instance)) {
            installStatus = InstallStatusEnum.FAILED
            UpgradeFailedState.failed.postValue(true)
        } else {
            installStatus = InstallStatusEnum.CANCELED
        }
    }

    override fun onUpdateCancelled() {
        installStatus = InstallStatusEnum.CANCELED
    }

    override fun onInstallStart() {
        installStatus = InstallStatusEnum.INSTALLING
    }

    override fun onUpdateFailed() {
        AppLogger.logError(StringDecoder.decode("", ""))
        installStatus = InstallStatusEnum.FAILED
        AppLogger.logError(StringDecoder.decode("", ""))
        AppOpenAdManager.appOpenShown = false

        val context = MyApp.instance
        // Only the enum, the ad flag and this toast change here. Unlike markFailed, no state
        // holder is posted.
        ToastHelper.showToast(context, context.getString(R.string.update_failed), StringDecoder.decode("", ""), false)
    }

    override fun onUpdateFound(info: AppUpdateInfo?) {
        AppLogger.logError(StringDecoder.decode("", ""))

        info?.let {
            val status = it.installStatus()
            AppLogger.logError(
                StringDecoder.decode("", "") + status +
                        StringDecoder.decode("", "") + Navigator.isMandatory(it) +
                        StringDecoder.decode("", "") + Navigator.isDismissed(it)
            )
            installStatus = InstallStatusEnum.UNKNOWN
            updateInfo = it

            // Mandatory or dismissed info always posts true. Otherwise raw statuses 1, 2 and 3
            // post true, and any other status posts nothing, so observers keep the last posted
            // value.
            if (Navigator.isMandatory(it) || Navigator.isDismissed(it)) {
                UpgradeState.updateAvailable.postValue(true)
            } else {
                when (status) {
                    2,
                    3,
                        -> {
                        UpgradeState.updateAvailable.postValue(true)
                    }

                    1
                        -> {
                        UpgradeState.updateAvailable.postValue(true)
                    }

                    else -> {}
                }
            }

        } ?: run {
            // Null info posts false, and updateInfo keeps its previous value.
            UpgradeState.updateAvailable.postValue(false)
        }
        // Runs for null and non-null info alike, which allows the next startUpgradeCheck.
        checking = false
    }

    override fun onNoUpdate() {
    }

    override fun onDownloadEnd() {
        AppLogger.logError(StringDecoder.decode("", ""))
        installStatus = InstallStatusEnum.DOWNLOADED
        AppLogger.logError(StringDecoder.decode("", ""))
        AppOpenAdManager.appOpenShown = false

        val context = MyApp.instance
        AppLogger.logError(
            StringDecoder.decode("", "") + (context?.let { NetworkChecker(it).isConnected } == true)
        )

        // When online, a notification and an event announce the download. When offline, the
        // downloaded holder is set true instead.
        if (context?.let { NetworkChecker(it).isConnected } == true) {
            val version = String.format(
                context.getString(R.string.update_notification),
                StringDecoder.decode("", ""),
            )
            NotificationUtil.showUpdateNotification(
                context,
                version,
                context.getString(R.string.upgrade_downloaded)
            )
            ViewBindings.sendEvent(context, StringDecoder.decode("", ""), null)
        } else {
            UpgradeDownloadedState.downloaded.postValue(true)
        }

        // Saved on both branches, with the current version code, the source of the check and the
        // switch state.
        val appInfo = AppInfo(
            versionCode = AndroidUtils.getVersionCode(context),
            checkSource = checkSource.name,
            fromRemote = ConfigManager.getInstance(MyApp.instance).isSwitchOn(MyApp.instance),
        )
        AppLogger.logError(StringDecoder.decode("", "") + appInfo)
        AppInfoStore.saveAppInfo(context, appInfo)
    }

    override fun onUpdateDownloaded() {
        AppLogger.logError(StringDecoder.decode("", ""))
        AppLogger.logError(StringDecoder.decode("", ""))
        AppOpenAdManager.appOpenShown = false
        // Publishes the reset state through markFailed, then checks again with the same source.
        // The new check is accepted only if checking was already cleared by onUpdateFound.
        markFailed()
        AppLogger.logError(StringDecoder.decode("", ""))
        startUpgradeCheck(checkSource)
    }

    override fun onUpdateDone() {
        AppLogger.logError(StringDecoder.decode("", ""))
        AppOpenAdManager.appOpenShown = false
        // Same sequence as onUpdateDownloaded: reset the published state, then check again with
        // the last source.
        markFailed()
        AppLogger.logError(StringDecoder.decode("", ""))
        startUpgradeCheck(checkSource)
    }

    /** The home screen's name for [registerActivity]. */
    fun attach(activity: ComponentActivity) = registerActivity(activity)

    /** The home screen's name for [startUpgradeCheck]. */
    fun checkUpgrade(source: UpgradeCheckSource) = startUpgradeCheck(source)

    /** The new-user home's name for [registerActivity]. */
    fun handleLifecycle(activity: ComponentActivity) = registerActivity(activity)
}
