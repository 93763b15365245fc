package authenticator.two.factor.authentication.otp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import styles.ObjectFormatter;

public class LeftSwipeViewPager extends ViewPager {

    // Path used for clipping the viewpager.
    public final Path clipPath = new Path();

    // Rectangle for clipping the viewpager.
    public final RectF clipRect = new RectF();

    // Corner radii for the rounded corners.
    public final float[] cornerRadii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

    public boolean pagingRightEnabled = true;
    public float lastTouchX;

    public LeftSwipeViewPager(Context context) {
        super(context);
    }

    public LeftSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ObjectFormatter.LeftSwipeViewPager);

        float topLeftRadius = a.getDimension(3, 0);
        float topRightRadius = a.getDimension(4, 0);
        float bottomLeftRadius = a.getDimension(0, 0);
        float bottomRightRadius = a.getDimension(1, 0);

        float allCornersRadius = a.getDimension(2, 0);

        a.recycle();

        if (allCornersRadius > 0) {
            topLeftRadius = allCornersRadius;
            topRightRadius = allCornersRadius;
            bottomLeftRadius = allCornersRadius;
            bottomRightRadius = allCornersRadius;
        }

        /* Below, order is important,
         * first pair is the top-left corner for x and y,
         * the second pair is the top-right corner for x and y,
         * the third pair is the bottom-right corner for x and y,
         * the fourth pair is the bottom-left corner for x and y.
         */
        cornerRadii[0] = topLeftRadius > 0 ? topLeftRadius : 0;
        cornerRadii[1] = topLeftRadius > 0 ? topLeftRadius : 0;

        cornerRadii[2] = topRightRadius > 0 ? topRightRadius : 0;
        cornerRadii[3] = topRightRadius > 0 ? topRightRadius : 0;

        cornerRadii[4] = bottomRightRadius > 0 ? bottomRightRadius : 0;
        cornerRadii[5] = bottomRightRadius > 0 ? bottomRightRadius : 0;

        cornerRadii[6] = bottomLeftRadius > 0 ? bottomLeftRadius : 0;
        cornerRadii[7] = bottomLeftRadius > 0 ? bottomLeftRadius : 0;

        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int scrollX;
        int scrollY;

        scrollX = getScrollX();
        scrollY = getScrollY();

        clipPath.reset();
        clipRect.set(0, scrollY, getWidth() + scrollX, getHeight() + scrollY);
        clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CW);

        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Paging right is allowed, handle the event normally.
        if (pagingRightEnabled) {
            return super.onTouchEvent(event);
        }

        //检测是否要向右
        if (event.getAction() == MotionEvent.ACTION_MOVE && event.getX() > lastTouchX) {
            // If swiping right, do nothing.
            return false;
        }

        // Update the touch position.
        lastTouchX = event.getX();
        return super.onTouchEvent(event);
    }

    public void setPagingRightEnabled(boolean enabled) {
        this.pagingRightEnabled = enabled;
    }
}
