/*
 * Builds a debug preference screen of ad-related switches and two numeric settings. onAttach keeps
 * the host activity, which the later steps and the listeners use as their context.
 * onCreatePreferences inflates the XML, attaches a change listener to each switch that is present,
 * and sets the two numeric summaries from ConfigManager. Those two numeric entries route clicks to
 * onPreferenceClick. It opens an input dialog and, on confirm, parses a long, shows it in the
 * summary and stores it through Prefs.
 */
package app.debug.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ads.AdHelper;
import authenticator.two.factor.authentication.otp.ui.activity.ActionDispatchHandler;
import authenticator.two.factor.authentication.otp.ui.activity.CallbackDispatcher;
import authenticator.two.factor.authentication.otp.ui.activity.DispatchCallback;
import authenticator.two.factor.authentication.otp.ui.activity.TaskDispatcher;

import app.util.AppLogger;
import app.util.ConfigManager;
import app.util.Prefs;

import app.ui.ActivityHost;

import strings.StringDecoder;

public class DebugAdSettingsFragment extends androidx.preference.PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {
    public static final int MODE = 0;
    /**
     * Host activity set in onAttach; it is null until then. SwitchListener and
     * PreferenceChangeHandler read it as the context for their flag writes.
     */
    public androidx.fragment.app.FragmentActivity activity;
    /**
     * Default SharedPreferences, assigned in onCreatePreferences and read there only to decide
     * whether the category starts visible.
     */
    public SharedPreferences prefs;

    static {
        StringDecoder.decode("", "");
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        final String str = preference.getKey();
        Integer num = 2;
        if (StringDecoder.decode("", "").equals(str)) {
            // The dialog is prefilled with the current ConfigManager value as text. Only the
            // callback's onConfirmed changes anything.
            InputDialogs.INSTANCE.showInputDialog(this.activity, StringDecoder.decode("", ""), String.valueOf(ConfigManager.getInstance(this.activity).getLong2(this.activity)), num, new InputDialogs.InputDialogCallback() {
                public void onConfirmed(String str) {
                    try {
                        // Empty, non-numeric or out-of-range text such as "abc", "12.5" or a
                        // 20-digit number throws here. The catch below takes it, so the summary
                        // and the stored value stay unchanged.
                        long parseLong = Long.parseLong(str);
                        // Summary is built as the decoded prefix, the number, then the decoded
                        // suffix, the same shape onCreatePreferences uses.
                        preference.setSummary(StringDecoder.decode("", "") + parseLong + StringDecoder.decode("", ""));
                        Prefs.getInstance().putLong2(parseLong, DebugAdSettingsFragment.this.activity, StringDecoder.decode("", ""));
                    } catch (Exception e) {
                        // Any failure in the parse or the write is only logged; the user sees no
                        // message.
                        AppLogger.logError(StringDecoder.decode("", "") + e.getMessage());
                    }
                }

                public void onCancelled() {
                }
            });
            return true;
        } else if (StringDecoder.decode("", "").equals(str)) {
            // Same flow as the first key, but the dialog is prefilled from
            // ConfigManager.getTimeout.
            InputDialogs.INSTANCE.showInputDialog(this.activity, StringDecoder.decode("", ""), String.valueOf(ConfigManager.getInstance(this.activity).getTimeout(this.activity)), num, new InputDialogs.InputDialogCallback() {
                public void onConfirmed(String str) {
                    try {
                        long parseLong = Long.parseLong(str);
                        preference.setSummary(StringDecoder.decode("", "") + parseLong + StringDecoder.decode("", ""));
                        Prefs.getInstance().putLong2(parseLong, DebugAdSettingsFragment.this.activity, StringDecoder.decode("", ""));
                    } catch (Exception e) {
                        AppLogger.logError(StringDecoder.decode("", "") + e.getMessage());
                    }
                }

                public void onCancelled() {
                }
            });
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; any other context fails with ClassCastException at
        // attach.
        this.activity = (androidx.fragment.app.FragmentActivity) context;
    }

    @Override
    public final void onCreatePreferences(android.os.Bundle savedInstanceState, String str) {
        // The str argument is the root key, so when it is non-null only that subtree of the XML is
        // shown.
        setPreferencesFromResource(R.xml.debug_ad_prefernce, str);
        this.prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this.activity);
        SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        // findPreference returns null when the key is not in the inflated hierarchy. Each lookup
        // here is guarded, so a missing key just skips that wiring.
        if (switchPreferenceCompat != null) {
            switchPreferenceCompat.setOnPreferenceChangeListener(new SwitchListener(this, 0));
        }
        SwitchPreferenceCompat switchPreferenceCompat2 = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (switchPreferenceCompat2 != null) {
            // The checked state comes from AdHelper.isEnabled, not from the switch's own stored
            // value, so the display follows the helper.
            switchPreferenceCompat2.setChecked(AdHelper.INSTANCE.isEnabled(this.activity));
            switchPreferenceCompat2.setOnPreferenceChangeListener(new TaskDispatcher(this, 1));
        }
        PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference(StringDecoder.decode("", ""));
        if (preferenceCategory != null) {
            // The category is hidden when the stored boolean is unset (default false). Switch 3's
            // handler then shows or hides it live.
            preferenceCategory.setVisible(this.prefs.getBoolean(StringDecoder.decode("", ""), false));
        }
        SwitchPreferenceCompat switchPreferenceCompat3 = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (switchPreferenceCompat3 != null) {
            // Handler type 0 gets both this fragment and the category, which may be null; the
            // handler checks for that before toggling visibility.
            switchPreferenceCompat3.setOnPreferenceChangeListener(new PreferenceChangeHandler(0, this, preferenceCategory));
        }
        SwitchPreferenceCompat switchPreferenceCompat4 = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (switchPreferenceCompat4 != null) {
            switchPreferenceCompat4.setOnPreferenceChangeListener(new ActivityHost(this, 1));
        }
        SwitchPreferenceCompat switchPreferenceCompat5 = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (switchPreferenceCompat5 != null) {
            switchPreferenceCompat5.setOnPreferenceChangeListener(new DispatchCallback(this, 1));
        }
        SwitchPreferenceCompat switchPreferenceCompat6 = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (switchPreferenceCompat6 != null) {
            switchPreferenceCompat6.setOnPreferenceChangeListener(new CallbackDispatcher(this, 1));
        }
        SwitchPreferenceCompat switchPreferenceCompat7 = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (switchPreferenceCompat7 != null) {
            switchPreferenceCompat7.setOnPreferenceChangeListener(new ActionDispatchHandler(this, 1));
        }
        SwitchPreferenceCompat switchPreferenceCompat8 = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (switchPreferenceCompat8 != null) {
            // Type 1 makes SwitchListener write a different flag key than the type 0 listener on
            // the first switch.
            switchPreferenceCompat8.setOnPreferenceChangeListener(new SwitchListener(this, 1));
        }
        Preference summaryPreference = findPreference(StringDecoder.decode("", ""));
        if (summaryPreference != null) {
            StringBuilder sb = new StringBuilder();
            // With a stored value of 30, the summary reads the decoded prefix, then 30, then the
            // decoded suffix.
            sb.append(StringDecoder.decode("", "")).append(ConfigManager.getInstance(this.activity).getLong2(this.activity)).append(StringDecoder.decode("", ""));
            summaryPreference.setSummary(sb.toString());
            // Registering this fragment sends the click to onPreferenceClick, which tells the two
            // entries apart by key.
            summaryPreference.setOnPreferenceClickListener(this);
        }
        Preference summaryPreference2 = findPreference(StringDecoder.decode("", ""));
        if (summaryPreference2 != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecoder.decode("", "")).append(ConfigManager.getInstance(this.activity).getTimeout(this.activity)).append(StringDecoder.decode("", ""));
            summaryPreference2.setSummary(sb2.toString());
            summaryPreference2.setOnPreferenceClickListener(this);
        }
    }
}
