package authenticator.two.factor.authentication.otp.autofill.bean;

/** Where an autofill request comes from: a browser, a web view inside an app, or an app's own views. */
public enum AppType {
    BROWSER, INNER_WEBVIEW, NATIVE_APP
}
