/*
 * Observer whose onNext casts each emitted value to Boolean and does nothing more with it.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.rx.BaseObserver;

public final class BooleanSubscriber extends BaseObserver {
    @Override
    public void onNext(Object o) {
        Boolean aBoolean = (Boolean) o;
    }
}
