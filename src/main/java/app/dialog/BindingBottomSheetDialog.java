package app.dialog;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

/** A {@link BaseBottomSheetDialog} that keeps its binding as a plain {@link ViewBinding} and casts it where it uses it. */
public abstract class BindingBottomSheetDialog extends BaseBottomSheetDialog<ViewBinding> {
    public BindingBottomSheetDialog(Context context) {
        super(context);
    }
}
