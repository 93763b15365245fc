package authweb;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseView;

public interface AuthWebView extends BaseView {
    void openFeedback();

    void openContactUs(String value);

    void setDarkMode(boolean connected);

    boolean isConnected();

    boolean isErrorShown();

    void dismissError();

    void showError(String message);

    void resetState();

    void setLoading(boolean loading);

    void setProgressVisible(boolean visible);

    boolean isDarkTheme();

    /** The screen that hosts the web view; implementers give this or {@link #getHostActivity()}. */
    default FragmentActivity getActivity() { return getHostActivity(); }

    /** The same as {@link #getActivity()}, under the name the 2FA guide screen gives it. */
    default FragmentActivity getHostActivity() {
        return getActivity();
    }

    void openBrowser(String url);
}
