package app.debug.settings;

import androidx.preference.Preference;

import strings.StringDecoder;
import app.util.AppLogger;
import app.util.Prefs;

import java.io.Serializable;

public final class ToggleLogListenerThree implements Preference.d_2 {
    public final DebugSubsFragment owner;

    public ToggleLogListenerThree(DebugSubsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void e(Serializable objectSerializable) {
        boolean disabled = Boolean.parseBoolean(objectSerializable.toString());
        AppLogger.logInfo(StringDecoder.g("", "") + disabled);
        app.util.FlagPrefs.put("", "", Prefs.getInstance(), owner.activity, disabled);
    }
}
