/*
 * Callback for a broadcast event, given the intent and its non-null action.
 */
package authenticator.two.factor.authentication.otp.base.event;

import android.content.Intent;

/**
 * 事件监听器接口
 */
@FunctionalInterface
public interface EventListener {

    void onEvent(Intent intent, String action);
}
