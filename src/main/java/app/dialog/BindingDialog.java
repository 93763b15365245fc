package app.dialog;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

/** A {@link BaseDialog} that keeps its binding as a plain {@link ViewBinding} and casts it where it uses it. */
public abstract class BindingDialog extends BaseDialog<ViewBinding> {
    public BindingDialog(Context context) {
        super(context);
    }
}
