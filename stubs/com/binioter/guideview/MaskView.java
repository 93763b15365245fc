/*
 * Stand-in for com.binioter:guideview's MaskView (the library is not served): a full-window view
 * that draws the mask colour at the set alpha with a clear hole (rounded rectangle or circle)
 * around the target rectangle, and lays out its child components next to the target as their
 * MaskView.a_2 layout params say (anchor 1 left, 2 top, 3 right, 4 bottom, 5 over the target;
 * position 16 start, 32 centre, 48 end of the target; then the offsets).
 */
package com.binioter.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

public class MaskView extends ViewGroup {

    private final RectF target = new RectF();
    private final RectF hole = new RectF();
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int padding;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int corner;
    private int style;
    private boolean overlayTarget;

    public MaskView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        fill.setColor(Color.BLACK);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTargetRect(Rect rect) {
        target.set(rect);
        updateHole();
        requestLayout();
        invalidate();
    }

    public void setFullingColor(int color) {
        int alpha = fill.getAlpha();
        fill.setColor(color);
        fill.setAlpha(alpha);
        invalidate();
    }

    public void setFullingAlpha(int alpha) {
        fill.setAlpha(alpha);
        invalidate();
    }

    public void setHighTargetCorner(int corner) {
        this.corner = corner;
        invalidate();
    }

    public void setHighTargetGraphStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
    }

    public void setPadding(int padding) {
        this.padding = padding;
        updateHole();
    }

    public void setPaddingLeft(int padding) {
        paddingLeft = padding;
        updateHole();
    }

    public void setPaddingTop(int padding) {
        paddingTop = padding;
        updateHole();
    }

    public void setPaddingRight(int padding) {
        paddingRight = padding;
        updateHole();
    }

    public void setPaddingBottom(int padding) {
        paddingBottom = padding;
        updateHole();
    }

    private void updateHole() {
        if (padding != 0) {
            hole.set(target.left - padding, target.top - padding, target.right + padding, target.bottom + padding);
        } else {
            hole.set(target.left - paddingLeft, target.top - paddingTop, target.right + paddingRight, target.bottom + paddingBottom);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), fill);
        if (hole.isEmpty()) {
            return;
        }
        if (style == 1) {
            canvas.drawCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2f, eraser);
        } else {
            canvas.drawRoundRect(hole, corner, corner, eraser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            a_2 lp = child.getLayoutParams() instanceof a_2 ? (a_2) child.getLayoutParams() : new a_2();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            float x;
            float y;
            switch (lp.a) {
                case 1: x = hole.left - w; y = alignVertical(lp.b, h); break;
                case 2: y = hole.top - h; x = alignHorizontal(lp.b, w); break;
                case 3: x = hole.right; y = alignVertical(lp.b, h); break;
                case 5: x = hole.left; y = hole.top; break;
                default: y = hole.bottom; x = alignHorizontal(lp.b, w); break;
            }
            x += lp.c * density;
            y += lp.d * density;
            x = Math.max(0, Math.min(x, getWidth() - w));
            y = Math.max(0, Math.min(y, getHeight() - h));
            child.layout((int) x, (int) y, (int) x + w, (int) y + h);
        }
    }

    private float alignHorizontal(int position, int w) {
        if (position == 16) {
            return hole.left;
        }
        if (position == 48) {
            return hole.right - w;
        }
        return getWidth() > 0 && hole.isEmpty() ? (getWidth() - w) / 2f : hole.centerX() - w / 2f;
    }

    private float alignVertical(int position, int h) {
        if (position == 16) {
            return hole.top;
        }
        if (position == 48) {
            return hole.bottom - h;
        }
        return hole.centerY() - h / 2f;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new a_2();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof a_2;
    }

    /** MaskView.LayoutParams: a anchor, b position along the target, c/d offsets in dp. */
    public static class a_2 extends ViewGroup.LayoutParams {
        public int a = 4;
        public int b = 32;
        public int c;
        public int d;

        public a_2() {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
