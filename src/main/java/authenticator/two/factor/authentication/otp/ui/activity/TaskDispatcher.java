package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.Intent;

import androidx.preference.Preference;

import app.callback.ActionListener;
import dao.AccountDao;
import app.model.OtpAuthAccount;
import io.reactivex.functions.Function;

/**
 * Small callbacks in one class; {@code kind} says which: 0 delete an account from the database
 * (answers whether it worked); 1 the debug ad switch, whose value the preference keeps; 2 after
 * the ad on the new-user home, open the help page.
 */
public final class TaskDispatcher implements Function<Object, Object>, Preference.OnPreferenceChangeListener, ActionListener {
    public final Object target;
    public final int kind;

    public TaskDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        if (kind == 0) {
            try {
                ((AccountDao) target).delete((OtpAuthAccount) input);
                return Boolean.TRUE;
            } catch (RuntimeException e) {
                return Boolean.FALSE;
            }
        }
        return input;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }

    @Override
    public void onAction() {
        if (kind == 2) {
            NewUserActivity activity = ((NewUserClickListener) target).activity;
            activity.startActivity(new Intent(activity, FAQActivity.class));
        }
    }
}
