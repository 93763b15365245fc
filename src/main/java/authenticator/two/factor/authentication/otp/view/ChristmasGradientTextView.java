/*
 * Draws text with a horizontal multi-color gradient shader. The view's first measured width sets
 * the gradient's length, and the shader is built lazily in onDraw once that width is known.
 * Changing the colors or weights drops the cached gradient and redraws, so the next draw builds it
 * again.
 */
package authenticator.two.factor.authentication.otp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class ChristmasGradientTextView extends AppCompatTextView {
    /**
     * A cached shader, where null means it is rebuilt on the next draw that has a non-zero width.
     */
    public LinearGradient gradient;
    public int[] colors = {0xffff0000, 0xff00ff00, 0xff0000ff};
    /**
     * Null spaces the colors evenly. A non-null array needs one entry per color, or building the
     * LinearGradient throws.
     */
    public float[] weights = null;
    /**
     * 0 means not yet measured, and no shader is applied until then.
     */
    public int gradientWidth = 0;

    public ChristmasGradientTextView(Context context) {
        super(context);
        final TextPaint tp = new TextPaint(getPaint());
    }

    public ChristmasGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TextPaint tp = new TextPaint(getPaint());
    }

    public ChristmasGradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TextPaint tp = new TextPaint(getPaint());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        if (gradient == null && gradientWidth != 0) {
            // The gradient runs from x=0 to gradientWidth and repeats beyond it. With a width of
            // 300, for example, a glyph at x=450 gets the color found at x=150.
            gradient = new LinearGradient(0, 0, gradientWidth, 0, colors, weights, Shader.TileMode.REPEAT);
            getPaint().setShader(gradient);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width is only captured once, so later resizes keep the first measured width.
        if (gradientWidth == 0) {
            gradientWidth = getMeasuredWidth();
        }
    }

    /**
     * The array needs at least two colors for LinearGradient, and its length must match any
     * weights already set.
     */
    public void setColorArray(int[] colors) {
        this.colors = colors;
        this.gradient = null;
        invalidate();
    }

    public void setWeightArray(float[] weights) {
        this.weights = weights;
        this.gradient = null;
        invalidate();
    }
}
