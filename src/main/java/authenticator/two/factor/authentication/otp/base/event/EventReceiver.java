/*
 * Receives local broadcasts and passes each one to its listener, ignoring intents that have no
 * action and doing nothing when there is no listener. It remembers the ID extra of the last
 * delivered intent and drops a following intent that carries the same ID. It logs either the skip
 * or the delivered action.
 */
package authenticator.two.factor.authentication.otp.base.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import strings.StringDecoder;
import app.util.AppLogger;

/**
 * 事件接收器实现类
 */

final public class EventReceiver extends BroadcastReceiver {

    public String lastExtraId = null;
    public final EventListener listener;

    public EventReceiver(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        EventListener l = this.listener;
        if (l != null && action != null) {
            String extraId = intent.getStringExtra(StringDecoder.decode("", ""));
            if (lastExtraId != null && TextUtils.equals(extraId, lastExtraId)) {
                AppLogger.logInfo(StringDecoder.decode("", ""));
                return;
            }
            AppLogger.logInfo(StringDecoder.decode("", "").concat(action));
            l.onEvent(intent, action);
            // A null ID is stored as well. Because a null lastExtraId turns the check off, intents
            // without the extra are never skipped.
            lastExtraId = extraId;
        }
    }
}
