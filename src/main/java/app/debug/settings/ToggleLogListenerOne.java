/*
 * Parses the changed preference value as a boolean, with "true" in any case as the only on value,
 * and logs it. It then stores it with FlagPrefs via the Prefs singleton and the fragment's
 * activity, and always accepts the change.
 */
package app.debug.settings;

import androidx.preference.Preference;

import strings.StringDecoder;
import app.util.AppLogger;
import app.util.Prefs;

import java.io.Serializable;

public final class ToggleLogListenerOne implements Preference.OnPreferenceChangeListener {
    public final DebugSubsFragment owner;

    public ToggleLogListenerOne(DebugSubsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean enabled = Boolean.parseBoolean(newValue.toString());
        AppLogger.logInfo(StringDecoder.g("", "") + enabled);
        app.util.FlagPrefs.put("", "", Prefs.getInstance(), owner.activity, enabled);
        return true;
    }
}
