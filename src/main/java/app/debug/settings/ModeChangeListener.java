/*
 * One listener class serves two debug fragments. The mode decides which fragment type the listener
 * casts to and which flag it writes. Both branches parse the new value as a boolean, show or hide
 * the optional category to match, store the flag for that fragment's activity, and return true.
 */
package app.debug.settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import java.io.Serializable;

import app.util.Prefs;

public final class ModeChangeListener implements Preference.OnPreferenceChangeListener {

    public final androidx.preference.PreferenceFragmentCompat fragment;
    public final PreferenceCategory category;
    /**
     * 0 selects the DebugOtherFragment branch and any other value selects DebugSubsFragment;
     * pairing a mode with the wrong fragment type throws ClassCastException.
     */
    public final int mode;

    public ModeChangeListener(androidx.preference.PreferenceFragmentCompat fragment, PreferenceCategory category, int mode) {
        this.fragment = fragment;
        this.category = category;
        this.mode = mode;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object serializable) {
        // Show or hide the category along with the switch and store the new state
        switch (mode) {

            case 0: {
                DebugOtherFragment otherFragment = (DebugOtherFragment) fragment;
                // parseBoolean gives true only for "true", ignoring case, so any other text counts
                // as off.
                boolean parseBoolean = Boolean.parseBoolean(serializable.toString());
                if (category != null) {
                    category.setVisible(parseBoolean);
                }
                app.util.FlagPrefs.put("HFAdRHNCB0cJT2JIFFIoTAFDd0w3QwNOCkkhXydXEFQMSA==", "CkmBLftY",
                        Prefs.getInstance(), otherFragment.activity, parseBoolean);
                // Returning true lets the switch keep its new checked state.
                return true;
            }
            default: {
                DebugSubsFragment subsFragment = (DebugSubsFragment) fragment;
                boolean parseBoolean = Boolean.parseBoolean(serializable.toString());
                if (category != null) {
                    category.setVisible(parseBoolean);
                }
                app.util.FlagPrefs.put("HFAdRHNCB0cJU2NCAl87Tw1Bel8rTwJGCEcxUzpJYENI", "xbodAnm4",
                        Prefs.getInstance(), subsFragment.activity, parseBoolean);
                return true;
            }
        }
    }
}
