/*
 * Static entry point that picks a version-specific view helper once, when the class loads, and
 * routes transition alpha and bounds changes through it.
 */
package app.view;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;


import java.util.WeakHashMap;

public final class ViewCompat {

    public static ViewImplApi28 impl;

    static {
        // SDK 29 and later get ViewImplApi29; older releases get ViewImplApi28, whose
        // hidden-method calls switch themselves off when missing.
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewImplApi29();
        } else {
            impl = new ViewImplApi28();
        }
    }

    /**
     * Animatable Float property on a View that reads and writes transition alpha through impl,
     * which falls back to plain alpha once transition alpha fails.
     */
    public static final Property translationAlphaProperty = new Property(Float.class, "translationAlpha") {
        @Override // android.util.Property
        public final Object get(Object obj) {
            View view = (View) obj;
            return ViewCompat.impl.getTransitionAlpha(view);
        }

        @Override // android.util.Property
        public final void set(Object obj, Object obj2) {
            View view = (View) obj;
            float floatValue = ((Float) obj2).floatValue();
            ViewCompat.impl.setTransitionAlpha(view, floatValue);
        }
    };

    static {
        new Property(Rect.class, "clipBounds") {
            @Override // android.util.Property
            public final Object get(Object obj) {
                View view = (View) obj;
                return androidx.core.view.ViewCompat.getClipBounds(view);
            }

            @Override // android.util.Property
            public final void set(Object obj, Object obj2) {
                View view = (View) obj;
                Rect rect = (Rect) obj2;
                androidx.core.view.ViewCompat.setClipBounds(view, rect);
            }
        };
    }

    /**
     * Arguments pass straight to impl as left, top, right, bottom.
     */
    public static void setBounds(View view, int i, int i2, int i3, int i4) {
        impl.setLeftTopRightBottom(view, i, i2, i3, i4);
    }
}
