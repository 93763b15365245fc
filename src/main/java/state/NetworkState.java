package state;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.Prefs;
import authenticator.two.factor.authentication.otp.util.LanguageUtils;
import strings.StringDecoder;

/**
 * The app's look settings, read from the preferences: the theme mode (0 follows the system,
 * 1 light, 2 dark, as {@code setDefaultNightMode} takes them) and the picked language (the
 * picker index that {@link LanguageUtils} saves, 0 following the system), with whether the dark
 * look is in effect. One instance, reloaded by every getter.
 */
public final class NetworkState {

    public static volatile NetworkState instance;

    private Context context;

    private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    /** The theme mode: 0 system, 1 light, 2 dark. */
    public int mode;

    /** The picked language index (0: the system language); {@link #language} and {@link #state} are the same. */
    public int languageIndex;

    public int language;

    public int state;

    /** The BCP-47 language of the picked language (the system's when none is picked). */
    public String languageCode = "";

    /** Whether the dark look is in effect. */
    private boolean dark;

    public NetworkState() {
    }

    public static NetworkState load(Context context) {
        NetworkState current = instance;
        if (current == null) {
            synchronized (NetworkState.class) {
                current = instance;
                if (current == null) {
                    current = new NetworkState();
                    instance = current;
                }
            }
        }
        if (context != null) {
            Context app = context.getApplicationContext();
            current.context = app != null ? app : context;
        }
        current.refresh();
        return current;
    }

    public static NetworkState get(Context context) {
        return load(context);
    }

    public static NetworkState getInstance(Context context) {
        return load(context);
    }

    public static NetworkState getInfo(Context context) {
        return load(context);
    }

    /** Reads the stored settings again and works out whether the dark look is in effect. */
    public void refresh() {
        Context ctx = context;
        if (ctx == null) {
            return;
        }
        mode = readInt(ctx, StringDecoder.decode("", ""));
        languageIndex = readInt(ctx, StringDecoder.decode("", ""));
        language = languageIndex;
        state = languageIndex;
        Locale locale = LanguageUtils.localeFor(languageIndex);
        languageCode = (locale != null ? locale : Locale.getDefault()).getLanguage();
        if (mode == 2) {
            dark = true;
        } else if (mode == 1) {
            dark = false;
        } else {
            int night = ctx.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            dark = night == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    private static int readInt(Context context, String key) {
        try {
            return Prefs.getInt2(context, key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public boolean isAvailable() {
        return dark;
    }

    public boolean isConnected() {
        return dark;
    }

    public boolean getState() {
        return dark;
    }

    /** Stops telling listener about changes of the look. */
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
