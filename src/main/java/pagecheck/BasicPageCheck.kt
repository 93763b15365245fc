package pagecheck

import authenticator.two.factor.authentication.otp.autofill.utils.PageInfo

/**
 * Whether a browser's page is a login form the service can fill: it has a password field, or a
 * user-name field on a web page. The app had one variant per browser ([variant]); their
 * differences are not in the source, so every browser gets this check.
 */
class BasicPageCheck(val variant: Int = 0) {
    fun matches(page: PageInfo): Boolean =
        page.fields.any { it.isPassword } || (page.domain.isNotEmpty() && page.fields.any { it.isUsername })
}
