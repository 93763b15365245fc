/*
 * Turns the new value of a debug preference into a boolean by parsing its text, where only "true"
 * in any case yields true. It logs it, persists it with FlagPrefs for the fragment's activity, and
 * accepts the change.
 */
package app.debug.settings;

import androidx.preference.Preference;

import strings.StringDecoder;
import app.util.AppLogger;
import app.util.Prefs;

import java.io.Serializable;

public final class ToggleLogListenerTwo implements Preference.OnPreferenceChangeListener {
    public final DebugSubsFragment owner;

    public ToggleLogListenerTwo(DebugSubsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object objectSerializable) {
        boolean if_disabled = Boolean.parseBoolean(objectSerializable.toString());
        AppLogger.logInfo(StringDecoder.g("", "") + if_disabled);
        app.util.FlagPrefs.put("", "", Prefs.getInstance(), owner.activity, if_disabled);
        return true;
    }
}
