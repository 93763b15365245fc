package views;

import android.view.View;

/**
 * The inline view-binding lookup: the generated bindings and screens call it with the view id
 * first and the root view second. Returns the descendant of {@code view} with that id, or null.
 * The other member names are the same lookup under the names some callers use.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    public static View findChildViewById(int id, View view) {
        if (view == null) {
            return null;
        }
        return androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    }

    public static View findChildView(int id, View view) {
        return findChildViewById(id, view);
    }

    public static View findViewOrNull(int id, View view) {
        return findChildViewById(id, view);
    }

    public static View findView(int id, View view) {
        return findChildViewById(id, view);
    }

    public static View find(int id, View view) {
        return findChildViewById(id, view);
    }
}
