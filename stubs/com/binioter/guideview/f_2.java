/*
 * Stand-in for com.binioter:guideview's GuideBuilder (the library is not served), under the shrunk
 * name the code uses. Collects the configuration (m4.a_2), the components and the visibility
 * listener; AccountAdapter moves them into a Guide (e).
 */
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class f_2 {

    public m4.a_2 a = new m4.a_2();
    /** Set once the builder was used up. */
    public boolean b;
    public List<b_2> c = new ArrayList<>();
    public a_2 d;

    /** setTargetView */
    public void h(View view) {
        a.a = view;
    }

    /** setAlpha(150): a half-dark mask. */
    public void b() {
        a.g = 150;
    }

    /** setHighTargetCorner */
    public void e(int corner) {
        a.j = corner;
    }

    /** setOnVisibilityChangedListener */
    public void g(a_2 listener) {
        d = listener;
    }

    /** setHighTargetGraphStyle(ROUNDRECT) */
    public void c() {
        a.k = 0;
    }

    /** setOverlayTarget(false): the mask takes the touches. */
    public void d() {
        a.n = false;
    }

    /** setEnterAnimationId(fade in) */
    public void f() {
        a.o = android.R.anim.fade_in;
    }

    /** addComponent */
    public void a(b_2 component) {
        c.add(component);
    }

    /** GuideBuilder.OnVisibilityChangedListener: b() when shown, a() when dismissed. */
    public interface a_2 {
        void a();

        void b();
    }
}
