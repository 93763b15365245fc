package rating.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * One star of the rating dialog: a five-pointed star drawn filled (checked) or grey (unchecked).
 * Until the user picks a rating, a star may show an initial drawable (the hint star); the fields
 * {@code b} (what is shown now) and {@code c} (the plain star, null) let the dialog reset it.
 */
public class StarCheckView extends View {

    private static final int CHECKED_COLOR = Color.rgb(0xFF, 0xC1, 0x07);
    private static final int UNCHECKED_COLOR = Color.rgb(0xD8, 0xD8, 0xD8);

    /** The drawable shown instead of the drawn star; null shows the drawn star. */
    public Drawable b;
    /** The plain state: no drawable. */
    public Drawable c;

    private boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public StarCheckView(Context context) {
        this(context, null);
    }

    public StarCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCheck(boolean check) {
        if (checked != check || b != c) {
            checked = check;
            b = c;
            invalidate();
        }
    }

    /** Shows the given drawable until the star is checked or reset. */
    public void setInitStarDrawable(int resId) {
        b = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    /** Stops the hint animation and shows the plain star. */
    public void d() {
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
        b = c;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        if (b != null) {
            b.setBounds(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
            b.draw(canvas);
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float outer = Math.min(w, h) / 2f;
        float inner = outer * 0.45f;
        path.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = (i % 2 == 0) ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        paint.setColor(checked ? CHECKED_COLOR : UNCHECKED_COLOR);
        canvas.drawPath(path, paint);
    }
}
