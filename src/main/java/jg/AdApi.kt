package jg

/** The ad settings' built-in defaults, used while no stored setting overrides them. */
object AdApi {
    /** Ads are on unless a setting turns them off. */
    @JvmStatic
    fun isEnabledByDefault(): Boolean = true
}
