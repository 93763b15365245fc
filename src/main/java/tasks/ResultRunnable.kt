package tasks

import android.app.Activity
import android.webkit.WebView
import authenticator.two.factor.authentication.otp.R

/**
 * Runnables the screens post to the main thread; [kind] picks the action on [target] with [arg].
 * 22: runs the script [arg] in the team-management web page of the activity [target].
 */
class ResultRunnable(private val kind: Int, private val target: Any, private val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            22 -> {
                val webView = (target as Activity).findViewById<WebView>(WEB_VIEW_ID)
                webView?.evaluateJavascript(arg as String, null)
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }

    private companion object {
        /** The web view of the team-management page (its layout's id). */
        const val WEB_VIEW_ID = R.id.manage_team_web_view
    }
}
