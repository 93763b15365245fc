/*
 * Turns a tapped guide entry into a page load. The keyboard and search focus go away, the list
 * gives way to the web view, and the screen enters its loading state before the link is requested.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import app.util.KeyboardUtils
import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebUiState
import authenticator.two.factor.authentication.otp.ui.adapter.Fa2GuideAdapter
import model.GuideAccountEntity

/** A service picked in the 2FA guide list: its guide page opens in the screen's web view. */
class GuideItemClickListener(val activity: FA2GuideActivity) : Fa2GuideAdapter.OnItemClickListener {
    override fun onItemClick(account: GuideAccountEntity) {
        val link = account.link
        // Entries with a null or empty link are ignored, so the list stays on screen.
        if (link.isNullOrEmpty()) return
        val binding = activity.binding
        KeyboardUtils.hideKeyboard(binding.etSearch)
        binding.etSearch.clearFocus()
        binding.flRvGuide.visibility = View.GONE
        binding.flWeb.visibility = View.VISIBLE
        activity.updateUiState(AuthWebUiState.Loading)
        binding.rwv.loadUrl(link)
    }
}
