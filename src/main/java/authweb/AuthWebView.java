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

    FragmentActivity getActivity();

    void openBrowser(String url);
}
