package storage

import android.content.Context
import app.state.AppInfo
import app.util.Prefs
import org.json.JSONObject
import strings.StringDecoder

/**
 * Keeps the downloaded update's record (as JSON in the app's preferences) so that the launch
 * screen can report the update once the app has restarted.
 */
object AppInfoStore {
    @JvmStatic
    fun saveAppInfo(context: Context?, info: AppInfo) {
        if (context == null) return
        val json = JSONObject()
            .put("versionCode", info.versionCode)
            .put("checkSource", info.checkSource)
            .put("fromRemote", info.fromRemote)
        Prefs.putString2(context, StringDecoder.decode("", ""), json.toString())
    }
}
