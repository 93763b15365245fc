/*
 * An image view that clips its drawing to a rounded rectangle and can outline that shape. Corner
 * sizes and the border come from styled attributes or the setters; onDraw rebuilds the clip path
 * on every draw, so radius setters only invalidate, while border setters also rebuild the Paint
 * that onDraw uses.
 */
package authenticator.two.factor.authentication.otp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import styles.ObjectFormatter;

public class RoundRectImageView extends AppCompatImageView {

    public float radius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public float borderWidth;
    public int borderColor;
    public Path clipPath;
    public Paint borderPaint;

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices are positions in the ObjectFormatter.RoundRectImageView attribute array; radii
        // and border width default to 0 and the border color to white.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ObjectFormatter.RoundRectImageView, 0, 0);
        radius = typedArray.getDimension(4, 0);

        topLeftRadius = typedArray.getDimension(5, 0);
        topRightRadius = typedArray.getDimension(6, 0);

        bottomLeftRadius = typedArray.getDimension(2, 0);
        bottomRightRadius = typedArray.getDimension(3, 0);

        borderWidth = typedArray.getDimension(1, 0);
        borderColor = typedArray.getColor(0, Color.WHITE);

        typedArray.recycle();

        updateBorderPaint();
    }

    public final void updateBorderPaint() {
        // A border width of 0 or less leaves the paint null, which tells onDraw to skip the
        // outline.
        if (borderWidth > 0) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
        } else {
            borderPaint = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        clipPath = new Path();
        // Any non-zero uniform radius overrides the per-corner values: radius 8 with a top-left of
        // 20 still gives 8 on every corner.
        if (radius != 0) {
            float r = radius;
            clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, Path.Direction.CW);
        } else {
            // Radius pairs run clockwise from top-left: top-left, top-right, bottom-right,
            // bottom-left, each as x then y.
            float[] radii = new float[8];
            radii[0] = radii[1] = topLeftRadius;
            radii[2] = radii[3] = topRightRadius;
            radii[4] = radii[5] = bottomRightRadius;
            radii[6] = radii[7] = bottomLeftRadius;
            clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        }
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        if (borderPaint != null) {
            // The stroke is centred on the path while the clip is still active, so only its inner
            // half shows: a border width of 4 px appears about 2 px wide.
            canvas.drawPath(clipPath, borderPaint);
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setTopLeftRadius(float topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        invalidate();
    }

    public void setTopRightRadius(float topRightRadius) {
        this.topRightRadius = topRightRadius;
        invalidate();
    }

    public void setBottomLeftRadius(float bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
        invalidate();
    }

    public void setBottomRightRadius(float bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
        invalidate();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        updateBorderPaint();
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        updateBorderPaint();
        invalidate();
    }
}
