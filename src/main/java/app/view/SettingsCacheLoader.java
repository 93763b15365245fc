/*
 * One class plays three unrelated roles, chosen by what delegate holds. With an array of
 * LogDispatcher, dispatchLog fans each message out to every entry. With a Provider of Clock, get
 * builds a scheduler config. With the cached settings File, readCachedSettings parses it as JSON.
 * Each method casts delegate to the type it expects, so an instance should only be used for its
 * constructor's role: dispatchLog and get otherwise throw ClassCastException, while
 * readCachedSettings logs the failure and returns null.
 */
package app.view;

import android.util.Log;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import javax.inject.Provider;
import logging.LogDispatcher;
import com.google.firebase.crashlytics.internal.persistence.FileStore;
import com.google.android.datatransport.runtime.time.Clock;

public final class SettingsCacheLoader implements LogDispatcher, Factory {

    /**
     * Holds a LogDispatcher array, a Provider of Clock or a File, depending on the constructor
     * used; the no-argument constructor leaves it null.
     */
    public Object delegate;

    public SettingsCacheLoader(Object delegate) {
        this.delegate = delegate;
    }

    public SettingsCacheLoader(FileStore fileStore) {
        // Points at the settings cache file in the store's common directory; the file may not
        // exist yet, which readCachedSettings checks.
        this.delegate = fileStore.getCommonFile("com.crashlytics.settings.json");
    }

    @Override
    public void dispatchLog(int priority, String tag, String str) {
        // Dispatches in array order; an exception from one dispatcher stops the rest.
        for (LogDispatcher dispatcher : (LogDispatcher[]) this.delegate) {
            dispatcher.dispatchLog(priority, tag, str);
        }
    }

    @Override
    public Object get() {
        // The clock is fetched first but checked for null only after all three configs are built.
        Clock clock = (Clock) ((Provider) this.delegate).get();
        HashMap hashMap = new HashMap();
        Priority priority = Priority.DEFAULT;

        SchedulerConfig.ConfigValue.Builder defaultConfig = SchedulerConfig.ConfigValue.builder();

        Set<SchedulerConfig.Flag> emptySet = Collections.emptySet();
        if (emptySet != null) {
            defaultConfig.setFlags(emptySet);
            // DEFAULT: delta of 30000 ms (30 s) and a max allowed delay of 86400000 ms (24 h).
            defaultConfig.setDelta(30000L);
            defaultConfig.setMaxAllowedDelay(86400000L);
            hashMap.put(priority, defaultConfig.build());
            Priority priority2 = Priority.HIGHEST;

            SchedulerConfig.ConfigValue.Builder highestConfig = SchedulerConfig.ConfigValue.builder();

            Set<SchedulerConfig.Flag> emptySet2 = Collections.emptySet();
            if (emptySet2 != null) {
                highestConfig.setFlags(emptySet2);
                // HIGHEST uses a 1000 ms delta, the shortest of the three, with the same 24 h max
                // delay.
                highestConfig.setDelta(1000L);
                highestConfig.setMaxAllowedDelay(86400000L);
                hashMap.put(priority2, highestConfig.build());
                Priority priority3 = Priority.VERY_LOW;

                SchedulerConfig.ConfigValue.Builder veryLowConfig = SchedulerConfig.ConfigValue.builder();

                Set<SchedulerConfig.Flag> emptySet3 = Collections.emptySet();
                if (emptySet3 != null) {
                    veryLowConfig.setFlags(emptySet3);
                    // VERY_LOW uses a 24 h delta, equal to its max allowed delay.
                    veryLowConfig.setDelta(86400000L);
                    veryLowConfig.setMaxAllowedDelay(86400000L);
                    SchedulerConfig.Flag flag = SchedulerConfig.Flag.DEVICE_IDLE;

                    Set idleFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(new SchedulerConfig.Flag[]{flag})));
                    if (idleFlags == null) {
                        throw new NullPointerException("Null flags");
                    }
                    // Replaces the empty flag set given above, so VERY_LOW is the only priority
                    // configured with DEVICE_IDLE.
                    veryLowConfig.setFlags(idleFlags);
                    hashMap.put(priority3, veryLowConfig.build());
                    if (clock != null) {
                        // Throws if Priority defines more values than the three configured here.
                        if (hashMap.keySet().size() < Priority.values().length) {
                            throw new IllegalStateException("Not all priorities have been configured");
                        }
                        new HashMap();
                        return SchedulerConfig.builder().setClock(clock).addConfig(priority, (SchedulerConfig.ConfigValue) hashMap.get(priority)).addConfig(priority2, (SchedulerConfig.ConfigValue) hashMap.get(priority2)).addConfig(priority3, (SchedulerConfig.ConfigValue) hashMap.get(priority3)).build();
                    }
                    // A null clock is reported only here, after the map is filled.
                    throw new NullPointerException("missing required property: clock");
                }

                throw new NullPointerException("Null flags");
            }

            throw new NullPointerException("Null flags");
        }

        throw new NullPointerException("Null flags");
    }

    public SettingsCacheLoader() {
    }

    public final JSONObject readCachedSettings() {
        // Stays null when the file is missing, so the finally block may receive null.
        FileInputStream fileInputStream = null;
        JSONObject settings = null;
        Log.isLoggable("FirebaseCrashlytics", 3);
        try {
            // With a null or non-File delegate, the failure is caught below and the method returns
            // null.
            File file = (File) this.delegate;
            // A missing file is not an error: settings stays null.
            if (!file.exists()) {
                Log.isLoggable("FirebaseCrashlytics", 2);
            } else {
                FileInputStream fileInputStream2 = new FileInputStream(file);
                fileInputStream = fileInputStream2;
                String json = CommonUtils.streamToString(fileInputStream2);
                // Malformed JSON throws JSONException, which is caught below, so callers get null
                // rather than an exception.
                settings = new JSONObject(json);
            }
        } catch (Exception exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", exception);
        } finally {
            // Runs on every path, including after a parse failure.
            CommonUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
        }
        return settings;
    }
}
