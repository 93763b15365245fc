package authenticator.two.factor.authentication.otp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Draws text with a two-color horizontal gradient from startColor to endColor. The gradient's
 * length is the first measured width. The shader is created in onDraw once that width is known and
 * cached until either color setter drops it and asks for a redraw.
 */
public class GradientTextView extends AppCompatTextView {
    public LinearGradient gradient;
    /**
     * Both colors default to 0, which is a fully transparent color int, until a setter changes
     * them.
     */
    public int startColor = 0;
    public int endColor = 0;
    /**
     * 0 means not yet measured, so onDraw skips building the shader until a size change fills it
     * in.
     */
    public int gradientWidth = 0;

    public GradientTextView(Context context) {
        super(context);
        final TextPaint tp = new TextPaint(getPaint());
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TextPaint tp = new TextPaint(getPaint());
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TextPaint tp = new TextPaint(getPaint());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        if (gradient == null && gradientWidth != 0) {
            // A null positions array spreads the two colors evenly over 0..gradientWidth. REPEAT
            // starts the pattern over past that width, so text wider than the first measurement
            // cycles colors.
            gradient = new LinearGradient(0, 0, gradientWidth, 0, new int[]{startColor, endColor}, null, Shader.TileMode.REPEAT);
            getPaint().setShader(gradient);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Later size changes keep the first measured width, because only a width of 0 is replaced.
        if (gradientWidth == 0) {
            gradientWidth = getMeasuredWidth();
        }
    }

    public void setEndColor(int color) {
        this.endColor = color;
        // Clearing the cache forces the next draw to rebuild the shader with the new color.
        this.gradient = null;
        invalidate();
    }

    public void setStartColor(int color) {
        this.startColor = color;
        this.gradient = null;
        invalidate();
    }
}
