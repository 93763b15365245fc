/*
 * Deprecated holder for a context stored as passed, an activity field that starts null and may be
 * set later by callers, and a j_2 instance the constructor creates for each registrar.
 */
package flutter.registrar;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.platform.j_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

@Deprecated
public final class PluginRegistrar {
    public Activity activity;
    public final Context context;
    public final j_2 platformViewRegistry;

    public PluginRegistrar(Context context) {
        // Allocated but never kept.
        new LinkedHashMap<>(0);
        new ArrayList<>(0);
        new ArrayList<>(0);
        new ArrayList<>(0);
        new ArrayList<>(0);
        new ArrayList<>(0);
        this.context = context;
        this.platformViewRegistry = new j_2();
    }
}
