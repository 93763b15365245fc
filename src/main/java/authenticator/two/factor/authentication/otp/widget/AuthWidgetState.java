package authenticator.two.factor.authentication.otp.widget;

/** What a home-screen widget shows: nothing picked yet, the picked codes, or one code. */
public enum AuthWidgetState {
    EMPTY, LIST, DETAIL
}
