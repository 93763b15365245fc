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

    public static <T extends View> T findChildViewById(int id, View view) {
        if (view == null) {
            return null;
        }
        return androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    }

    public static <T extends View> T findChildView(int id, View view) {
        return ViewBindings.<T>findChildViewById(id, view);
    }

    public static <T extends View> T findViewOrNull(int id, View view) {
        return ViewBindings.<T>findChildViewById(id, view);
    }

    public static <T extends View> T findView(int id, View view) {
        return ViewBindings.<T>findChildViewById(id, view);
    }

    public static <T extends View> T find(int id, View view) {
        return ViewBindings.<T>findChildViewById(id, view);
    }
}
