/*
 * Application start-up that fills process-wide singletons and registers listeners, in a fixed
 * order. onCreate first publishes the application into static fields, so callbacks registered
 * later can reach it. It then adds a remote-config listener that preloads files and copies a
 * remote value into preferences. After that it starts the app-open ad observer, activity tracking,
 * the Flutter bridge and the Rx error handler, gives each process its own WebView data directory,
 * applies the saved night mode, counts launches and wires the in-app update manager. Each step
 * runs once per process, because Android calls Application.onCreate once per process.
 */
package authenticator.two.factor.authentication.otp;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Keep;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.play.core.appupdate.AppUpdateManager;

import authenticator.two.factor.authentication.otp.ads.FlutterEncryptConfig;
import authenticator.two.factor.authentication.otp.ads.AppOpenAdManager;

import app.bridge.FlutterBootstrap;

import codec.Setup;
import strings.StringDecoder;

import com.bumptech.glide.RequestBuilder;
import com.zaldadex.upgradelib.UpdateStateListener;
import com.zaldadex.upgradelib.UpgradeManager;
import com.zaldadex.upgradelib.UpgradeResolver;

import core.ConnectivityUtils;

import handlers.GlobalErrorHandler;

import java.util.ArrayList;

import ltd.brilliantapp.decode.Decoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.plugins.RxJavaPlugins;

import remote.RemoteConfigLoader;
import remote.RemoteConfigValues;
import remote.ViewBindings;

import session.SessionStore;

import state.NetworkState;

import state.NetworkState;

import app.support.SupportHelper;

import java.io.File;

import tracking.ActivityTracker;


import app.util.AppLogger;
import app.util.BillingHelper;
import app.util.ConfigManager;
import app.util.FileGlideLoader;
import app.util.Prefs;
import app.util.ProcessLockFiles;

public class MyApp extends Application {
    /**
     * Assigned at the very start of onCreate, before any listener is registered, so callbacks can
     * rely on it.
     */
    public static MyApp instance;
    public static boolean initialized;

    public static boolean debugLogging;

    /** The application, for code that has no context of its own. */
    public static MyApp appContext;

    /** The app is coming back from the background (set when it went there, cleared once it is back). */
    public static boolean isReturningFromBackground;

    @Keep
    public int mzNightModeUseOf() {
        return 0;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        // The value read here is written straight back to preferences below under a decoded key.
        String storedValue = StringDecoder.decode("", "");

        Prefs.getInstance().putString(this, StringDecoder.decode("", ""), storedValue);
        Setup.init(this);

        // Runs when remote config finishes loading; when success is false it does nothing.
        RemoteConfigLoader.Listener configListener = new RemoteConfigLoader.Listener() {
            @Override
            public final void onLoaded(boolean success) {
                if (success) {
                    MyApp myApp = MyApp.this;
                    MyApp myApp2 = MyApp.instance;
                    // Parsing is skipped when no config JSON is stored, so a blank config never
                    // reaches the JSONObject constructor.
                    if (!TextUtils.isEmpty(ConfigManager.getInstance(myApp).getConfigJson())) {
                        try {
                            JSONObject jSONObject = new JSONObject(ConfigManager.getInstance(myApp).getConfigJson());
                            // The config holds an array of entries and a shared prefix. Each
                            // entry's field is appended to the prefix, so prefix "p/" and entry
                            // "a" give "p/a".
                            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
                            String optString = jSONObject.optString(StringDecoder.decode("", ""));
                            if (optJSONArray != null) {
                                int length = optJSONArray.length();
                                for (int i = 0; i < length; i++) {
                                    // getJSONObject throws if an element is not an object; the
                                    // catch below then drops all remaining entries.
                                    JSONObject jSONObject2 = optJSONArray.getJSONObject(i);
                                    String str = optString + jSONObject2.optString(StringDecoder.decode("", ""));
                                    // The FileGlideLoader singleton is created lazily under its
                                    // lock, and every URL goes through its shared fileRequest
                                    // builder.
                                    synchronized (FileGlideLoader.lock) {
                                        if (FileGlideLoader.instance == null) {
                                            FileGlideLoader.instance = new FileGlideLoader(myApp);
                                        }
                                    }
                                    RequestBuilder<File> request = FileGlideLoader.instance.fileRequest;
                                    request.load(str);
                                    request.preload();
                                }
                            }
                        } catch (JSONException e) {
                            // A JSON failure ends only the preload loop; the remote value below is
                            // still copied.
                            e.printStackTrace();
                        }
                    }
                    MyApp myApp3 = MyApp.this;
                    String configValue = RemoteConfigValues.getString(myApp3, StringDecoder.decode("", ""));
                    // The value is stored only when it is non-empty, so a blank remote value never
                    // overwrites the stored one.
                    if (!TextUtils.isEmpty(configValue)) {
                        Prefs.getInstance().putString(myApp3, StringDecoder.decode("", ""), configValue);
                    }
                }
            }
        };
        // The ViewBindings singleton is created under a class lock, so ad code that logs through
        // it finds an instance.
        synchronized (ViewBindings.class) {
            if (ViewBindings.instance == null) {
                ViewBindings.instance = new ViewBindings();
            }
        }
        try {
            // Connectivity set-up runs only when the stored session has no timestamp (-1) or a
            // zero count. Any Throwable from reading the state or from set-up is printed and
            // swallowed, so start-up goes on.
            if (SessionStore.getInstance().getState().timestamp == -1L || SessionStore.getInstance().getState().count == 0) {
                ConnectivityUtils.initialize(this);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        RemoteConfigLoader.addListener(configListener);
        // Purchases are queried at start with no callback.
        BillingHelper.queryPurchases(this, null);
        // The constructor registers the instance with ProcessLifecycleOwner, which keeps it alive,
        // so no reference is stored here.
        new AppOpenAdManager();

        registerActivityLifecycleCallbacks(new ActivityTracker());
        try {
            // When Decoder.debug is set, a bridge failure is rethrown and start-up fails;
            // otherwise it is only logged.
            FlutterBootstrap.INSTANCE.init(this, FlutterEncryptConfig.placementIds, FlutterEncryptConfig.callback);
        } catch (Exception e) {
            if (Decoder.debug) {
                e.printStackTrace();
                throw e;
            } else {
                AppLogger.logInfo(StringDecoder.decode("", ""));
            }
        }
        // Errors that RxJava cannot deliver go to GlobalErrorHandler instead of RxJava's default,
        // which hands them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new GlobalErrorHandler());

        // WebView.setDataDirectorySuffix exists from API 28 and must run before the process first
        // uses WebView.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                String readPidFile = ProcessLockFiles.readPidFile();
                String packageName = getPackageName();
                String str = "";
                // A suffix is set only when the value read from the pid file differs from the
                // package name. An empty read also differs, and then falls back to the package
                // name. For the main process str stays empty when the lock file is reset.
                if (!TextUtils.equals(packageName, readPidFile)) {
                    if (TextUtils.isEmpty(readPidFile)) {
                        readPidFile = getPackageName();
                    }
                    WebView.setDataDirectorySuffix(readPidFile);
                    str = StringDecoder.decode("", "") + readPidFile;
                }
                ProcessLockFiles.resetLockFile(this, str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Double-checked creation of the NetworkState singleton before load reads the saved state.
        if (NetworkState.instance == null) {
            synchronized (NetworkState.class) {
                if (NetworkState.instance == null) {
                    NetworkState.instance = new NetworkState();
                }
            }
        }
        NetworkState state = NetworkState.load(this);
        int mode = state.mode;
        // Mode 1 maps to MODE_NIGHT_NO, 2 to MODE_NIGHT_YES, and any other value to
        // MODE_NIGHT_FOLLOW_SYSTEM (-1).
        if (mode == 1) {
            AppCompatDelegate.setDefaultNightMode(1);
        } else if (mode == 2) {
            AppCompatDelegate.setDefaultNightMode(2);
        } else {
            AppCompatDelegate.setDefaultNightMode(-1);
        }
        // The launch counter defaults to 0, so the first start stores 1, the next 2, and so on.
        int launchCount = Prefs.getInstance().getInt(this, StringDecoder.decode("", ""), 0) + 1;
        Prefs.getInstance().putInt(this, StringDecoder.decode("", ""), launchCount);
        // This second counter grows only on starts where the support flag is set.
        if (SupportHelper.isFlagSetCompat(this)) {
            int flaggedCount = Prefs.getInstance().getInt(this, StringDecoder.decode("", ""), 0) + 1;
            Prefs.getInstance().putInt(this, StringDecoder.decode("", ""), flaggedCount);
        }
        Prefs.getInstance().getBoolean(this, StringDecoder.decode("", ""), false);
        app.state.UpgradeManager upgradeHandler = app.state.UpgradeManager.INSTANCE;

        StringDecoder.decode("", "");

        AppLogger.logError(StringDecoder.decode("", ""));
        UpgradeManager upgradeManager = UpgradeManager.INSTANCE;
        StringDecoder.decode("", "");

        // The upgrade manager's static application and logging flag are set before
        // getAppUpdateManager uses them. The update listener is registered only when a manager is
        // returned.
        UpgradeManager.application = this;
        UpgradeManager.loggingEnabled = false;
        AppUpdateManager appUpdateManager = UpgradeManager.getAppUpdateManager(this);
        if (appUpdateManager != null) {
            appUpdateManager.registerListener(new UpdateStateListener());
        }
        StringDecoder.decode("", "");
        ArrayList listeners = UpgradeManager.listeners;
        // The contains check keeps the handler from being added twice to the shared static
        // listener list.
        if (!listeners.contains(upgradeHandler)) {
            listeners.add(upgradeHandler);
        }
        UpgradeResolver upgradeResolver = upgradeHandler.getLaunchHelper();
        StringDecoder.decode("", "");
        // The resolver reports to the same handler that was added to the manager's listeners.
        upgradeResolver.listener = upgradeHandler;
    }
}
