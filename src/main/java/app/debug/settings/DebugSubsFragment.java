/*
 * A debug preference screen for viewing and overriding subscription settings and for driving the
 * billing flow by hand. onAttach stores the host activity, and onCreatePreferences and every click
 * handler rely on it afterwards. onCreatePreferences inflates the screen, wires the switch
 * listeners and sends clicks on four preferences back to onPreferenceClick. Clicking the query
 * preference starts a purchase lookup, and its PurchaseQueryListener writes any match into the
 * purchase field. Clicking the acknowledge preference then sends that field to
 * PurchaseAcknowledger, so a query must find a match first or a null purchase is passed on.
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

import com.android.billingclient.api.Purchase;

import app.billing.BillingClientManager;
import app.billing.PurchaseAcknowledger;
import feature.FeatureChecker;
import strings.StringDecoder;
import app.util.AppLogger;
import app.util.BillingHelper;
import app.util.ConfigManager;
import app.util.Prefs;
import app.util.SubscriptionRouter;
import app.util.ToastHelper;

public class DebugSubsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Set in onAttach. PurchaseQueryListener also reads it, to show its toast.
     */
    public FragmentActivity activity;
    /**
     * Written by PurchaseQueryListener when the first returned purchase contains the target
     * product, and null until then.
     */
    public Purchase purchase;
    public SharedPreferences prefs;

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // The key is compared with each decoded key in turn, and the first matching branch wins.
        // The query, acknowledge and identifier branches fall through to return true, while the
        // code branch and unknown keys return false.
        final String key = preference.getKey();
        if (StringDecoder.decode("", "").equals(key)) {
            // Retrieve purchases data to cache
            BillingHelper.queryPurchases(activity, new PurchaseQueryListener(this));
        } else if (StringDecoder.decode("", "").equals(key)) {
            // Acknowledge the cached purchase
            BillingClientManager manager = BillingClientManager.getInstance();
            // These locals capture the activity and the cached purchase at click time. If no query
            // has stored a match yet, target is null.
            Context context = activity;
            Purchase target = purchase;
            MessageCallback callback = new MessageCallback(this);
            // Preparing the singleton manager and queuing the acknowledge request both run under
            // its monitor, so no other block that locks the same manager can run between the two
            // calls.
            synchronized (manager) {
                // Passing the application context keeps the billing request from referencing the
                // activity itself.
                Context applicationContext = context.getApplicationContext();
                BillingClientManager.prepare(applicationContext, StringDecoder.decode("", ""));
                manager.executeRequest(applicationContext, new PurchaseAcknowledger(manager, target, applicationContext, callback));
            }
        } else if (StringDecoder.decode("", "").equals(key)) {
            // PRO User already
            if (SubscriptionRouter.isProUser(activity)) {
                ToastHelper.showToast(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""), true);
            }
            else if (! FeatureChecker.isAvailable(activity)) { // Unavailable
                ToastHelper.showToast(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""), true);
            } else {
                // The dialog is pre-filled with the current identifier. A confirmed value appears
                // in the summary as typed but is stored upper-cased, so entering abc shows abc and
                // stores ABC.
                InputDialogs.showInputDialog(activity, StringDecoder.decode("", ""), String.valueOf(ConfigManager.getInstance(activity).getIdentifier(activity)), 1, new InputDialogs.InputDialogCallback() {
                    @Override
                    public void onConfirmed(String inputText) {
                        try {
                            preference.setSummary(StringDecoder.decode("", "") + inputText);
                            // Upper-character
                            Prefs.getInstance().putString2(activity, StringDecoder.decode("", ""), inputText.toUpperCase());
                        } catch (Exception e) {
                            // Any exception is logged with its message and then swallowed. If
                            // setSummary throws, putString2 is never reached and nothing is
                            // stored.
                            AppLogger.logError(StringDecoder.decode("", "") + e.getMessage());
                        }
                    }

                    @Override
                    public void onCancelled() {
                        // Do-Nothing
                    }
                });
            }
        } else if (StringDecoder.decode("", "").equals(key)) {
            // Unlike the identifier, the code is stored exactly as entered, and the dialog starts
            // from the current code. This dialog gets 4096 where the identifier dialog gets 1.
            InputDialogs.showInputDialog(activity, StringDecoder.decode("", ""), String.valueOf(ConfigManager.getInstance(activity).getCode(activity)), 4096, new InputDialogs.InputDialogCallback() {
                @Override
                public void onConfirmed(String inputText) {
                    try {
                        preference.setSummary(StringDecoder.decode("", "") + inputText);
                        Prefs.getInstance().putString2(activity, StringDecoder.decode("", ""), inputText);
                    } catch (Exception e) {
                        AppLogger.logError(StringDecoder.decode("", "") + e.getMessage());
                    }
                }

                @Override
                public void onCancelled() {
                    // Do-Nothing
                }
            });
            // Returns false after opening the dialog, unlike the other branches that handle a
            // click.
            return false;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a FragmentActivity. Because
        // onAttach runs before onCreatePreferences, activity is already set when the screen is
        // built.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreatePreferences(android.os.Bundle savedInstanceState, String s) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.debug_subs_prefernce, s);
        // Attach SharedPreferences
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Every lookup is null-checked, so a key missing from the XML resource is skipped instead
        // of causing a NullPointerException.
        SwitchPreferenceCompat mForceLogOne = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (null != mForceLogOne) {
            mForceLogOne.setOnPreferenceChangeListener(new ToggleLogListenerOne(this));
        }
        SwitchPreferenceCompat forceLogTwo = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (null != forceLogTwo) {
            forceLogTwo.setOnPreferenceChangeListener(new ToggleLogListenerTwo(this));
        }
        SwitchPreferenceCompat forceLogThree = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (null != forceLogThree) {
            forceLogThree.setOnPreferenceChangeListener(new ToggleLogListenerThree(this));
        }
        SwitchPreferenceCompat forceLogFour = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (null != forceLogFour) {
            forceLogFour.setOnPreferenceChangeListener(new ToggleLogListenerFour(this));
        }
        SwitchPreferenceCompat forceFlag = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (null != forceFlag) {
            forceFlag.setOnPreferenceChangeListener(new ToggleFlagListener(this));
        }

        PreferenceCategory mPrefHideCategory = (PreferenceCategory) findPreference(StringDecoder.decode("", ""));
        if (null != mPrefHideCategory) {
            // The category is visible only when the stored flag is true, and an absent flag counts
            // as false.
            mPrefHideCategory.setVisible(prefs.getBoolean(StringDecoder.decode("", ""), false));
        }
        SwitchPreferenceCompat mPrefHideSwitch = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (null != mPrefHideSwitch) {
            // The listener gets the category, which is null if its lookup failed, together with
            // the mode value 1.
            mPrefHideSwitch.setOnPreferenceChangeListener(new ModeChangeListener(this, mPrefHideCategory, 1));
        }
        SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) findPreference(StringDecoder.decode("", ""));
        if (null != switchPreferenceCompat) {
            switchPreferenceCompat.setOnPreferenceChangeListener(new ToggleTrackingListener(this));
        }
        // Code
        Preference preference = findPreference(StringDecoder.decode("", ""));
        if (null != preference) {
            // Summaries are built once here from ConfigManager. After that, only the dialog
            // callbacks in onPreferenceClick update them.
            preference.setSummary(StringDecoder.decode("", "") + ConfigManager.getInstance(activity).getCode(activity));
            preference.setOnPreferenceClickListener(this);
        }
        // Identifier
        Preference preference3 = findPreference(StringDecoder.decode("", ""));
        if (null != preference3) {
            preference3.setSummary(StringDecoder.decode("", "") + ConfigManager.getInstance(activity).getIdentifier(activity));
            preference3.setOnPreferenceClickListener(this);
        }
        // This local shadows the purchase field for the rest of onCreatePreferences.
        Preference purchase = findPreference(StringDecoder.decode("", ""));
        if (null != purchase) {
            purchase.setOnPreferenceClickListener(this);
        }
        Preference other = findPreference(StringDecoder.decode("", ""));
        if (null != other) {
            other.setOnPreferenceClickListener(this);
        }
    }

}
