/*
 * Parses the new preference value as a boolean, where only "true" in any case is true, and stores
 * it through FlagPrefs under fixed key strings. Unlike the logging toggles it writes no log line,
 * and it accepts every change.
 */
package app.debug.settings;

import androidx.preference.Preference;

import app.util.Prefs;

import java.io.Serializable;

public final class ToggleTrackingListener implements Preference.OnPreferenceChangeListener {
    public final DebugSubsFragment owner;

    public ToggleTrackingListener(DebugSubsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object objectSerializable) {
        boolean if_disabled = Boolean.parseBoolean(objectSerializable.toString());
        app.util.FlagPrefs.put("YFAKRAtCFkcaUyJCF18nRTVJD1cdUzFJOUNI", "mDf9xqF5", Prefs.getInstance(), owner.activity, if_disabled);
        return true;
    }
}
