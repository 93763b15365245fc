/*
 * Wraps a parent ViewGroup whose concrete class is chosen by a type code, and also keeps one extra
 * View as a field.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SwitchableBinding implements androidx.viewbinding.ViewBinding {
    public final int type;
    public final ViewGroup parent;
    public final View view;

    public SwitchableBinding(int type, View view, ViewGroup parent) {
        this.type = type;
        this.parent = parent;
        this.view = view;
    }

    @Override
    public final View getRoot() {
        // The type tells which layout class the root is
        switch (this.type) {
            case 0:
                // Type 0 expects a ConstraintLayout and any other value expects a FrameLayout; a
                // parent of a different class throws ClassCastException here.
                return (ConstraintLayout) this.parent;
            default:
                return (FrameLayout) this.parent;
        }
    }
}
