package authenticator.two.factor.authentication.otp.autofill.imports.file;

/** The password managers whose CSV exports can be read into the vault. */
public final class AutoFillReaderFactory {

    public enum AutoFillReadrType {
        GOOGLE, MICROSOFT_AUTHENTICATOR
    }

    private AutoFillReaderFactory() {
    }
}
