package authenticator.two.factor.authentication.otp.ui.view

import ads.AdCallback

/** The step after the interstitial that the codes tab waited for: the tab is selected. */
class TabLayoutCallback(val tabLayout: TabLayout) : AdCallback {
    override fun onAction() {
        tabLayout.highlightFirstTab()
    }
}
