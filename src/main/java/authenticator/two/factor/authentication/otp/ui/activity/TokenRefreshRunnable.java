/*
 * Refreshes OldUserActivity's one-time codes and reposts itself every 1000 ms on the activity's
 * handler. One post therefore keeps it running until it is removed from that handler. Each run
 * recomputes every account's code from its Base32 secret, shows or hides the time warning
 * depending on the auto-time setting, and calls updateProgress.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import app.list.AccountAdapter;
import authenticator.two.factor.authentication.otp.opt.TokenCalculator;
import codec.Base32Decoder;
import app.dialog.DialogManager;
import app.model.OtpAuthAccount;
import strings.StringDecoder;
import app.util.AnalyticsLogger;

/**
 * Periodic runnable that refreshes TOTP codes every ~1 second and updates the UI.
 */
public final class TokenRefreshRunnable implements Runnable {

	public final OldUserActivity activity;

	public TokenRefreshRunnable(OldUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Refresh TOTP codes
		AccountAdapter accountAdapter = activity.adapter;
		if (accountAdapter != null) {
			for (OtpAuthAccount account : accountAdapter.accounts) {
				// The secret is upper-cased with Locale.ROOT so that lower-case input decodes to
				// the same bytes, and locale rules such as the Turkish dotless i cannot change
				// letters.
				byte[] decodedKey = new Base32Decoder().decode(account.secret.toUpperCase(java.util.Locale.ROOT));
				account.hexKey = TokenCalculator.calculate(decodedKey, TokenCalculator.DEFAULT_MODE);
			}
			// The range 0 to getItemCount covers every row. The Boolean.TRUE payload lets the
			// adapter rebind each row partially instead of fully.
			accountAdapter.notifyItemRangeChanged(0, accountAdapter.getItemCount(), Boolean.TRUE);
		}

		// Show auto-time warning if needed
		if (DialogManager.isAutoTimeDisabled(activity)) {
			// The event is logged only when the warning goes from hidden to shown, so a warning
			// that stays visible is logged once instead of every second.
			if (activity.binding.timeWarningLayout.getVisibility() == View.GONE) {
				AnalyticsLogger.logEvent(activity, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""));
			}
			activity.binding.timeWarningLayout.setVisibility(View.VISIBLE);
		} else {
			activity.binding.timeWarningLayout.setVisibility(View.GONE);
		}

		activity.updateProgress();

		// Posting at the end means the next run starts 1000 ms after this one finishes, so each
		// period grows by the run's own duration.
		activity.handler.postDelayed(this, 1000L);
	}
}
