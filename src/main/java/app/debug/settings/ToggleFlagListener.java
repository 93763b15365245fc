/*
 * Reacts to a debug switch: the new value's text is parsed with Boolean.parseBoolean, so only
 * "true" in any case counts as on. The result is logged and passed to DeepLinkManager for the
 * fragment's activity, and returning true lets the preference store it.
 */
package app.debug.settings;

import androidx.preference.Preference;

import strings.StringDecoder;
import app.util.AppLogger;
import app.util.DeepLinkManager;

import java.io.Serializable;

public final class ToggleFlagListener implements Preference.OnPreferenceChangeListener {
    public final DebugSubsFragment owner;

    public ToggleFlagListener(DebugSubsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object objectSerializable) {
        boolean flag = Boolean.parseBoolean(objectSerializable.toString());
        AppLogger.logInfo(StringDecoder.g("", "") + flag);
        DeepLinkManager.setFeatureEnabled(owner.activity, flag);
        return true;
    }
}
