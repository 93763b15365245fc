package app.debug.settings;

import androidx.preference.Preference;

import strings.StringDecoder;
import app.util.AppLogger;
import app.util.Prefs;

import java.io.Serializable;

public final class ToggleLogListenerFour implements Preference.d_2 {
    public final DebugSubsFragment owner;
    public ToggleLogListenerFour(DebugSubsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void e(Serializable objectSerializable) {
        boolean newState = Boolean.parseBoolean(objectSerializable.toString());
        AppLogger.logInfo(StringDecoder.g("", "") + newState);
        app.util.FlagPrefs.put("", "", Prefs.getInstance(), owner.activity, newState);
    }
}
