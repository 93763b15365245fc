/*
 * Handles a debug preference change by turning the new value's text into a boolean, where anything
 * but "true" in any case is false. It logs that value, writes it through FlagPrefs with the shared
 * Prefs instance, and returns true to accept it.
 */
package app.debug.settings;

import androidx.preference.Preference;

import strings.StringDecoder;
import app.util.AppLogger;
import app.util.Prefs;

import java.io.Serializable;

public final class ToggleLogListenerFour implements Preference.OnPreferenceChangeListener {
    public final DebugSubsFragment owner;
    public ToggleLogListenerFour(DebugSubsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object objectSerializable) {
        boolean newState = Boolean.parseBoolean(objectSerializable.toString());
        AppLogger.logInfo(StringDecoder.g("", "") + newState);
        app.util.FlagPrefs.put("", "", Prefs.getInstance(), owner.activity, newState);
        return true;
    }
}
