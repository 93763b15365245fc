package authenticator.two.factor.authentication.otp.ui.fragment

import androidx.recyclerview.widget.DiffUtil.DiffResult as x_2
import app.util.AppLogger
import strings.StringDecoder as m_2
import model.PasswordEntry

internal suspend fun PasswordFragment168.applySearchResult(diffPair: Pair<x_2, List<PasswordEntry>>?) {
    diffPair?.let { (diffResult, newList) ->
        adapter?.applyDiff(diffResult, newList, SearchExitCallback(this, 0))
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
