package app.binding;

import android.view.View;

import views.ViewBindings;

/**
 * The inline binding lookup for Kotlin screens that test or cast the found view themselves
 * ({@code findChildView(id, root) == null}, {@code ... as FrameLayout?}): the same lookup as
 * {@link ViewBindings#findChildViewById}, typed as a plain {@link View} so no type argument is needed.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildView(int id, View view) {
        return ViewBindings.findChildViewById(id, view);
    }
}
