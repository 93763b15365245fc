package app.lifecycle;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * Whether the paid features are on, as live data: screens observe it (and close their paywall or
 * unlock their feature when it turns on); {@code DeepLinkManager.setFeatureEnabled} changes it.
 */
public final class AppLifecycleObserver extends MutableLiveData<Boolean> {

    public static final AppLifecycleObserver instance = new AppLifecycleObserver();

    public void onFeatureChanged(boolean enabled) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(enabled);
        } else {
            postValue(enabled);
        }
    }
}
