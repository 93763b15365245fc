package app.debug.settings;

import androidx.preference.Preference;

import strings.StringDecoder;
import app.util.AppLogger;
import app.util.Prefs;

import java.io.Serializable;

public final class ToggleLogListenerTwo implements Preference.d_2 {
    public final DebugSubsFragment owner;

    public ToggleLogListenerTwo(DebugSubsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void e(Serializable objectSerializable) {
        boolean if_disabled = Boolean.parseBoolean(objectSerializable.toString());
        AppLogger.logInfo(StringDecoder.g("", "") + if_disabled);
        app.util.FlagPrefs.put("", "", Prefs.getInstance(), owner.activity, if_disabled);
    }
}
