/*
 * Stand-in for com.binioter:guideview's Component (the library is not served), under the shrunk
 * name the code uses: a view shown on the mask next to the highlighted target. a()/b()/d()/e() are
 * the anchor, fit-position and offset queries (their values are set on MaskView.a_2 by the caller).
 */
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public abstract class b_2 {

    /** The guide showing this component. */
    public e a;

    public abstract void a();

    public abstract void b();

    public abstract View c(LayoutInflater inflater);

    public abstract void d();

    public abstract void e();
}
