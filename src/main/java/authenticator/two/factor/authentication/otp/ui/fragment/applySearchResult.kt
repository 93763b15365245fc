package authenticator.two.factor.authentication.otp.ui.fragment

import androidx.recyclerview.widget.DiffUtil.DiffResult
import app.util.AppLogger
import strings.StringDecoder as m_2
import model.PasswordEntry

/** Applies the list's new diff ([kind] 0 on leaving search, 1 on pausing) and locates the item asked for. */
internal suspend fun PasswordFragment168.applySearchResult(diffPair: Pair<DiffResult, List<PasswordEntry>>?, kind: Int = 0) {
    diffPair?.let { (diffResult, newList) ->
        adapter?.applyDiff(diffResult, newList, SearchExitCallback(this, kind))
    }
    if (locateOnExit) {
        locateOnExit = false
        refreshList(null)
        AppLogger.log("${logPrefix}${m_2.e(
            "",
            ""
        )}")
    }
    searchActive = false
}
