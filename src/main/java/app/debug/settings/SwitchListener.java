/*
 * Handles changes on two switches of DebugAdSettingsFragment. The type given at construction picks
 * which flag key is written. The new value is stored through FlagPrefs, with the fragment's
 * activity as context, and true is returned so the switch accepts the change.
 */
package app.debug.settings;

import androidx.preference.Preference;

import java.io.Serializable;

import app.util.Prefs;

public final class SwitchListener implements Preference.OnPreferenceChangeListener {
    public final int type;

    public final DebugAdSettingsFragment fragment;

    public SwitchListener(DebugAdSettingsFragment debugAdSettingsFragment, int i) {
        this.type = i;
        this.fragment = debugAdSettingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object serializable) {
        // Boolean.parseBoolean yields true only for "true" in any case, so any other text stores
        // false.
        boolean parseBoolean = Boolean.parseBoolean(serializable.toString());
        switch (this.type) {
            case 0:
                app.util.FlagPrefs.put("HFAdRHNCB0cJQXJfHEE-ThFTYUk8Q0g=", "OjPgzbKs", Prefs.getInstance(),
                        this.fragment.activity, parseBoolean);
                return true;
            // Any type other than 0 writes the second flag.
            default:
                app.util.FlagPrefs.put("YFAKRAtCFkcaQTNfB08xRTxJBEYNXyRBLE4jUmpUM1BF", "bf5jqTCI", Prefs.getInstance(),
                        this.fragment.activity, parseBoolean);
                return true;
        }
    }
}
