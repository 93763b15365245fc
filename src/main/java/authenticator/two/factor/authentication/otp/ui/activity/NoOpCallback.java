/*
 * A single shared instance that ignores dialog cancel and dismiss events and, as a ValueProvider,
 * returns the value of zzoj.zzr().
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

import app.ui.dialog.DialogListener;
import measurement.Holder;
import measurement.ValueProvider;

public final class NoOpCallback implements DialogListener, ValueProvider {
    /**
     * The class has no fields, so one instance can serve every caller.
     */
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final Object provide() {
        List list = Holder.list;
        return zzoj.zzr();
    }
}
