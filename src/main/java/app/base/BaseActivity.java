package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

/**
 * The view-binding screen as most screens extend it: they inflate their binding in
 * {@link #inflateBinding} and set up their views in {@link #initView}.
 */
public abstract class BaseActivity<T extends ViewBinding> extends BaseViewBindingActivity<T> implements ActivityCallbacks {

    /** An ad loads or shows on this screen: no app-open ad goes over it. */
    public boolean isAdPage = false;

    @Override
    public boolean allowsOpenAd() {
        return !isAdPage;
    }

    /** The screen sets its own system bars: the base leaves them as they are when focus returns. */
    public boolean getCustomImmersion() {
        return ignoreFocusChange;
    }

    public void setCustomImmersion(boolean custom) {
        ignoreFocusChange = custom;
    }

    public abstract T inflateBinding(LayoutInflater layoutInflater);

    public abstract void initView(Bundle bundle);

    @Override
    public final T createBinding(LayoutInflater layoutInflater) {
        return inflateBinding(layoutInflater);
    }

    @Override
    public final void initViews(Bundle bundle) {
        initView(bundle);
    }
}
