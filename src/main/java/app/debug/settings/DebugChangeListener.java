package app.debug.settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.Serializable;
import java.util.Map;

import app.util.Prefs;

import authenticator.two.factor.authentication.otp.debug.DebugPreferenceFragment;

public final class DebugChangeListener implements Preference.OnPreferenceChangeListener {

    public final Object owner;
    public final Object extra;

    public DebugChangeListener(Object owner, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }

    // Left out: a library's own lambda (transport / remote config internals, unreachable from here)
    // that the shrinker merged into this class; the real library runs its own copy.
    /*
    @Override
    public Object b() {
        return ((l6.g_2) owner).c.D((f6.s_2) extra);
    }
    */

    @Override
    public boolean onPreferenceChange(Preference preference, Object serializable) {
        DebugPreferenceFragment fragment = (DebugPreferenceFragment) owner;
        Preference category = (PreferenceCategory) extra;
        boolean parseBoolean = Boolean.parseBoolean(serializable.toString());
        // Show or hide the category along with the switch and store the new state
        if (category != null) {
            category.setVisible(parseBoolean);
        }
        app.util.FlagPrefs.put("G1A5RDVCE0csUxJJEENI", "XlHfpFzQ", Prefs.getInstance(), fragment.activity,
                parseBoolean);
        return true;
    }

    // Left out: a library's own lambda (transport / remote config internals, unreachable from here)
    // that the shrinker merged into this class; the real library runs its own copy.
    /*
    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        return ((ConfigFetchHandler) owner).b(0L,
                task,
                (Map) extra
        );
    }
    */
}
