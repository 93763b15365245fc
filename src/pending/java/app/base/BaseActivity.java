package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

/**
 * The view-binding screen as most screens extend it: they inflate their binding in
 * {@link #inflateBinding} and set up their views in {@link #initView}.
 */
public abstract class BaseActivity<T extends ViewBinding> extends BaseViewBindingActivity<T> {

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
