package authenticator.two.factor.authentication.otp.imports.file;

/** The authenticators whose exports can be read in. */
public final class ReaderFactory {

    public enum Platform {
        GOOGLE_AUTHENTICATOR, GOOGLE_AUTHENTICATOR_ALT, AEGIS, FREE_OTP, BIT_WARDEN, LAST_PASS, TWO_FAS, OTHERS
    }

    private ReaderFactory() {
    }
}
