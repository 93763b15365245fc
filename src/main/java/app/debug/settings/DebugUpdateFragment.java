/*
 * A debug preference screen for update-related switches. onAttach keeps the host activity, and
 * onCreatePreferences inflates the XML, opens the default SharedPreferences and attaches a change
 * listener to each switch it finds. The category starts hidden unless a stored flag is true, and
 * the first switch gets a PreferenceChangeHandler that holds that category.
 */
package app.debug.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.activity.CallbackDispatcher;
import authenticator.two.factor.authentication.otp.ui.activity.DispatchCallback;

import strings.StringDecoder;
import app.ui.ActivityHost;

public class DebugUpdateFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    /** The kind of the update preference switches' change handler (PreferenceChangeHandler type 2). */
    public static final int NONE = 2;

    public FragmentActivity activity;
    public SharedPreferences prefs;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Always returns false, so the framework's default click handling goes ahead.
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a FragmentActivity.
        this.activity = (FragmentActivity) context;
    }

    @Override
    public void onCreatePreferences(android.os.Bundle savedInstanceState, String s) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.debug_update_prefernce, s);
        // Attach SharedPreferences
        prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);

        PreferenceCategory mPrefUpdateCategory = (PreferenceCategory) findPreference(StringDecoder.decode("", ""));
        if (null != mPrefUpdateCategory) {
            // An absent flag reads as false, so the category stays hidden.
            mPrefUpdateCategory.setVisible(prefs.getBoolean(StringDecoder.decode("", ""), false));
        }
        SwitchPreferenceCompat activityCompat = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (null != activityCompat) {
            // The handler kind is passed as the literal 2, the same value as NONE.
            activityCompat.setOnPreferenceChangeListener(new PreferenceChangeHandler(2, this, mPrefUpdateCategory));
        }

        SwitchPreferenceCompat preferenceCompat = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (null != preferenceCompat) {
            // The other switches get listeners built from this fragment and a small int:
            // ActivityHost and DispatchCallback both get 3, and CallbackDispatcher gets 4.
            preferenceCompat.setOnPreferenceChangeListener(new ActivityHost(this, 3));
        }

        SwitchPreferenceCompat themeCompat = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (null != themeCompat) {
            themeCompat.setOnPreferenceChangeListener(new DispatchCallback(this, 3));
        }
        SwitchPreferenceCompat twiceCompat = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (null != twiceCompat) {
            twiceCompat.setOnPreferenceChangeListener(new CallbackDispatcher(this, 4));
        }
    }

}
