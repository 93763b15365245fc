package authenticator.two.factor.authentication.otp.autofill.bean;

/** The browsers autofill treats on their own; UNKNOWN for any other app. */
public enum BrowserType {
    FIREFOX, UNKNOWN
}
