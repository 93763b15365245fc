/*
 * Builds a debug preference screen from XML and ties each entry to actions that read or change
 * stored app settings. Once the XML is inflated, each switch gets a change listener. A category
 * starts visible or hidden according to a stored boolean. Three entries show their current
 * ConfigManager value in the summary, and two entries only respond to clicks. onPreferenceClick
 * matches the clicked key to open one of the dialogs, and the text input dialogs write what the
 * user confirms through Prefs. The activity field must be set in onAttach before any of this runs.
 */
package app.debug.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.activity.NewUserCameraAdCallback;

import app.dialog.SaveFailedDialog;
import app.dialog.DuplicateDialog;

import app.model.OtpAuthAccount;

import strings.StringDecoder;

import app.util.ConfigManager;
import app.util.Prefs;
import app.util.AppLogger;

import org.json.JSONObject;

public class DebugAddPrefsFragment extends androidx.preference.PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    public static final int defaultMode;
    public SharedPreferences prefs;
    /**
     * Null until onAttach runs; the preference lookups, the ConfigManager reads, the dialogs and
     * the Prefs writes all use it.
     */
    public androidx.fragment.app.FragmentActivity activity;

    static {
        defaultMode = 0;
        StringDecoder.decode("", "");
    }

    @Override
    public void onCreatePreferences(android.os.Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.debug_add_prefernce, rootKey);

        // Used here only to read the stored boolean that decides the category's starting
        // visibility.
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);

        String callbackSwitchKey = (StringDecoder.decode("", ""));
        // findPreference returns null when the XML has no entry for the key, so each block below
        // checks for null before using the preference.
        SwitchPreferenceCompat callbackSwitch = findPreference(callbackSwitchKey);
        if (callbackSwitch != null) {
            // The listener receives this fragment and the selector 2.
            callbackSwitch.setOnPreferenceChangeListener(new NewUserCameraAdCallback(this, 2));
        }

        String toggledCategoryKey = (StringDecoder.decode("", ""));
        PreferenceCategory toggledCategory = findPreference(toggledCategoryKey);
        if (toggledCategory != null) {
            // The category is shown only if the stored flag is true; with no stored value the
            // default false hides it, and from then on the switch below keeps it in step.
            toggledCategory.setVisible(prefs.getBoolean(StringDecoder.decode("", ""), false));
        }
        String categorySwitchKey = (StringDecoder.decode("", ""));
        SwitchPreferenceCompat categorySwitch = findPreference(categorySwitchKey);
        if (categorySwitch != null) {
            // The handler is given the category, which may be null if the XML lacks it.
            categorySwitch.setOnPreferenceChangeListener(new PreferenceChangeHandler(1, this, toggledCategory));
        }
        String stringValueKey = (StringDecoder.decode("", ""));
        Preference stringValuePref = findPreference(stringValueKey);
        if (stringValuePref != null) {
            String stringValueLabel = (StringDecoder.decode("", ""));
            // The summary is the label followed by the current config value, e.g. label "X: " and
            // value "abc" give "X: abc".
            String stringValueSummary = stringValueLabel + ConfigManager.getInstance(activity).getString(activity);
            stringValuePref.setSummary(stringValueSummary);
            // Clicks are routed to onPreferenceClick, which tells entries apart by key.
            stringValuePref.setOnPreferenceClickListener(this);
        }
        String valueKey = (StringDecoder.decode("", ""));
        Preference valuePref = findPreference(valueKey);
        if (valuePref != null) {
            String valueLabel = (StringDecoder.decode("", ""));
            String valueSummary = valueLabel + ConfigManager.getInstance(activity).getValue(activity);
            valuePref.setSummary(valueSummary);
            valuePref.setOnPreferenceClickListener(this);
        }
        String textKey = (StringDecoder.decode("", ""));
        Preference textPref = findPreference(textKey);
        if (textPref != null) {
            String textLabel = (StringDecoder.decode("", ""));
            String textSummary = textLabel + ConfigManager.getInstance(activity).getText(activity);
            textPref.setSummary(textSummary);
            textPref.setOnPreferenceClickListener(this);
        }
        String firstActionKey = (StringDecoder.decode("", ""));
        Preference firstActionPref = findPreference(firstActionKey);
        if (firstActionPref != null) {
            // Action entries get no summary; they only react to clicks.
            firstActionPref.setOnPreferenceClickListener(this);
        }
        String secondActionKey = (StringDecoder.decode("", ""));
        Preference secondActionPref = findPreference(secondActionKey);
        if (secondActionPref != null) {
            secondActionPref.setOnPreferenceClickListener(this);
        }
    }

    // Dialog Input
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The key is checked against each decoded key in turn, and the first match decides the
        // action; a key that matches none falls through to return false.
        String key = preference.getKey();
        if ((StringDecoder.decode("", "").equals(key))) {
            // A test account built only in memory so the duplicate dialog has something to show.
            OtpAuthAccount testAccount = new OtpAuthAccount();
            String accountName = (StringDecoder.decode("", ""));
            testAccount.accountName = accountName;
            JSONObject extras = new JSONObject();
            String extraKey = (StringDecoder.decode("", ""));
            String extraFallback = (StringDecoder.decode("", ""));
            extras.optString(extraKey, extraFallback);
            testAccount.extraJson = extras.toString();
            DuplicateDialog duplicateDialog = new DuplicateDialog(activity, testAccount,null);
            duplicateDialog.showWithDetails();
            // Returning true marks the click as handled.
            return true;
        } else if ((StringDecoder.decode("", "").equals(key))) {
            SaveFailedDialog saveFailedDialog = new SaveFailedDialog(activity,null);
            saveFailedDialog.show();
            return true;
        } else if ((StringDecoder.decode("", "").equals(key))) {
            String hint = (StringDecoder.decode("", ""));
            // The dialog opens prefilled with the current config string and accepts plain text.
            InputDialogs.INSTANCE.showInputDialog(
                    activity,
                    hint,
                    ConfigManager.getInstance(DebugAddPrefsFragment.this.activity).getString(DebugAddPrefsFragment.this.activity),
                    InputType.TYPE_CLASS_TEXT,
                    new InputDialogs.InputDialogCallback() {

                        @Override
                        public void onConfirmed(String input) {
                            try {
                                // The summary changes before the write, so if the write throws the
                                // new text stays on screen and the exception is only logged.
                                String summary = (StringDecoder.decode("", "")) + input;
                                preference.setSummary(summary);
                                String prefKey = (StringDecoder.decode("", ""));
                                // The value is stored in upper case while the summary shows the
                                // raw input, e.g. typing "abc" shows "abc" but stores "ABC".
                                Prefs.getInstance().putString2(activity,prefKey, input.toUpperCase());
                            } catch (Exception ex) {
                                String errMsg = (StringDecoder.decode("", "")) + ex.getMessage();
                                AppLogger.logError(errMsg);
                            }
                        }

                        @Override
                        public void onCancelled() {
                        }
                    }
            );
        } else if ((StringDecoder.decode("", "").equals(key))) {
            String hint = (StringDecoder.decode("", ""));
            InputDialogs.INSTANCE.showInputDialog(
                    activity,
                    hint,
                    String.valueOf(ConfigManager.getInstance(DebugAddPrefsFragment.this.activity).getValue(DebugAddPrefsFragment.this.activity)),
                    4096,
                    new InputDialogs.InputDialogCallback() {

                        @Override
                        public void onConfirmed(String input) {
                            try {
                                String summary = (StringDecoder.decode("", "")) + input;
                                preference.setSummary(summary);
                                String prefKey = (StringDecoder.decode("", ""));
                                // The input is stored exactly as typed, with no change of case as
                                // in the text branch.
                                Prefs.getInstance().putString2(activity, prefKey, input);
                            } catch (Exception ex) {
                                String errorMsg = (StringDecoder.decode("", "")) + ex.getMessage();
                                AppLogger.logError(errorMsg);
                            }
                        }

                        @Override
                        public void onCancelled() {
                        }
                    }
            );
        } else if ((StringDecoder.decode("", "").equals(key))) {
            String hint = (StringDecoder.decode("", ""));
            InputDialogs.INSTANCE.showInputDialog(
                    activity,
                    hint,
                    String.valueOf(ConfigManager.getInstance(DebugAddPrefsFragment.this.activity).getValue(DebugAddPrefsFragment.this.activity)),
                    4096,
                    new InputDialogs.InputDialogCallback() {

                        @Override
                        public void onConfirmed(String input) {
                            try {
                                String summary = (StringDecoder.decode("", "")) + input;
                                preference.setSummary(summary);
                                String prefKey = (StringDecoder.decode("", ""));
                                // Stores the confirmed input as typed; any exception is caught
                                // below and only logged.
                                Prefs.getInstance().putString2(activity, prefKey, input);
                            } catch (Exception ex) {
                                String errorMsg = (StringDecoder.decode("", "")) + ex.getMessage();
                                AppLogger.logError(errorMsg);
                            }
                        }

                        @Override
                        public void onCancelled() {
                        }
                    }
            );
        }
        // The three input-dialog branches also reach this line. The dialog shows on its own, so
        // this result is returned before the user enters anything.
        return false;
    }

    @Override
    public void onAttach(Context context) {
        // Calling super first lets the fragment finish its normal attach steps before the field is
        // set.
        super.onAttach(context);
        // Throws ClassCastException if the host is not a FragmentActivity.
        androidx.fragment.app.FragmentActivity o2 = (androidx.fragment.app.FragmentActivity) context;
        activity = o2;
    }
}
