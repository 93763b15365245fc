package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class NoWifiContainerBinding implements androidx.viewbinding.ViewBinding {
    public final NestedScrollBinding noWifi;
    public final ConstraintLayout root;

    public NoWifiContainerBinding(ConstraintLayout constraintLayout, NestedScrollBinding nestedScrollBinding) {
        this.root = constraintLayout;
        this.noWifi = nestedScrollBinding;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
