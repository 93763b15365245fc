package web

import android.view.View
import android.webkit.WebChromeClient
import androidx.fragment.app.FragmentActivity

/** The screen behind the team-management web page: what its web clients tell it and ask it. */
interface ManageTeamView {
    fun isBlocking(): Boolean
    fun isFullscreen(): Boolean
    fun setFullscreen(full: Boolean)
    fun isLoading(): Boolean
    fun setLoading(loading: Boolean)
    fun onPageStarted(url: String)
    fun onPageFinished()
    fun onPageError(errorMessage: String?, isHttpError: Boolean)
    fun onUrlChanged(url: String)
    fun onProgressChanged(progress: Int)
    fun onErrorReceived(errorStatus: String)
    fun onMessageReceived(param: String)
    fun onScriptMessage(param: String)
    fun onHideCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?)
    fun onRefresh()
    fun getHostFragment(): FragmentActivity
}
