package authenticator.two.factor.authentication.otp.ui.activity

/**
 * The detail screen's name for [StringHelper.appendAndCopy]: builds an analytics event name in
 * [builder] (hidden key part, the user's config prefix), logs [part] with it, returns the next piece.
 */
object EventNameBuilder {

    @JvmStatic
    fun build(
        first: String,
        second: String,
        builder: StringBuilder,
        context: CodeCopyDetailActivity,
        screen: CodeCopyDetailActivity,
        host: CodeCopyDetailActivity,
        part: String,
        third: String,
        fourth: String
    ): String = StringHelper.appendAndCopy(first, second, builder, context, screen, host, part, third, fourth)
}
