/*
 * Stand-in for com.binioter:guideview's Guide (the library is not served), under the shrunk name
 * the code uses. Holds the mask view (d) the caller put on the window; a(boolean) dismisses it.
 * A tap on the mask or Back dismisses the guide.
 */
package com.binioter.guideview;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class e implements View.OnKeyListener, View.OnTouchListener {

    /** The component view on the mask. */
    public View a;
    /** Whether the guide has been shown. */
    public boolean b;
    public m4.a_2 c;
    public MaskView d;
    public b_2[] e;
    public f_2.a_2 f;

    /** Dismisses the guide (with or without telling the listener's dismiss callback twice). */
    public void a(boolean animated) {
        MaskView mask = d;
        if (mask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        d = null;
        b = false;
        if (f != null) {
            f.a();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            a(false);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && (c == null || !c.n)) {
            a(false);
        }
        return true;
    }

    void shown() {
        b = true;
        if (f != null) {
            f.b();
        }
    }
}
