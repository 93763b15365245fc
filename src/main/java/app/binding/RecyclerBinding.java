/*
 * Holds the views of a ConstraintLayout screen built around a RecyclerView. Alongside it are a
 * search EditText, clear and icon images, several inner layouts and three nested bindings: two
 * ContinueBinding instances and one ToggleScrollBinding. It has no bind step; the caller supplies
 * every view in constructor order, and getRoot returns the outer layout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayoutCompat bar;
    /**
     * This class holds only the nested binding objects, not their children; for the
     * ContinueBinding fields, the inner title, subtitle and button are reached through that
     * binding's own fields.
     */
    public final ContinueBinding bottom;
    public final ImageView clear;
    public final ConstraintLayout container;
    public final ToggleScrollBinding empty;
    public final ConstraintLayout footer;
    public final FrameLayout frame;
    public final ConstraintLayout header;
    public final ImageView icon;
    public final ConstraintLayout layout;
    public final RecyclerView recycler;
    public final ConstraintLayout root;
    public final EditText search;
    public final View surface;
    public final ContinueBinding top;

    /**
     * The five ConstraintLayout parameters go, in order, to root, container, layout, footer and
     * header. Because they share a type, swapping two of them still compiles but binds the wrong
     * views.
     */
    public RecyclerBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, EditText editText, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ContinueBinding continueBinding, ContinueBinding continueBinding2, LinearLayoutCompat linearLayoutCompat, ToggleScrollBinding toggleScrollBinding, RecyclerView recyclerView, ConstraintLayout constraintLayout3, View view, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5) {
        this.root = constraintLayout;
        this.container = constraintLayout2;
        this.search = editText;
        this.frame = frameLayout;
        this.clear = imageView;
        this.icon = imageView2;
        this.top = continueBinding;
        this.bottom = continueBinding2;
        this.bar = linearLayoutCompat;
        this.empty = toggleScrollBinding;
        this.recycler = recyclerView;
        this.layout = constraintLayout3;
        this.surface = view;
        this.footer = constraintLayout4;
        this.header = constraintLayout5;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
