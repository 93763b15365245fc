/*
 * Builds a second debug preference screen from XML. Two categories start visible or hidden
 * according to stored booleans. Each switch found gets its own change listener. The two category
 * switches get listeners that are also given their category, so flipping a switch shows or hides
 * that category and stores the new state. The listeners reach the host through this fragment's
 * activity field, so onAttach must run before they fire.
 */
package app.debug.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.activity.DispatchCallback;
import authenticator.two.factor.authentication.otp.ui.activity.CallbackDispatcher;

import app.handlers.CallbackHolder;
import strings.StringDecoder;

public class DebugOtherFragment extends androidx.preference.PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    public static final int defaultMode = 0;
    public SharedPreferences prefs;
    /**
     * Set in onAttach; DbEventListener reads it through the fragment when it stores the flag.
     */
    public androidx.fragment.app.FragmentActivity activity;

    @Override
    public void onCreatePreferences(android.os.Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.debug_other_prefernce, rootKey);

        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);

        String firstCategoryKey = (StringDecoder.decode("", ""));
        PreferenceCategory firstCategory = findPreference(firstCategoryKey);
        if (firstCategory != null) {
            // The category is hidden unless the stored flag is true; with no stored value the
            // default is false.
            firstCategory.setVisible(prefs.getBoolean(StringDecoder.decode("", ""), false));
        }
        String firstCategorySwitchKey = (StringDecoder.decode("", ""));
        SwitchPreferenceCompat firstCategorySwitch = findPreference(firstCategorySwitchKey);
        if (firstCategorySwitch != null) {
            // Mode 0 picks the ModeChangeListener branch that casts its fragment to this class.
            firstCategorySwitch.setOnPreferenceChangeListener(new ModeChangeListener(this, firstCategory, 0));
        }

        String holderSwitchKey = (StringDecoder.decode("", ""));
        SwitchPreferenceCompat holderSwitch = findPreference(holderSwitchKey);
        if (holderSwitch != null) {
            holderSwitch.setOnPreferenceChangeListener(new CallbackHolder(this, 3));
        }

        String secondCategoryKey = (StringDecoder.decode("", ""));
        PreferenceCategory secondCategory = findPreference(secondCategoryKey);

        if (secondCategory != null) {
            // Same rule as the first category: it is visible only when its own stored flag is
            // true.
            secondCategory.setVisible(prefs.getBoolean(StringDecoder.decode("", ""), false));
        }

        String secondCategorySwitchKey = (StringDecoder.decode("", ""));
        SwitchPreferenceCompat secondCategorySwitch = findPreference(secondCategorySwitchKey);
        if (secondCategorySwitch != null) {
            // DbEventListener casts its owner to this class and its extra to PreferenceCategory,
            // so the order of these two arguments matters.
            secondCategorySwitch.setOnPreferenceChangeListener(new DbEventListener(this, secondCategory));
        }

        String dispatchSwitchKey = (StringDecoder.decode("", ""));
        SwitchPreferenceCompat dispatchSwitch = findPreference(dispatchSwitchKey);
        if (dispatchSwitch != null) {
            dispatchSwitch.setOnPreferenceChangeListener(new DispatchCallback(this, 2));
        }

        String dispatcherSwitchKey = (StringDecoder.decode("", ""));
        SwitchPreferenceCompat dispatcherSwitch = findPreference(dispatcherSwitchKey);
        if (dispatcherSwitch != null) {
            dispatcherSwitch.setOnPreferenceChangeListener(new CallbackDispatcher(this, 3));
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // onCreatePreferences registers no click listeners, so this is reached only if another
        // caller registers this fragment.
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a FragmentActivity.
        androidx.fragment.app.FragmentActivity o2 = (androidx.fragment.app.FragmentActivity) context;
        activity = o2;
    }
}
