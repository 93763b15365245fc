/*
 * A RelativeLayout holding a full-size dimming view and a floating action button anchored at its
 * bottom end. The constructor sets defaults, lets styled attributes override them, then adds the
 * dimming view before the button so the button draws above it; button clicks are throttled and
 * routed through ClickDispatcher2. onMeasure makes the layout take the full available height when
 * its parent gives only an upper bound.
 */
package authenticator.two.factor.authentication.otp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.rx.bind.RxUtils;
import app.util.AppLogger;
import app.util.DensityUtils;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.activity.ClickDispatcher2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import styles.ObjectFormatter;

import strings.StringDecoder;

public class MenuLayout extends RelativeLayout {

    public FloatingActionButton mainButton;
    public View alphaView;

    public int menuPosition;

    public int marginEnd;
    public int marginBottom;

    public boolean menuAnimated;

    public int itemColor;

    public int labelTextSize;
    public int labelTextColor;

    public boolean shadowEnabled;
    public boolean mainButtonEnabled;

    public int backgroundColor ;

    public Context context;

    public MenuLayout(Context context) {
        this(context, null);
    }

    public MenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new Handler();
        this.context = context;
        menuPosition = 1;
        // Default 15 dp margins for the main button, converted to pixels by DensityUtils; styled
        // attributes below can replace them.
        marginEnd = marginBottom = DensityUtils.dpToPx(context, 15.0F);

        mainButtonEnabled = true;
        menuAnimated = true;
        itemColor = Color.BLACK;
        // Converts 14 sp to pixels with rounding: at a scaledDensity of 3.0 this is 14 × 3 + 0.5 =
        // 42.5, truncated to 42.
        labelTextSize = (int) (14 * this.context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        labelTextColor = Color.WHITE;
        shadowEnabled = true;
        backgroundColor = Color.WHITE;

        fabSize = DensityUtils.dpToPx(this.context, 56.0F);
        subFabSize = DensityUtils.dpToPx(this.context, 40.0F);
        labelSpacing = DensityUtils.dpToPx(this.context, 20.0F);
        padding = DensityUtils.dpToPx(this.context, 12.0F);

        // The numeric index passed to each getter is a position in the ObjectFormatter.MenuLayout
        // attribute array, so reordering that array changes which attribute each line reads; every
        // getter falls back to the default set above.
        TypedArray a = context.obtainStyledAttributes(attrs, ObjectFormatter.MenuLayout, defStyle, 0);
        if (a != null) {

            menuPosition = a.getInt(3, menuPosition);
            marginEnd = a.getDimensionPixelSize(2, marginEnd);
            marginBottom = a.getDimensionPixelSize(1, marginBottom);
            mainButtonEnabled = a.getBoolean(8, mainButtonEnabled);
            menuAnimated = a.getBoolean(9, menuAnimated);
            itemColor = a.getColor(10, itemColor);

            labelTextSize = a.getDimensionPixelSize(11, labelTextSize);

            labelTextColor = a.getColor(12, labelTextColor);
            shadowEnabled = a.getBoolean(7, shadowEnabled);
            backgroundColor = a.getColor(4, backgroundColor);

            fabSize = a.getDimensionPixelSize(0, fabSize);
            subFabSize = a.getDimensionPixelSize(6, subFabSize);
            labelSpacing = a.getDimensionPixelSize(5, labelSpacing);
            padding = a.getDimensionPixelSize(13, padding);

            a.recycle();
        }

        //Init background view
        alphaView = new View(context);
        alphaView.setBackgroundColor(this.context.getResources().getColor(R.color.black_70));
        alphaView.setId(R.id.menuLayout_alpha_view);
        // The dimming view starts fully transparent, so it shows nothing until its alpha is
        // raised.
        alphaView.setAlpha(0f);

        RelativeLayout.LayoutParams alphaParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(alphaView, alphaParams);

        //Init main button
        int mainFabMarginEnd = marginEnd;
        int mainFabMarginBottom = marginBottom;

        LayoutParams fabParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fabParams.addRule(ALIGN_PARENT_BOTTOM);
        fabParams.addRule(ALIGN_PARENT_END);
        fabParams.setMarginEnd(mainFabMarginEnd);
        fabParams.bottomMargin = mainFabMarginBottom;

        mainButton = new FloatingActionButton(this.context);
        mainButton.setId(R.id.menuLayout_fab_view);
        mainButton.setCompatElevation(DensityUtils.dpToPx(this.context, 1));
        // fabSize is in pixels, from the 56 dp default or the styled attribute.
        mainButton.setCustomSize(fabSize);
        mainButton.setScaleType(ImageView.ScaleType.CENTER);

        // Clicks pass through RxUtils.throttleClicks with a 400 ms window before reaching
        // ClickDispatcher2, which receives this layout and the value 9.
        RxUtils.throttleClicks(mainButton, 400L, new ClickDispatcher2(this, 9));

        addView(mainButton, fabParams);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 0x80000000 is MeasureSpec.AT_MOST; such a height becomes an EXACTLY spec of the same
        // size, so a wrap_content layout still fills the height its parent offers, while other
        // modes pass through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.getMode(heightMeasureSpec) != 0x80000000 ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    public static final int DEFAULT_STATE = 0x00000000;
    public int padding;

    public int subFabSize;

    public int fabSize;

    public int labelSpacing;

    /**
     * Changes only the main button's clickability; the second log line reports this layout's own
     * isClickable, not the button's.
     */
    public void setMainButtonClickAble(boolean clickAble) {
        mainButton.setClickable(clickAble);
        AppLogger.logInfo(StringDecoder.decode("", "") + clickAble);
        AppLogger.logInfo(StringDecoder.decode("", "") + isClickable());
    }


}
