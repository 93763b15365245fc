/*
 * Runs a behaviour picked by caseIndex. Index 0 marks the app as in the foreground through
 * ActivityStack's shared holder instance, and every other index does nothing when run.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import app.util.ActivityStack;

/**
 * Delayed task runnable.
 */
public final class DelayedTaskRunnable implements Runnable {

	public final int caseIndex;

	public DelayedTaskRunnable(int caseIndex) {
		this.caseIndex = caseIndex;
	}

	@Override
	public void run() {
		switch (caseIndex) {
			case 0:
				ActivityStack.Holder.INSTANCE.setForeground(true);
				break;
			default:
				break;
		}
	}

}
