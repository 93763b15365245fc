/*
 * Reacts to two guide steps on behalf of the adapter. b() marks OldUserActivity's guide as showing
 * and dismisses it at once if a dismissal was already pending. a() clears that mark, may show a
 * prompt and then calls showSignInDialog. Both reach the activity through the adapter's
 * guideListener cast to OldUserGuideListener, and they skip the activity while no listener is set.
 */
package app.list;

import authenticator.two.factor.authentication.otp.ui.activity.OldUserActivity;
import authenticator.two.factor.authentication.otp.ui.activity.OldUserGuideListener;

import app.util.AppLogger;
import app.util.Prefs;
import strings.StringDecoder;
import authenticator.two.factor.authentication.otp.util.ActivityNavigator;

public final class GuideStepCallback implements com.binioter.guideview.f_2.a_2 {

    public final AccountAdapter adapter;

    public GuideStepCallback(AccountAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Counterpart of b(): the activity's guideShowing flag is cleared before the prompt check.
     */
    public final void a() {
        AccountAdapter adapter = this.adapter;
        AccountAdapter.GuideListener guideListener = adapter.guideListener;
        if (guideListener != null) {
            OldUserGuideListener listener = (OldUserGuideListener) guideListener;
            AppLogger.logInfo(StringDecoder.decode("", ""));
            OldUserActivity activity = listener.activity;
            activity.guideShowing = false;
            Prefs instance = Prefs.getInstance();
            String key = StringDecoder.decode("", "");
            instance.getClass();
            // The prompt appears only when the stored int equals 1 and the activity shows no
            // dialog.
            if (Prefs.getInt(activity, key, 0) == 1 && !activity.isShowingDialog()) {
                activity.showPrompt(true);
            }
        }
        // Called even without a guide listener, so the sign-in records still happen for guests.
        adapter.showSignInDialog();
    }

    // Also called directly once the guide is shown without an enter animation.
    public final void b() {
        // The source and detail fields are set before the listener check, so they change even when
        // no listener exists.
        ActivityNavigator.source = StringDecoder.decode("", "");
        ActivityNavigator.detail = StringDecoder.decode("", "");
        AccountAdapter.GuideListener guideListener = adapter.guideListener;
        if (guideListener != null) {
            OldUserGuideListener listener = (OldUserGuideListener) guideListener;
            AppLogger.logInfo(StringDecoder.decode("", ""));
            OldUserActivity activity = listener.activity;
            activity.guideShowing = true;
            if (activity.firebaseAuth.f == null) {
                ActivityNavigator.record(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                ActivityNavigator.record(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            // A dismissal requested before the guide appeared is applied here, once, by clearing
            // the flag and calling a(false) on the adapter's guide when one exists.
            if (activity.dismissGuidePending) {
                activity.dismissGuidePending = false;
                AccountAdapter accountAdapter = activity.adapter;
                if (accountAdapter != null) {
                    com.binioter.guideview.e guide = accountAdapter.guide;
                    if (guide != null) {
                        guide.a(false);
                    }
                }
            }
        }
    }
}
