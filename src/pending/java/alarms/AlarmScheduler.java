/*
 * Schedules and cancels exact AlarmManager alarms that start a service intent for a work spec id.
 * The PendingIntent request code is a system id kept per spec in WorkManager's database. setAlarm
 * reuses a spec's stored id when there is one. Otherwise it takes a fresh id from a counter
 * preference and records the mapping before setting the alarm. cancelAlarm uses the same request
 * code and intent, so it matches what setAlarm created.
 */
package alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase;

import worklog.WorkLogger;

import workmodel.PreferenceDaoBase;
import workmodel.PreferenceEntry;
import workmodel.PreferenceStore;
import workmodel.SystemIdEntry;
import workmodel.SystemIdStore;

import workruntime.WorkManagerRuntime;

import workutil.AlarmLock;

public final class AlarmScheduler {
    public static final int DEFAULT_ID = 0;

    static {
        WorkLogger.tag("Alarms");
    }

    public static void cancelAlarm(Context context, String str, int i) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        PendingIntent service = PendingIntent.getService(context, i,
                DelayMetIntents.create(context, str), 603979776);
        // Cancels only when a matching PendingIntent came back and the alarm service is available;
        // otherwise nothing happens.
        if (service != null && alarmManager != null) {
            WorkLogger logger = WorkLogger.get();
            String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", new Object[]{str, Integer.valueOf(i)});
            logger.debug();
            alarmManager.cancel(service);
        }
    }

    public static void setAlarm(Context context, WorkManagerRuntime workManager, String str, long j) {
        int i;
        WorkDatabase workDatabase = workManager.workDatabase;
        SystemIdStore systemIdStore = (SystemIdStore) workDatabase.k();
        SystemIdEntry existing = systemIdStore.getSystemIdInfo(str);
        // A spec that already has a system id keeps it. The old alarm is cancelled and a new one
        // set under the same request code, so later cancels still match.
        if (existing != null) {
            cancelAlarm(context, str, existing.systemId);
            int i2 = existing.systemId;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            PendingIntent service = PendingIntent.getService(context, i2,
                    DelayMetIntents.create(context, str), 201326592);
            // Without an alarm service the method returns without scheduling anything.
            if (alarmManager != null) {
                alarmManager.setExact(0, j, service);
                return;
            }
            return;
        }
        // Take the next alarm id and store its successor, wrapping at Integer.MAX_VALUE.
        synchronized (AlarmLock.class) {
            workDatabase.c();
            try {
                Long lastId = ((PreferenceStore) workDatabase.j()).getLongValue("next_alarm_manager_id");
                int i3 = 0;
                // An unset counter yields id 0 and stores 1. A stored 5 yields id 5 and stores 6.
                // A stored Integer.MAX_VALUE yields that id and stores 0.
                if (lastId != null) {
                    i = lastId.intValue();
                } else {
                    i = 0;
                }
                if (i != Integer.MAX_VALUE) {
                    i3 = i + 1;
                }
                PreferenceDaoBase preferenceDao = workDatabase.j();
                PreferenceEntry preferenceEntry = new PreferenceEntry("next_alarm_manager_id", i3);
                ((PreferenceStore) preferenceDao).insertPreference(preferenceEntry);
                workDatabase.h();
            } finally {
                workDatabase.f();
            }
        }
        // The new mapping is recorded so that later setAlarm calls reuse id i and cancelAlarm can
        // find it.
        SystemIdEntry systemIdEntry = new SystemIdEntry(str, i);
        RoomDatabase database = systemIdStore.database;
        database.b();
        database.c();
        try {
            systemIdStore.insertionAdapter.e(systemIdEntry);
            database.h();
        } finally {
            database.f();
        }
        AlarmManager alarmManager2 = (AlarmManager) context.getSystemService("alarm");
        // The request code is the newly taken id i, and j is the trigger time passed straight to
        // setExact.
        PendingIntent service2 = PendingIntent.getService(context, i,
                DelayMetIntents.create(context, str), 201326592);
        if (alarmManager2 != null) {
            alarmManager2.setExact(0, j, service2);
        }
    }
}
