package authenticator.two.factor.authentication.otp.imports.parse

/** Hands a parser's failure to the import screen's listener. */
object ListenerNotifier {
    @JvmStatic
    fun notifyError(listener: ImportListener, message: String) {
        listener.onError(message)
    }
}
