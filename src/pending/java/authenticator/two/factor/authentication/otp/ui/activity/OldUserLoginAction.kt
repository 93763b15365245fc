package authenticator.two.factor.authentication.otp.ui.activity

/**
 * Redraws the codes of the account list and their seconds left once a second while the home is
 * in front (posted in onResume, removed in onPause). A payload makes the adapter redraw only the
 * code and the seconds.
 */
class OldUserLoginAction(private val activity: OldUserActivity) : Runnable {
    override fun run() {
        val adapter = activity.accountAdapter
        if (adapter != null && adapter.itemCount > 0) {
            adapter.notifyItemRangeChanged(0, adapter.itemCount, TICK)
        }
        activity.handler.postDelayed(this, 1000L)
    }

    private companion object {
        const val TICK = 1
    }
}
