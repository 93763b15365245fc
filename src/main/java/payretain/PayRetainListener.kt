package payretain

/**
 * What a pay-retain view (the offer shown when the user leaves a paywall) tells its host. The three
 * generations of the view each use some of these; the rest do nothing by default.
 */
interface PayRetainListener {
    /** Buy [productId] (view I). */
    fun onSubscribe(productId: String?) {}

    /** The view closed; [byUser] when the user closed it (view I). */
    fun onClose(byUser: Boolean) {}

    /** The terms link (view I). */
    fun onLinkClick() {}

    /** Open the paywall page [page] (view J 40% off: its update button). */
    fun openPayPage(page: Int) {}

    /** Open the paywall on plan [plan] (view J 40% off: its plan buttons). */
    fun openPayPage1(plan: Int) {}

    fun onTermsOfUseClick() {}

    fun onPrivacyPolicyClick() {}

    /** The offer ended: closed ([isClose]) or claimed (view J 50% off). */
    fun onPayRetainResult(isClose: Boolean) {}
}
