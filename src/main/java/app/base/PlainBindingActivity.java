package app.base;

import androidx.viewbinding.ViewBinding;

/** A {@link BaseActivity} whose screens keep their binding as a plain {@link ViewBinding} and cast it where they use it. */
public abstract class PlainBindingActivity extends BaseActivity<ViewBinding> {
}
