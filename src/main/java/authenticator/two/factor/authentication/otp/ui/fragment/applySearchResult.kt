package authenticator.two.factor.authentication.otp.ui.fragment

import androidx.recyclerview.widget.DiffUtil.DiffResult
import app.util.AppLogger
import strings.StringDecoder as m_2
import model.PasswordEntry

internal suspend fun PasswordFragment168.applySearchResult(diffPair: Pair<DiffResult, List<PasswordEntry>>?) {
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
