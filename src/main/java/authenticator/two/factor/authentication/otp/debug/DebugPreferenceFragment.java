/*
 * Debug settings screen built from a preference XML resource. onAttach stores the hosting
 * activity, which onCreatePreferences then uses to open the default SharedPreferences, so
 * attaching must come first. onCreatePreferences hooks several switches to change listeners, shows
 * or hides one category from a stored flag, and registers this fragment as click handler through
 * seven setChangeListeners calls. onPreferenceClick either assembles a nested JSON snapshot of
 * config, ad, user, rating, payment, guide and device state and flushes AppLogger, or makes the
 * host DebugActivity show one of six sub-fragments, creating each on first use.
 */
package authenticator.two.factor.authentication.otp.debug;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

import app.debug.settings.DebugAddPrefsFragment;
import app.debug.settings.DebugAdSettingsFragment;
import app.debug.settings.DebugChangeListener;
import app.debug.settings.DebugOtherFragment;
import app.debug.settings.DebugSettingsFragment;
import app.debug.settings.DebugSubsFragment;
import app.debug.settings.DebugUpdateFragment;
import app.util.AppLogger;
import app.util.ConfigManager;
import app.util.Prefs;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ads.AdHelper;
import authenticator.two.factor.authentication.otp.ui.activity.CallbackDispatcher;

import app.ui.ActivityHost;

import org.json.JSONObject;

import strings.StringDecoder;

public class DebugPreferenceFragment extends androidx.preference.PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    /**
     * Zero constant used to derive a false default: NO_VALUE != 0 evaluates to false.
     */
    public static final int NO_VALUE = 0;
    /**
     * Default shared preferences of the attached activity, assigned in onCreatePreferences.
     */
    public SharedPreferences prefs;
    /**
     * Context from onAttach cast to FragmentActivity, so the fragment must be attached to one or
     * the cast throws ClassCastException.
     */
    public FragmentActivity activity;
    /**
     * Host used for navigation; onPreferenceClick casts it to DebugActivity, and a null host makes
     * navigation clicks do nothing while still reporting them handled.
     */
    public DebugActivityHost host;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (FragmentActivity) context;
    }

    @Override
    public final void onCreatePreferences(android.os.Bundle savedInstanceState, String str) {
        setPreferencesFromResource(R.xml.debug_prefernce, str);
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);

        // Each lookup tolerates a missing key: when findPreference returns null the listener is
        // not installed.
        SwitchPreferenceCompat switchPreference = (SwitchPreferenceCompat) findPreference(StringDecoder.g("", ""));
        if (switchPreference != null){
            switchPreference.setOnPreferenceChangeListener(new ActivityHost(this, 2));
        }

        PreferenceCategory categoryPreference = (PreferenceCategory) findPreference(StringDecoder.g("", ""));
        if (categoryPreference != null) {
            // Category visibility comes from a stored boolean and defaults to hidden when that key
            // was never written.
            categoryPreference.setVisible(prefs.getBoolean(StringDecoder.g("", ""),
                    DebugPreferenceFragment.NO_VALUE != 0));
        }

        SwitchPreferenceCompat categorySwitchPreference = (SwitchPreferenceCompat) findPreference(StringDecoder.g("", ""));
        if (categorySwitchPreference != null) {
            // The listener is given the category instance, which may be null if its key was not
            // found above.
            categorySwitchPreference.setOnPreferenceChangeListener(new DebugChangeListener(this, categoryPreference));
        }
        SwitchPreferenceCompat callbackSwitchPreference = (SwitchPreferenceCompat) findPreference(StringDecoder.g("", ""));
        if (callbackSwitchPreference != null) {
            callbackSwitchPreference.setOnPreferenceChangeListener(new CallbackDispatcher(this, 2));
        }

        // Each call registers this fragment as click listener for one key; a key with no matching
        // branch in onPreferenceClick falls through to false.
        setChangeListeners(StringDecoder.g("", ""));
        setChangeListeners(StringDecoder.g("", ""));
        setChangeListeners(StringDecoder.g("", ""));
        setChangeListeners(StringDecoder.g("", ""));
        setChangeListeners(StringDecoder.g("", ""));
        setChangeListeners(StringDecoder.g("", ""));
        setChangeListeners(StringDecoder.g("", ""));
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        // First branch builds a debug snapshot; Prefs.getInstance runs before the null check on
        // activity.
        if (StringDecoder.g("", "").equals(key)) {
            StringDecoder.g("", "");
            Prefs appPrefs = Prefs.getInstance(activity);
            FragmentActivity currentActivity = activity;
            // With no attached activity no JSON is built, but the logger is still flushed and the
            // click reported handled.
            if (currentActivity == null) {
                StringDecoder.g("", "");
            } else {
                // Collects the current debug state into a JSON tree
                JSONObject debugInfo = new JSONObject();
                // All puts share one try: on the first exception the remaining puts are skipped,
                // the stack trace is printed and a decoded prefix plus the message is logged,
                // leaving debugInfo partly filled.
                try {
                    String configEntryKey = StringDecoder.g("", "");
                    ConfigManager.getInstance();
                    String configName = StringDecoder.g("", "");
                    debugInfo.put(configEntryKey, ConfigManager.getBoolean(currentActivity, configName, false));
                    // details groups ad state and ad flag with nested objects for user, rate, pay
                    // and guide values; each nested object is filled before being put into
                    // details.
                    JSONObject details = new JSONObject();
                    String adStateKey = StringDecoder.g("", "");
                    details.put(adStateKey, AdHelper.getAdState(currentActivity));
                    details.put(StringDecoder.g("", ""), Prefs.getAdFlag(currentActivity));
                    JSONObject userInfo = new JSONObject();
                    userInfo.put(StringDecoder.g("", ""), appPrefs.getUserState());
                    userInfo.put(StringDecoder.g("", ""), Prefs.getUserType(currentActivity));
                    userInfo.put(StringDecoder.g("", ""), appPrefs.getUserLevel());
                    userInfo.put(StringDecoder.g("", ""), Prefs.getUserFlags(currentActivity));
                    userInfo.put(StringDecoder.g("", ""), Prefs.getUserTag(currentActivity));
                    details.put(StringDecoder.g("", ""), userInfo);
                    JSONObject rateInfo = new JSONObject();
                    rateInfo.put(StringDecoder.g("", ""), Prefs.getRateState(currentActivity));
                    rateInfo.put(StringDecoder.g("", ""), appPrefs.getRateCount());
                    details.put(StringDecoder.g("", ""), rateInfo);
                    JSONObject payInfo = new JSONObject();
                    payInfo.put(StringDecoder.g("", ""), appPrefs.getPayState());
                    payInfo.put(StringDecoder.g("", ""), Prefs.getPaySku(currentActivity));
                    payInfo.put(StringDecoder.g("", ""), Prefs.getPayTime(currentActivity));
                    payInfo.put(StringDecoder.g("", ""), Prefs.getPayToken(currentActivity));
                    String paidKey = StringDecoder.g("", "");
                    String encodedLabel;
                    String labelKey;
                    // The paid entry stores one of two decoded labels chosen by Prefs.isPaid
                    // rather than the raw boolean.
                    if (Prefs.isPaid(currentActivity)) {
                        encodedLabel = "";
                        labelKey = "";
                    } else {
                        encodedLabel = "";
                        labelKey = "";
                    }
                    payInfo.put(paidKey, StringDecoder.g(encodedLabel, labelKey));
                    details.put(StringDecoder.g("", ""), payInfo);
                    JSONObject guideInfo = new JSONObject();
                    guideInfo.put(StringDecoder.g("", ""), appPrefs.getGuideStep());
                    details.put(StringDecoder.g("", ""), guideInfo);
                    debugInfo.put(StringDecoder.g("", ""), details);
                    JSONObject deviceInfo = new JSONObject();
                    deviceInfo.put(StringDecoder.g("", ""), Prefs.getDeviceInfo(currentActivity));
                    debugInfo.put(StringDecoder.g("", ""), deviceInfo);
                    // Two empty objects are added under their own keys, so when no exception
                    // occurs the snapshot has those groups even without content.
                    JSONObject firstEmptyGroup = new JSONObject();
                    debugInfo.put(StringDecoder.g("", ""), firstEmptyGroup);
                    JSONObject secondEmptyGroup = new JSONObject();
                    debugInfo.put(StringDecoder.g("", ""), secondEmptyGroup);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    AppLogger.log(StringDecoder.g("", "")
                            + exception.getMessage());
                }
                debugInfo.toString();
            }
            // Flush runs on both the null and non-null activity paths, including after a caught
            // exception.
            AppLogger.flush();
            return true;
        } else if (StringDecoder.g("", "").equals(key)) {
            // Navigation branches share one pattern: the sub-fragment is created on first click,
            // stored on a DebugActivity field and reused on later clicks, then shown with the
            // action bar title set from a decoded string.
            DebugActivity debugActivity = (DebugActivity) host;
            if (null != debugActivity) {
                if (debugActivity.settingsFragment == null) {
                    debugActivity.settingsFragment = new DebugSettingsFragment();
                }
                debugActivity.showFragment(debugActivity.settingsFragment);
                debugActivity.setActionBarTitle(StringDecoder.g("", ""));
            }
            return true;
        } else if (StringDecoder.g("", "").equals(key)) {
            DebugActivity debugActivity = (DebugActivity) host;
            if (null != debugActivity) {
                if (debugActivity.adSettingsFragment == null) {
                    debugActivity.adSettingsFragment = new DebugAdSettingsFragment();
                }
                debugActivity.showFragment(debugActivity.adSettingsFragment);
                debugActivity.setActionBarTitle(StringDecoder.g("", ""));
            }
            return true;
        } else if (StringDecoder.g("", "").equals(key)) {
            DebugActivity debugActivity = (DebugActivity) host;
            if (null != debugActivity) {
                if (debugActivity.subsFragment == null) {
                    debugActivity.subsFragment = new DebugSubsFragment();
                }
                debugActivity.showFragment(debugActivity.subsFragment);
                debugActivity.setActionBarTitle(StringDecoder.g("", ""));
            }
            return true;
        } else if (StringDecoder.g("", "").equals(key)) {
            DebugActivity debugActivity = (DebugActivity) host;
            if (null != debugActivity) {
                if (debugActivity.updateFragment == null) {
                    debugActivity.updateFragment = new DebugUpdateFragment();
                }
                debugActivity.showFragment(debugActivity.updateFragment);
                debugActivity.setActionBarTitle(StringDecoder.g("", ""));
            }
            return true;
        } else if (StringDecoder.g("", "").equals(key)) {
            DebugActivity debugActivity = (DebugActivity) host;
            if (null != debugActivity) {
                if (debugActivity.addPrefsFragment == null) {
                    debugActivity.addPrefsFragment = new DebugAddPrefsFragment();
                }
                debugActivity.showFragment(debugActivity.addPrefsFragment);
                debugActivity.setActionBarTitle(StringDecoder.g("", ""));
            }
            return true;
        } else if (StringDecoder.g("", "").equals(key)) {
            DebugActivity debugActivity = (DebugActivity) host;
            if (null != debugActivity) {
                if (debugActivity.otherFragment == null) {
                    debugActivity.otherFragment = new DebugOtherFragment();
                }
                debugActivity.showFragment(debugActivity.otherFragment);
                debugActivity.setActionBarTitle(StringDecoder.g("", ""));
            }
            return true;
        }
        // Keys with no branch return false, reporting the click as not handled here.
        return false;
    }

    /**
     * Registers this fragment as click listener for each given key, skipping keys the screen does
     * not contain; an empty argument list does nothing.
     */
    public final void setChangeListeners(String... strArr) {
        for (String str : strArr) {
            Preference preference = findPreference(str);
            if (null != preference) {
                preference.setOnPreferenceClickListener(this);
            }
        }
    }

    /**
     * Empty type for the host field; its only use shown is a cast to DebugActivity, which requires
     * host to be that class or null.
     */
    public interface DebugActivityHost {
    }
}
