package app.debug.settings;

import android.database.sqlite.SQLiteDatabase;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import authenticator.two.factor.authentication.otp.ui.activity.SwitchableCallbackHandler;

import com.google.android.datatransport.Priority;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import app.util.Prefs;

public final class DbEventListener implements Preference.OnPreferenceChangeListener {

    public final Object owner;
    public final Object extra;

    public DbEventListener(Object owner, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }

    // Left out: a library's own lambda (transport / remote config internals, unreachable from here)
    // that the shrinker merged into this class; the real library runs its own copy.
    /*
    @Override
    public Object apply(Object object) {
        m6.t_2 store = (m6.t_2) owner;
        f6.s_2 transportContext = (f6.s_2) extra;
        SQLiteDatabase database = (SQLiteDatabase) object;
        m6.e config = store.d;
        // Fill the batch with the context's own priority first, then with the other priorities
        ArrayList list = store.i(database, transportContext, config.c());
        Priority[] priorities = Priority.values();
        int i = 0;
        for (Priority priority : priorities) {
            if (priority != transportContext.d()) {
                int remaining = config.c() - list.size();
                if (remaining <= 0) {
                    break;
                }
                list.addAll(store.i(database, transportContext.e(priority), remaining));
            }
        }
        HashMap map = new HashMap<>();
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (; i < list.size(); i++) {
            builder.append(((m6.i_2) list.get(i)).b());
            if (i < list.size() - 1) {
                builder.append(',');
            }
        }
        builder.append(')');
        // Collect the stored metadata of the loaded events by event id
        m6.t_2.k(database.query("event_metadata", new String[]{"event_id", "name", "value"}, builder.toString(), null,
                null, null, null), new SwitchableCallbackHandler(map, 8));
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            m6.i_2 event = (m6.i_2) iterator.next();
            if (!map.containsKey(event.b())) {
                continue;
            }
            f6.h_2.a_2 eventBuilder = event.a().i();
            for (m6.t_2.b_2 metadata : (Set<m6.t_2.b_2>) map.get(event.b())) {
                eventBuilder.a(metadata.a, metadata.b);
            }
            long eventId = event.b();
            f6.s_2 eventContext = event.c();
            f6.h_2 eventWithMetadata = eventBuilder.b();
            iterator.set(new m6.b_2(eventId, eventContext, eventWithMetadata));
        }
        return list;
    }
    */

    @Override
    public boolean onPreferenceChange(Preference preference, Object serializable) {
        DebugOtherFragment fragment = (DebugOtherFragment) owner;
        Preference category = (PreferenceCategory) extra;
        boolean parseBoolean = Boolean.parseBoolean(serializable.toString());
        // Show or hide the category along with the switch and store the new state
        if (category != null) {
            category.setVisible(parseBoolean);
        }
        app.util.FlagPrefs.put("YFAKRAtCFkcaTyNIAVIqVSpfAkEBSzlTEUkYQ0g=", "FLamxaQQ", Prefs.getInstance(),
                fragment.activity, parseBoolean);
        return true;
    }
}
