package authenticator.two.factor.authentication.otp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.preference.Preference;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import app.callback.ActionListener;
import authenticator.two.factor.authentication.otp.ui.adapter.Fa2GuideAdapter;
import dao.AccountDao;
import database.DatabaseProvider;
import io.reactivex.functions.Function;

/**
 * Small callbacks of several screens in one class; {@code kind} says which one this is:
 * 0 back arrow of the code screen; 1 after the ad on the search-add screen, open the scanner;
 * 3 after the ad on the account list, open the scanner; 4 after the ad, leave the paywall;
 * 6 search results of the add-by-service screen changed; 11 load the local accounts for the
 * backup merge; 1-4 as preference listeners: the debug switches, whose value the preference keeps.
 */
public final class CallbackDispatcher implements View.OnClickListener, ActionListener,
        Fa2GuideAdapter.OnDataChangedListener, Preference.OnPreferenceChangeListener,
        Function<Object, Object> {

    public final Object target;
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ((Activity) target).onBackPressed();
        }
    }

    @Override
    public void onAction() {
        switch (kind) {
            case 1:
                ((ColorfulAddActivity) target).openScanner();
                break;
            case 3:
                ((OldUserAdClick) target).activity.openScanner();
                break;
            case 4:
                ((Activity) target).finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataChanged(List<MultiItemEntity> items) {
        if (kind == 6) {
            boolean empty = items == null || items.isEmpty();
            ((ColorfulAddActivity) target).updateErrorVisibility(empty ? View.VISIBLE : View.GONE,
                    empty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The switch stores its own value; the debug code reads it where it matters.
        return true;
    }

    @Override
    public Object apply(Object input) {
        if (kind == 11) {
            Context context = (Context) target;
            return ((AccountDao) DatabaseProvider.getInstance(context).accountDao()).getAccounts(false);
        }
        return input;
    }
}
