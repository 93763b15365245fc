package app.base;

import androidx.viewbinding.ViewBinding;

/** A {@link BaseViewBindingActivity} whose screen keeps its binding as a plain {@link ViewBinding} and casts it where it uses it. */
public abstract class ViewBindingActivity extends BaseViewBindingActivity<ViewBinding> {

    /** The binding, under the name the Kotlin screens use ({@code viewBinding}). */
    public ViewBinding getViewBinding() {
        return binding;
    }
}
