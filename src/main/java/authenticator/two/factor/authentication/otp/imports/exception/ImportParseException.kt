package authenticator.two.factor.authentication.otp.imports.exception

/**
 * Exception thrown when parsing imported account data fails.
 */
class ImportParseException : Exception {
    /** Creates an exception with only a descriptive message. */
    constructor(message: String) : super(message)

    /** Creates an exception wrapping an underlying [cause]. */
    constructor(cause: Throwable) : super(cause)
}
