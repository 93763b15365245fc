package model

/** How an imported account's codes are made: TOTP or HOTP, HMAC, digits, period (s), HOTP counter. */
data class OtpInfo(
    val type: String = "totp",
    val algorithm: String = DEFAULT_ALGORITHM,
    val digits: Int = DEFAULT_DIGITS,
    val period: Int = DEFAULT_PERIOD,
    val counter: Long = 0L,
) {
    companion object {
        const val DEFAULT_ALGORITHM = "SHA1"
        const val DEFAULT_DIGITS = 6
        const val DEFAULT_PERIOD = 30
    }
}
