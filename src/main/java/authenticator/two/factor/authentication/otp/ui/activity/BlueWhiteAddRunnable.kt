package authenticator.two.factor.authentication.otp.ui.activity

/** Once the add screen is laid out: [kind] 1 slides its two option groups in, one after the other. */
class BlueWhiteAddRunnable(private val activity: BlueWhiteAddActivity, private val kind: Int) : Runnable {
    override fun run() {
        val binding = activity.binding ?: return
        if (kind == 1) {
            BlueWhiteAddActivity.animateGroupIn(binding.primaryOptionLayout, 0L)
            BlueWhiteAddActivity.animateGroupIn(binding.secondaryOptionLayout, 100L)
        }
    }
}
