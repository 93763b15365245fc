/*
 * Base activity that inflates a subclass's view binding, makes its root the content view, then
 * hands view setup to initViews. Each lifecycle callback is forwarded into lifecycleSubject so
 * observers can follow the activity. The activity also listens for app events that either toggle
 * the secure window flag from a saved preference or recreate the screen. The secure flag is
 * applied in onCreate before any content is shown, and immersive mode is reapplied whenever the
 * window regains focus.
 */
package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import authenticator.two.factor.authentication.otp.ads.AdHelper;
import authenticator.two.factor.authentication.otp.base.event.Event;
import authenticator.two.factor.authentication.otp.base.event.EventListener;
import authenticator.two.factor.authentication.otp.ui.activity.SettingActivity;

import app.util.AndroidUtils;
import app.util.Prefs;

import com.trello.rxlifecycle2.android.ActivityEvent;

import strings.StringDecoder;
import androidx.viewbinding.ViewBinding;
import android.view.WindowManager;

public abstract class BaseViewBindingActivity<T extends ViewBinding> extends FragmentHostActivity implements ActivityEventSource, EventListener {

    public T binding;
    /** The screen's views are set up (set at the end of initViews). */
    public boolean initialized;
    /**
     * When true, onWindowFocusChanged returns at once and leaves immersive mode as it is.
     */
    public boolean ignoreFocusChange = false;
    public boolean resumed;
    /**
     * Passed to immersive mode setup on each focus gain.
     */
    public boolean secureMode = false;
    /** Set by screens once their views are set up. */
    public boolean viewsInitialized;

    /** Whether the screen keeps the secure window flag (the import guide's name for {@link #secureMode}). */
    public boolean getWindowConfig() {
        return secureMode;
    }
    /**
     * Receives one ActivityEvent per forwarded lifecycle callback, in the order the callbacks run.
     */
    public final EventSubject<ActivityEvent> lifecycleSubject = new EventSubject<>();

    public abstract T createBinding(LayoutInflater layoutInflater);

    @Override // app.base.ActivityEventSource
    public final EventSubject<ActivityEvent> getLifecycleSubject() {
        return this.lifecycleSubject;
    }

    public abstract void initViews(Bundle bundle);

    @Override // authenticator.two.factor.authentication.otp.base.event.EventListener
    public void onEvent(Intent intent, String str) {
        // A matching event re-reads the same preference onCreate checks: false adds FLAG_SECURE
        // and true clears it, so the window follows the setting without a restart.
        if (StringDecoder.decode("", "").equals(str)) {
            Prefs prefs = Prefs.getInstance();
            String key = StringDecoder.decode("", "");
            prefs.getClass();
            if (!Prefs.getBoolean2(this, key, false)) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                return;
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                return;
            }
        }
        // Other matching events recreate the activity, except when this activity is
        // SettingActivity itself.
        if (StringDecoder.decode("", "").equals(str) && getClass() != SettingActivity.class) {
            recreate();
        }
    }

    @Override // app.base.FragmentHostActivity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Prefs prefs = Prefs.getInstance();
        String key = StringDecoder.decode("", "");
        prefs.getClass();
        if (!Prefs.getBoolean2(this, key, false)) {
            // 8192 is the value of FLAG_SECURE; it is set before setContentView, so the first
            // frame already carries the flag.
            getWindow().setFlags(8192, 8192);
        }
        // The binding must exist before setContentView uses its root and before initViews runs.
        this.binding = createBinding(getLayoutInflater());
        boolean isRtl = AndroidUtils.isRtl(this);
        AdHelper.INSTANCE.getClass();
        // The direction is shared with AdHelper through a static field, so it reflects the most
        // recently created screen.
        AdHelper.rtl = isRtl;
        // 4 and 3 are View.TEXT_DIRECTION_RTL and View.TEXT_DIRECTION_LTR.
        this.binding.getRoot().setTextDirection(isRtl ? 4 : 3);
        setContentView(this.binding.getRoot());
        initViews(bundle);
        // CREATE is emitted only after initViews, so observers see a screen whose views are set
        // up.
        this.lifecycleSubject.onNext(ActivityEvent.CREATE);
        Event event = Event.getInstance();
        String[] keys = {StringDecoder.decode("", "")};
        event.getClass();
        // Registers this activity as the listener for two event keys; both arrive in onEvent.
        Event.register(this, this, keys);
        Event event2 = Event.getInstance();
        String[] keys2 = {StringDecoder.decode("", "")};
        event2.getClass();
        Event.register(this, this, keys2);
    }

    @Override // android.app.Activity
    public void onPause() {
        // Teardown events (PAUSE, STOP, DESTROY) are emitted before the super call and setup
        // events after it, so observers see each step while the activity is still in that state.
        this.lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
        this.resumed = false;
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        this.resumed = true;
        this.lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override // android.app.Activity
    public void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override // android.app.Activity
    public void onStop() {
        this.lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        this.lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override // android.app.Activity
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (this.ignoreFocusChange) {
            return;
        }
        // Immersive mode is reapplied only on gaining focus, with secureMode passed along; losing
        // focus changes nothing.
        if (z) {
            AndroidUtils.setImmersiveMode(this, this.secureMode);
        }

    }
}
