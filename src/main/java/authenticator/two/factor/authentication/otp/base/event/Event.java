/*
 * In-app event bus over LocalBroadcastManager. register builds one EventReceiver for the listed
 * actions and ties it to the host activity's lifecycle: it registers on create and unregisters on
 * destroy. post broadcasts an action with a fresh random UUID extra, which lets receivers drop a
 * repeated delivery of the same intent. logEvent forwards an analytics event name to
 * ActivityNavigator.
 */
package authenticator.two.factor.authentication.otp.base.event;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.UUID;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import strings.StringDecoder;
import app.base.BaseView;

public final class Event {

    public static Event instance;

    static {
        StringDecoder.decode("", "");
    }

    public static synchronized Event getInstance() {
        if (instance == null) {
            instance = new Event();
        }
        return instance;
    }

    /**
     * Does nothing when the view, the listener or the view's fragment host is null. With no events
     * given, the filter has no actions and matches no intent.
     */
    public static void register(BaseView vm, EventListener l, String... events) {
        if (vm == null || l == null) {
            return;
        }

        final FragmentActivity activity = vm.getFragmentHost();
        if (activity == null) {
            return;
        }

        final EventReceiver eventReceiver = new EventReceiver(l);
        final IntentFilter intentFilter = new IntentFilter();
        for (String event : events) {
            intentFilter.addAction(event);
        }

        // Registration waits for onCreate. A lifecycle observer added after creation is brought up
        // to the current state and still receives onCreate, so a later call registers too.
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onPause(LifecycleOwner owner) {

            }

            @Override
            public void onStart(LifecycleOwner owner) {

            }

            @Override
            public void onResume(LifecycleOwner owner) {
                // not need
            }

            @Override
            public void onStop(LifecycleOwner owner) {

            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(eventReceiver);
            }

            @Override
            public void onCreate(LifecycleOwner owner) {
                LocalBroadcastManager.getInstance(activity).registerReceiver(eventReceiver, intentFilter);
            }
        });
    }

    public static void post(Context context, String action) {
        final Intent intent = new Intent(action);
        // A new UUID on each post makes every broadcast distinct, so EventReceiver skips only a
        // second delivery of an intent with the same ID.
        intent.putExtra(StringDecoder.decode("", ""), UUID.randomUUID().toString());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Sends one analytics event named {@code name} (the screens' event log). */
    public static void logEvent(Context context, String name) {
        authenticator.two.factor.authentication.otp.util.ActivityNavigator.logEvent(context, name, null);
    }
}
