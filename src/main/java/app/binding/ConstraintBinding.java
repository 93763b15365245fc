/*
 * Wraps an already inflated ConstraintLayout so it can be handled as a ViewBinding; getRoot
 * returns the same layout given to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;

    public ConstraintBinding(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
