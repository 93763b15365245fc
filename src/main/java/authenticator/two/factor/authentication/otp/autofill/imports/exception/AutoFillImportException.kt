/*
 * An exception type that carries only a text message and no cause.
 */
package authenticator.two.factor.authentication.otp.autofill.imports.exception

class AutoFillImportException(
    message: String
) : Exception(message)
