package app.debug.settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import app.util.Prefs;

public final class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {
    public final int type;
    public final Object first;
    public final Object second;

    public PreferenceChangeHandler(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    // Left out: a library's own lambda (transport / remote config internals, unreachable from here)
    // that the shrinker merged into this class; the real library runs its own copy.
    /*
    @Override
    public final Object call() {
        DroppedEventReporter droppedEventReporter = (DroppedEventReporter) this.first;
        Map map = (Map) this.second;
        droppedEventReporter.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            long intValue = (long) ((Integer) entry.getValue()).intValue();
            LogEventDropped.Reason reason = LogEventDropped.Reason.INVALID_PAYLOD;
            droppedEventReporter.metricsStore.recordLogEventDropped(intValue, reason, (String) entry.getKey());
        }
        return null;
    }
    */

    @Override
    public final boolean onPreferenceChange(Preference preference, Object serializable) {
        // The type selects which fragment and preference key this handler serves.
        switch (this.type) {
            case 0:
                DebugAdSettingsFragment debugAdSettingsFragment = (DebugAdSettingsFragment) this.first;
                PreferenceCategory preferenceCategory = (PreferenceCategory) this.second;
                int i = DebugAdSettingsFragment.MODE;
                debugAdSettingsFragment.getClass();
                boolean parseBoolean = Boolean.parseBoolean(serializable.toString());
                if (preferenceCategory != null) {
                    preferenceCategory.setVisible(parseBoolean);
                }
                app.util.FlagPrefs.put("YFAKRAtCFkcaQTNfCE82QS9fCU8MRi9HDFMPSSdDSA==", "SXspjMp6", Prefs.getInstance(),
                        debugAdSettingsFragment.activity, parseBoolean);
                return true;
            case 1:
                DebugAddPrefsFragment debugAddPrefsFragment = (DebugAddPrefsFragment) this.first;
                PreferenceCategory preferenceCategory2 = (PreferenceCategory) this.second;
                int i2 = DebugAddPrefsFragment.defaultMode;
                debugAddPrefsFragment.getClass();
                boolean parseBoolean2 = Boolean.parseBoolean(serializable.toString());
                if (preferenceCategory2 != null) {
                    preferenceCategory2.setVisible(parseBoolean2);
                }
                app.util.FlagPrefs.put("YFAKRAtCFkcaQTNEG0w6QyJMFUMNTiBJBF8rVxBUcUg=", "CxY2LCs5", Prefs.getInstance(),
                        debugAddPrefsFragment.activity, parseBoolean2);
                return true;
            default:
                DebugUpdateFragment debugUpdateFragment = (DebugUpdateFragment) this.first;
                PreferenceCategory preferenceCategory3 = (PreferenceCategory) this.second;
                int i3 = DebugUpdateFragment.NONE;
                debugUpdateFragment.getClass();
                boolean parseBoolean3 = Boolean.parseBoolean(serializable.toString());
                if (preferenceCategory3 != null) {
                    preferenceCategory3.setVisible(parseBoolean3);
                }
                app.util.FlagPrefs.put("CVAuRAxCbEcsVRVEBVQDXydPF0EjXxVPfkZ_RwtDGFQfRz5SWQ==", "8oZqI9pv",
                        Prefs.getInstance(), debugUpdateFragment.activity, parseBoolean3);
                return true;
        }
    }
}
