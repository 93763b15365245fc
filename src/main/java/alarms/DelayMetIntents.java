package alarms;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

/**
 * The intent that tells WorkManager's alarm service a work item's delay is over, as the library's
 * own (package-private) {@code CommandHandler.createDelayMetIntent} builds it; the shrinker had
 * moved that method under {@code androidx.work.impl.background.systemalarm.a_2}.
 */
public final class DelayMetIntents {
    private DelayMetIntents() {
    }

    public static Intent create(Context context, String workSpecId) {
        Intent intent = new Intent(context, SystemAlarmService.class);
        intent.setAction("ACTION_DELAY_MET");
        intent.putExtra("KEY_WORKSPEC_ID", workSpecId);
        return intent;
    }
}
