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

public class DebugAddPrefsFragment extends androidx.preference.PreferenceFragmentCompat implements Preference.e {

    public static final int defaultMode;
    public SharedPreferences prefs;
    public androidx.fragment.app.FragmentActivity activity;

    static {
        defaultMode = 0;
        StringDecoder.decode("", "");
    }

    @Override
    public void r(String rootKey) {
        s(R.xml.debug_add_prefernce, rootKey);

        prefs = androidx.preference.e.a(activity);

        String callbackSwitchKey = (StringDecoder.decode("", ""));
        SwitchPreferenceCompat callbackSwitch = a(callbackSwitchKey);
        if (callbackSwitch != null) {
            callbackSwitch.e = new NewUserCameraAdCallback(this, 2);
        }

        String toggledCategoryKey = (StringDecoder.decode("", ""));
        PreferenceCategory toggledCategory = a(toggledCategoryKey);
        if (toggledCategory != null) {
            toggledCategory.w(prefs.getBoolean(StringDecoder.decode("", ""), false));
        }
        String categorySwitchKey = (StringDecoder.decode("", ""));
        SwitchPreferenceCompat categorySwitch = a(categorySwitchKey);
        if (categorySwitch != null) {
            categorySwitch.e = new PreferenceChangeHandler(1, this, toggledCategory);
        }
        String stringValueKey = (StringDecoder.decode("", ""));
        Preference stringValuePref = a(stringValueKey);
        if (stringValuePref != null) {
            String stringValueLabel = (StringDecoder.decode("", ""));
            String stringValueSummary = stringValueLabel + ConfigManager.getInstance(activity).getString(activity);
            stringValuePref.v(stringValueSummary);
            stringValuePref.f = this;
        }
        String valueKey = (StringDecoder.decode("", ""));
        Preference valuePref = a(valueKey);
        if (valuePref != null) {
            String valueLabel = (StringDecoder.decode("", ""));
            String valueSummary = valueLabel + ConfigManager.getInstance(activity).getValue(activity);
            valuePref.v(valueSummary);
            valuePref.f = this;
        }
        String textKey = (StringDecoder.decode("", ""));
        Preference textPref = a(textKey);
        if (textPref != null) {
            String textLabel = (StringDecoder.decode("", ""));
            String textSummary = textLabel + ConfigManager.getInstance(activity).getText(activity);
            textPref.v(textSummary);
            textPref.f = this;
        }
        String firstActionKey = (StringDecoder.decode("", ""));
        Preference firstActionPref = a(firstActionKey);
        if (firstActionPref != null) {
            firstActionPref.f = this;
        }
        String secondActionKey = (StringDecoder.decode("", ""));
        Preference secondActionPref = a(secondActionKey);
        if (secondActionPref != null) {
            secondActionPref.f = this;
        }
    }

    // Dialog Input
    @Override
    public boolean l(Preference preference) {
        String key = preference.l;
        if ((StringDecoder.decode("", "").equals(key))) {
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
            return true;
        } else if ((StringDecoder.decode("", "").equals(key))) {
            SaveFailedDialog saveFailedDialog = new SaveFailedDialog(activity,null);
            saveFailedDialog.show();
            return true;
        } else if ((StringDecoder.decode("", "").equals(key))) {
            String hint = (StringDecoder.decode("", ""));
            InputDialogs.INSTANCE.showInputDialog(
                    activity,
                    hint,
                    ConfigManager.getInstance(DebugAddPrefsFragment.this.activity).getString(DebugAddPrefsFragment.this.activity),
                    InputType.TYPE_CLASS_TEXT,
                    new InputDialogs.InputDialogCallback() {

                        @Override
                        public void onConfirmed(String input) {
                            try {
                                String summary = (StringDecoder.decode("", "")) + input;
                                preference.v(summary);
                                String prefKey = (StringDecoder.decode("", ""));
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
                                preference.v(summary);
                                String prefKey = (StringDecoder.decode("", ""));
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
                                preference.v(summary);
                                String prefKey = (StringDecoder.decode("", ""));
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
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        androidx.fragment.app.FragmentActivity o2 = (androidx.fragment.app.FragmentActivity) context;
        activity = o2;
    }
}
