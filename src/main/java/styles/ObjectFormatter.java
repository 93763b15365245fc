package styles;

import authenticator.two.factor.authentication.otp.R;

/** The app's view attribute lists (R.styleable) under the name the shrinker gave their holder. */
public final class ObjectFormatter {
    private ObjectFormatter() {
    }

    public static final int[] RoundRectImageView = R.styleable.RoundRectImageView;
    public static final int[] MenuLayout = R.styleable.MenuLayout;
    public static final int[] LeftSwipeViewPager = R.styleable.LeftSwipeViewPager;
}
