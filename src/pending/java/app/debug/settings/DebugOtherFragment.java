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

public class DebugOtherFragment extends androidx.preference.PreferenceFragmentCompat implements Preference.e {

    public static final int defaultMode = 0;
    public SharedPreferences prefs;
    public androidx.fragment.app.FragmentActivity activity;

    @Override
    public void r(String rootKey) {
        s(R.xml.debug_other_prefernce, rootKey);

        prefs = androidx.preference.e.a(activity);

        String firstCategoryKey = (StringDecoder.decode("", ""));
        PreferenceCategory firstCategory = a(firstCategoryKey);
        if (firstCategory != null) {
            firstCategory.w(prefs.getBoolean(StringDecoder.decode("", ""), false));
        }
        String firstCategorySwitchKey = (StringDecoder.decode("", ""));
        SwitchPreferenceCompat firstCategorySwitch = a(firstCategorySwitchKey);
        if (firstCategorySwitch != null) {
            firstCategorySwitch.e = new ModeChangeListener(this, firstCategory, 0);
        }

        String holderSwitchKey = (StringDecoder.decode("", ""));
        SwitchPreferenceCompat holderSwitch = a(holderSwitchKey);
        if (holderSwitch != null) {
            holderSwitch.e = new CallbackHolder(this, 3);
        }

        String secondCategoryKey = (StringDecoder.decode("", ""));
        PreferenceCategory secondCategory = a(secondCategoryKey);

        if (secondCategory != null) {
            secondCategory.w(prefs.getBoolean(StringDecoder.decode("", ""), false));
        }

        String secondCategorySwitchKey = (StringDecoder.decode("", ""));
        SwitchPreferenceCompat secondCategorySwitch = a(secondCategorySwitchKey);
        if (secondCategorySwitch != null) {
            secondCategorySwitch.e = new DbEventListener(this, secondCategory);
        }

        String dispatchSwitchKey = (StringDecoder.decode("", ""));
        SwitchPreferenceCompat dispatchSwitch = a(dispatchSwitchKey);
        if (dispatchSwitch != null) {
            dispatchSwitch.e = new DispatchCallback(this, 2);
        }

        String dispatcherSwitchKey = (StringDecoder.decode("", ""));
        SwitchPreferenceCompat dispatcherSwitch = a(dispatcherSwitchKey);
        if (dispatcherSwitch != null) {
            dispatcherSwitch.e = new CallbackDispatcher(this, 3);
        }
    }

    @Override
    public boolean l(Preference preference) {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        androidx.fragment.app.FragmentActivity o2 = (androidx.fragment.app.FragmentActivity) context;
        activity = o2;
    }
}
