/*
 * A WebView that clips its drawing to a rounded rectangle. The constructor reads an overall radius
 * and four corner radii from XML attributes, settles which to use, and stores them in an
 * eight-value radii array through setCornerRadii. onDraw rebuilds a rounded path from that array
 * on each pass and clips the canvas before the WebView draws.
 */
package authenticator.two.factor.authentication.otp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

import common.ObjectFormatter;

public class RoundWebView extends WebView {
    public final Path path;
    public final float[] radii;
    public final RectF rect;

    public RoundWebView(Context context) {
        this(context, (AttributeSet) null);
    }

    public RoundWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.path = new Path();
        this.rect = new RectF();
        // Path.addRoundRect reads this array as four x/y pairs, clockwise from top-left, so each
        // corner takes two slots.
        this.radii = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        TypedArray a = context.obtainStyledAttributes(attrs, ObjectFormatter.roundWebViewAttrs);
        // Missing attributes default to 0, which setCornerRadii treats as a square corner.
        float radius = a.getDimension(2, 0.0f);
        float topLeft = a.getDimension(3, 0.0f);
        float topRight = a.getDimension(4, 0.0f);
        float bottomLeft = a.getDimension(0, 0.0f);
        float bottomRight = a.getDimension(1, 0.0f);
        a.recycle();
        // A positive overall radius overrides the single corners
        if (radius > 0.0f) {
            topRight = radius;
            bottomLeft = topRight;
            bottomRight = bottomLeft;
        } else {
            // Otherwise the per-corner values stay, with topLeft passed through radius. For
            // example, radius 0 with topLeft 12 and the rest 0 rounds only the top-left corner,
            // while radius 8 gives all four corners 8.
            radius = topLeft;
        }
        setCornerRadii(radius, topRight, bottomRight, bottomLeft);
    }

    public final void setCornerRadii(float lt, float rt, float rb, float lb) {
        // Values of zero or below, and NaN, become 0, so no negative radius reaches the path; the
        // ternaries below do the same for the other corners.
        if (!(lt > 0.0f)) {
            lt = 0.0f;
        }
        this.radii[0] = lt;
        this.radii[1] = lt > 0.0f ? lt : 0.0f;
        this.radii[2] = rt > 0.0f ? rt : 0.0f;
        this.radii[3] = rt > 0.0f ? rt : 0.0f;
        this.radii[4] = rb > 0.0f ? rb : 0.0f;
        this.radii[5] = rb > 0.0f ? rb : 0.0f;
        this.radii[6] = lb > 0.0f ? lb : 0.0f;
        this.radii[7] = lb > 0.0f ? lb : 0.0f;
        // invalidate schedules a redraw so the new corners appear without waiting for another
        // change.
        invalidate();
    }

    public void setRoundRadius(float radius) {
        setCornerRadii(radius > 0.0f ? radius : 0.0f, radius > 0.0f ? radius : 0.0f, radius > 0.0f ? radius : 0.0f, radius > 0.0f ? radius : 0.0f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int x = getScrollX();
        int y = getScrollY();
        // reset clears the previous frame's shape; without it, each draw would add another
        // rectangle to the path.
        this.path.reset();
        // The top and bottom follow the vertical scroll offset, so the clip tracks the visible
        // part of the content rather than its start.
        this.rect.set(0.0f, (float) y, (float) (getWidth() + x), (float) (getHeight() + y));
        this.path.addRoundRect(this.rect, this.radii, Path.Direction.CW);
        // Clipping before super.onDraw means the web content itself is cut to the rounded shape.
        canvas.clipPath(this.path);
        super.onDraw(canvas);
    }
}
