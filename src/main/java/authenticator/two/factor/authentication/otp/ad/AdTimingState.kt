package authenticator.two.factor.authentication.otp.ad

/** How long the open-ad loading screen has waited for its ad, counting only the time it was in front. */
object AdTimingState {
    /** When the current in-front stretch began (0 while the screen is away). */
    @JvmField
    var startTime = 0L

    /** The waiting time summed over the earlier stretches. */
    @JvmField
    var elapsed = 0L

    /** A wait is being timed. */
    @JvmField
    var isActive = false
}
