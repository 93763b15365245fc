/*
 * Converts the new preference value to a boolean through its string form, so values other than
 * "true" in any case become false. It logs the result, saves it via FlagPrefs using Prefs and the
 * owner's activity, and returns true.
 */
package app.debug.settings;

import androidx.preference.Preference;

import strings.StringDecoder;
import app.util.AppLogger;
import app.util.Prefs;

import java.io.Serializable;

public final class ToggleLogListenerThree implements Preference.OnPreferenceChangeListener {
    public final DebugSubsFragment owner;

    public ToggleLogListenerThree(DebugSubsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object objectSerializable) {
        boolean disabled = Boolean.parseBoolean(objectSerializable.toString());
        AppLogger.logInfo(StringDecoder.g("", "") + disabled);
        app.util.FlagPrefs.put("", "", Prefs.getInstance(), owner.activity, disabled);
        return true;
    }
}
