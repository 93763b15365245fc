package app.view;

import android.annotation.SuppressLint;
import android.view.View;

/** From API 29 the view methods are public: called directly, with no fallback. */
@SuppressLint("NewApi")
public class ViewImplApi29 extends ViewImplApi28 {

    @Override
    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setTransitionAlpha(View view, float f) {
        view.setTransitionAlpha(f);
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
