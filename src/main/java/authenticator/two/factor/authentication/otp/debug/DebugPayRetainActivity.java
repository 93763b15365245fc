/*
 * Shows one of two premium-offer panels, chosen by an int intent extra: mode 1 uses the B panel
 * and mode 2 the C panel. createBinding must find both panel views or it throws. initViews then
 * attaches scroll listeners to both panels, sizes the chosen panel from the screen height and
 * aspect ratio, and configures the system bars through ImmersionBar. It then hides the other panel
 * and animates the chosen one in over 300 ms. Any other mode value skips the sizing, text and
 * animation steps, leaving both panels as the layout defines them, but the scroll listeners and
 * close buttons are still wired.
 */
package authenticator.two.factor.authentication.otp.debug;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.base.BaseViewBindingActivity;
import app.binding.ActivityDebugPayRetainBinding;
import app.binding.PremiumBinding;
import app.binding.PremiumAccessBinding;
import app.debug.settings.ActionClickListener;
import app.debug.settings.ViewClickDispatcher;
import app.rx.bind.RxUtils;
import app.support.SupportHelper;
import app.util.AndroidUtils;
import app.util.BillingHelper;
import app.util.DensityUtils;

import authenticator.two.factor.authentication.otp.R;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import strings.StringDecoder;

import androidx.viewbinding.ViewBinding;

import views.ViewBindings;

public class DebugPayRetainActivity extends BaseViewBindingActivity implements View.OnClickListener {

    /**
     * Fallback for the mode extra when the intent lacks it; 0 matches neither panel branch, so no
     * panel is sized, filled with text or animated.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * The body is empty; the close buttons use separate debounced listener objects instead of this
     * method.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater) {
        // Inflated detached from any parent; both panel children are then looked up by id inside
        // this root.
        View root = layoutInflater.inflate(R.layout.activity_debug_pay_retain, null, false);
        // Tracks which id to report if a lookup fails: it starts as the B panel and is switched to
        // the C panel only after B was found, so the message names the first missing child.
        int missingId = R.id.ll_pay_retain_b;
        View payRetainBView = ViewBindings.findChildViewById(R.id.ll_pay_retain_b, root);
        if (payRetainBView != null) {
            PremiumBinding payRetainB = PremiumBinding.bind(payRetainBView);
            View payRetainCView = ViewBindings.findChildViewById(R.id.ll_pay_retain_c, root);
            if (payRetainCView != null) {
                PremiumAccessBinding payRetainC = PremiumAccessBinding.bind(payRetainCView);
                // Reached only when both panels exist; the root is cast to ConstraintLayout, so
                // the layout's top element must be one or a ClassCastException follows.
                return new ActivityDebugPayRetainBinding((ConstraintLayout) root, payRetainB, payRetainC);
            }
            missingId = R.id.ll_pay_retain_c;
        }
        String resourceName = root.getResources().getResourceName(missingId);
        // Either failed lookup ends here with a NullPointerException whose message ends with the
        // package-qualified resource name of the missing id, e.g. the name of ll_pay_retain_c when
        // only the C panel is absent.
        throw new NullPointerException(StringDecoder.g("", "").concat(resourceName));
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        ((ActivityDebugPayRetainBinding) binding).llPayRetainB.checkmarksScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int i, int oldScrollX, int oldScrollY) {
                // Without a child there is no content height, so the bottom gradient keeps
                // whatever visibility it had.
                if (nestedScrollView.getChildAt(0) != null) {
                    // Here i is the new vertical scroll offset; the bottom gradient hides only
                    // when it exactly equals content height minus viewport height, so a 1200 px
                    // child in an 800 px view hides it at offset 400 and shows it again at 399.
                    if (i == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
                        ((ActivityDebugPayRetainBinding) DebugPayRetainActivity.this.binding).llPayRetainB.gradientView.setVisibility(View.GONE);
                    }
                    else {
                        ((ActivityDebugPayRetainBinding) DebugPayRetainActivity.this.binding).llPayRetainB.gradientView.setVisibility(View.VISIBLE);
                    }
                }
                ((ActivityDebugPayRetainBinding) DebugPayRetainActivity.this.binding).llPayRetainB.gradientTopView.setVisibility(View.VISIBLE);
                // The top gradient is made visible first and hidden again when the view cannot
                // scroll upward, so it shows only once the list has moved off its top edge.
                if (!nestedScrollView.canScrollVertically(-1)) {
                    ((ActivityDebugPayRetainBinding) DebugPayRetainActivity.this.binding).llPayRetainB.gradientTopView.setVisibility(View.GONE);
                }
            }
        });
        ((ActivityDebugPayRetainBinding) binding).llPayRetainC.checkmarksScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int i, int oldScrollX, int oldScrollY) {
                // The C panel's listener repeats the B panel rule on its own gradient views.
                if (nestedScrollView.getChildAt(0) != null) {
                    if (i == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
                        ((ActivityDebugPayRetainBinding) DebugPayRetainActivity.this.binding).llPayRetainC.gradientView.setVisibility(View.GONE);
                    }
                    else {
                        ((ActivityDebugPayRetainBinding) DebugPayRetainActivity.this.binding).llPayRetainC.gradientView.setVisibility(View.VISIBLE);
                    }
                }
                ((ActivityDebugPayRetainBinding) DebugPayRetainActivity.this.binding).llPayRetainC.gradientTopView.setVisibility(View.VISIBLE);
                if (!nestedScrollView.canScrollVertically(-1)) {
                    ((ActivityDebugPayRetainBinding) DebugPayRetainActivity.this.binding).llPayRetainC.gradientTopView.setVisibility(View.GONE);
                }
            }
        });
        // Reads the panel mode from the launching intent; a missing extra yields DEFAULT_MODE.
        int retainMode = getIntent().getIntExtra(StringDecoder.g("", ""), DebugPayRetainActivity.DEFAULT_MODE);
        if (retainMode == 1) {
            // The compat flag picks between hiding the navigation bar with full-screen and
            // keyboard handling, or only making the navigation bar transparent; both paths keep a
            // transparent status bar with dark icons and pass the B panel's statusBar view to
            // titleBar.
            if (SupportHelper.isFlagSetCompat(this)) {
                ImmersionBar immersionBar = ImmersionBar.with(this);
                immersionBar.transparentStatusBar();
                immersionBar.statusBarDarkFont(true);
                immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
                immersionBar.titleBar(((ActivityDebugPayRetainBinding) binding).llPayRetainB.statusBar);
                immersionBar.fullScreen(true);
                immersionBar.keyboardEnable(true);
                immersionBar.init();
            } else {
                ImmersionBar immersionBar = ImmersionBar.with(this);
                immersionBar.transparentStatusBar();
                immersionBar.statusBarDarkFont(true);
                immersionBar.transparentNavigationBar();
                immersionBar.titleBar(((ActivityDebugPayRetainBinding) binding).llPayRetainB.statusBar);
                immersionBar.init();
            }

            ViewGroup.LayoutParams topLayoutParams = ((ActivityDebugPayRetainBinding) binding).llPayRetainB.toolbar.getLayoutParams();
            // Toolbar height is dpToPx(40) plus the status bar height, and the same status bar
            // height becomes its top padding so its contents sit below the bar; e.g. a 120 px base
            // plus a 72 px status bar gives 192 px.
            topLayoutParams.height = (DensityUtils.dpToPx(this, 40.0f) + com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this));
            ((ActivityDebugPayRetainBinding) binding).llPayRetainB.toolbar.setLayoutParams(topLayoutParams);
            ((ActivityDebugPayRetainBinding) binding).llPayRetainB.toolbar.setPadding(DensityUtils.dpToPx(this, 24.0f), com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this), DensityUtils.dpToPx(this, 24.0f), 0);
            int screenWidth = AndroidUtils.getScreenWidth(this);
            int screenHeight = AndroidUtils.getScreenHeight(this);
            // Height-to-width ratio picks the margins: 1080x2340 gives about 2.17 (dpToPx(24) sku
            // margin, text margin 8% of height = 187 px), 1080x1920 about 1.78 (dpToPx(18), 153
            // px), and 1080x1800 about 1.67, below 1.76 (dpToPx(18), 4% = 72 px).
            float ratio = ((float) screenHeight) / ((float) screenWidth);
            int skuMargin;
            int textMargin;
            if (((double) ratio) >= 1.76d) {
                if (ratio < 2.0f) {
                    skuMargin = DensityUtils.dpToPx(this, 18.0f);
                    // Percentages multiply before dividing in integer arithmetic, so the result
                    // truncates toward zero instead of losing the whole fraction, e.g. 2340 * 8 /
                    // 100 = 187.
                    textMargin = (screenHeight * 8) / 100;
                } else {
                    skuMargin = DensityUtils.dpToPx(this, 24.0f);
                    textMargin = (screenHeight * 8) / 100;
                }
            } else {
                skuMargin = DensityUtils.dpToPx(this, 18.0f);
                textMargin = (screenHeight * 4) / 100;
            }

            ConstraintLayout.LayoutParams toolbarLayoutParams = (ConstraintLayout.LayoutParams) ((ActivityDebugPayRetainBinding) binding).llPayRetainB.titleLayout.getLayoutParams();
            // Title area is 15% of screen height, e.g. 351 px on a 2340 px screen; casting to
            // ConstraintLayout.LayoutParams requires titleLayout's parent to be a
            // ConstraintLayout.
            toolbarLayoutParams.height = (screenHeight * 15) / 100;
            ((ActivityDebugPayRetainBinding) binding).llPayRetainB.titleLayout.setLayoutParams(toolbarLayoutParams);

            // Both subtitle texts share the ratio-based margin; their params are cast to
            // LinearLayout.LayoutParams, so their parent must be a LinearLayout.
            LinearLayout.LayoutParams subLayoutParams = (LinearLayout.LayoutParams) ((ActivityDebugPayRetainBinding) binding).llPayRetainB.subTodayText.getLayoutParams();
            subLayoutParams.bottomMargin = textMargin;
            ((ActivityDebugPayRetainBinding) binding).llPayRetainB.subTodayText.setLayoutParams(subLayoutParams);

            subLayoutParams = (LinearLayout.LayoutParams) ((ActivityDebugPayRetainBinding) binding).llPayRetainB.subFullAccessText.getLayoutParams();
            subLayoutParams.bottomMargin = textMargin;
            ((ActivityDebugPayRetainBinding) binding).llPayRetainB.subFullAccessText.setLayoutParams(subLayoutParams);

            // continueText gets 8% of screen height below it in every ratio band, e.g. 153 px on a
            // 1920 px screen.
            LinearLayoutCompat.LayoutParams checkLayoutListParams = (LinearLayoutCompat.LayoutParams) ((ActivityDebugPayRetainBinding) binding).llPayRetainB.continueText.getLayoutParams();
            checkLayoutListParams.bottomMargin = (screenHeight * 8) / 100;
            ((ActivityDebugPayRetainBinding) binding).llPayRetainB.continueText.setLayoutParams(checkLayoutListParams);

            // Only the sku container uses the dp margin picked by the ratio.
            LinearLayoutCompat.LayoutParams skuRvLayoutParams = (LinearLayoutCompat.LayoutParams) ((ActivityDebugPayRetainBinding) binding).llPayRetainB.skuContainer.getLayoutParams();
            skuRvLayoutParams.bottomMargin = skuMargin;
            ((ActivityDebugPayRetainBinding) binding).llPayRetainB.skuContainer.setLayoutParams(skuRvLayoutParams);

        } else if (retainMode == 2) {
            // setupImmersionBar applies the same bar and toolbar setup as the mode 1 branch, but
            // to the C panel's views.
            setupImmersionBar();
            int screenWidth = AndroidUtils.getScreenWidth(this);
            int screenHeight = AndroidUtils.getScreenHeight(this);
            float ratio = ((float) screenHeight) / ((float) screenWidth);
            int layoutMargin;
            // Same ratio bands as mode 1, but only a ratio of 2.0 or more gets dpToPx(32); both
            // lower bands give dpToPx(24), so below 2.0 the result is the same on either side of
            // 1.76.
            if (((double) ratio) >= 1.76d) {
                if (ratio < 2.0f) {
                    layoutMargin = DensityUtils.dpToPx(this, 24.0f);
                } else {
                    layoutMargin = DensityUtils.dpToPx(this, 32.0f);
                }
            } else {
                layoutMargin = DensityUtils.dpToPx(this, 24.0f);
            }

            ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) ((ActivityDebugPayRetainBinding) binding).llPayRetainC.titleText.getLayoutParams();
            // Vertical spacing of the C panel scales with height: title 8% and checkmark list 7%
            // from the top, continue text 10% from the bottom; on a 2000 px screen that is 160,
            // 140 and 200 px.
            titleLayoutParams.topMargin = (screenHeight * 8) / 100;
            ((ActivityDebugPayRetainBinding) binding).llPayRetainC.titleText.setLayoutParams(titleLayoutParams);

            ConstraintLayout.LayoutParams checkLayoutParams = (ConstraintLayout.LayoutParams) ((ActivityDebugPayRetainBinding) binding).llPayRetainC.checkmarksScroll.getLayoutParams();
            checkLayoutParams.topMargin = (screenHeight * 7) / 100;
            ((ActivityDebugPayRetainBinding) binding).llPayRetainC.checkmarksScroll.setLayoutParams(checkLayoutParams);

            // Commitment and access rows share the ratio-based top margin.
            LinearLayout.LayoutParams commitLayoutParams = (LinearLayout.LayoutParams) ((ActivityDebugPayRetainBinding) binding).llPayRetainC.commitmentLayout.getLayoutParams();
            commitLayoutParams.topMargin = layoutMargin;
            ((ActivityDebugPayRetainBinding) binding).llPayRetainC.commitmentLayout.setLayoutParams(commitLayoutParams);

            LinearLayout.LayoutParams accessAllLayoutParams = (LinearLayout.LayoutParams) ((ActivityDebugPayRetainBinding) binding).llPayRetainC.accessAllLayout.getLayoutParams();
            accessAllLayoutParams.topMargin = layoutMargin;
            ((ActivityDebugPayRetainBinding) binding).llPayRetainC.accessAllLayout.setLayoutParams(accessAllLayoutParams);

            LinearLayoutCompat.LayoutParams continueLayoutParams = (LinearLayoutCompat.LayoutParams) ((ActivityDebugPayRetainBinding) binding).llPayRetainC.continueText.getLayoutParams();
            continueLayoutParams.bottomMargin = (screenHeight * 10) / 100;
            ((ActivityDebugPayRetainBinding) binding).llPayRetainC.continueText.setLayoutParams(continueLayoutParams);

        }

        // Second switch on the same mode: mode 1 hides panel C and animates panel B, mode 2 does
        // the reverse; it runs after the sizing above.
        if (retainMode == 1) {
            // Animates a float property of the panel root, named by a decoded string, from 0 to 1
            // over 300 ms; the end listener then sets the root VISIBLE whatever visibility it
            // started with.
            ObjectAnimator openAnimator = ObjectAnimator.ofFloat(((ActivityDebugPayRetainBinding) binding).llPayRetainB.rootLayout, StringDecoder.g("", ""), new float[]{0.0f, 1.0f});
            openAnimator.setDuration(300L);
            openAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    ((ActivityDebugPayRetainBinding) DebugPayRetainActivity.this.binding).llPayRetainB.rootLayout.setVisibility(View.VISIBLE);
                }
            });
            // Panel C is set GONE right after the animation starts, so it takes no space while B
            // animates; the continue text below reuses the title string.
            openAnimator.start();
            ((ActivityDebugPayRetainBinding) binding).llPayRetainC.rootLayout.setVisibility(View.GONE);
            ((ActivityDebugPayRetainBinding) binding).llPayRetainB.titleText.setText(getString(R.string.subs_pay_retain_title));
            ((ActivityDebugPayRetainBinding) binding).llPayRetainB.dayIndexText.setText(String.format(getString(R.string.pay_retain_day_index), StringDecoder.g("", "")));
            ((ActivityDebugPayRetainBinding) binding).llPayRetainB.threeDYearText.setText(String.format(getString(R.string.pay_retain_price_3_day_then_year), BillingHelper.getStoredValue(this)));
            ((ActivityDebugPayRetainBinding) binding).llPayRetainB.continueText.setText(getString(R.string.subs_pay_retain_title));
        } else if (retainMode == 2) {
            ((ActivityDebugPayRetainBinding) binding).llPayRetainB.rootLayout.setVisibility(View.GONE);
            // Mirror of the mode 1 animation, applied to panel C after panel B is set GONE.
            ObjectAnimator openAnimator = ObjectAnimator.ofFloat(((ActivityDebugPayRetainBinding) binding).llPayRetainC.rootLayout, StringDecoder.g("", ""), new float[]{0.0f, 1.0f});
            openAnimator.setDuration(300L);
            openAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    ((ActivityDebugPayRetainBinding) DebugPayRetainActivity.this.binding).llPayRetainC.rootLayout.setVisibility(View.VISIBLE);
                }
            });
            openAnimator.start();
            // Bar and C toolbar setup runs again here, after the call made during sizing.
            setupImmersionBar();
            ((ActivityDebugPayRetainBinding) binding).llPayRetainC.threeDYearText.setText(String.format(getString(R.string.pay_retain_price_3_day_then_year), BillingHelper.getStoredValue(this)));
            ((ActivityDebugPayRetainBinding) binding).llPayRetainC.continueText.setText(getString(R.string.subs_pay_retain_title));
        }
        // Each close button gets a debounced listener built from this activity and an int
        // selector: panel B uses ViewClickDispatcher with 1 and panel C uses ActionClickListener
        // with 0, both wired whatever the mode.
        ImageView imageView1 = ((ActivityDebugPayRetainBinding) binding).llPayRetainB.closeButton;
        RxUtils.setDebouncedOnClickListener(new ViewClickDispatcher(this, 1), imageView1);
        ImageView imageView2 = ((ActivityDebugPayRetainBinding) binding).llPayRetainC.closeButton;
        RxUtils.setDebouncedOnClickListener(new ActionClickListener(this, 0), imageView2);
        // Set to true on every pass through initViews, after all views are configured.
        secureMode = true;
    }

    /**
     * Configures the system bars and toolbar for panel C with the same steps as the mode 1 branch,
     * but using llPayRetainC's statusBar and toolbar views.
     */
    public final void setupImmersionBar() {
        // Options only take effect through the final init call, so any new option must be set
        // before it.
        if (SupportHelper.isFlagSetCompat(this)) {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.transparentStatusBar();
            immersionBar.statusBarDarkFont(true);
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
            immersionBar.titleBar(((ActivityDebugPayRetainBinding) binding).llPayRetainC.statusBar);
            immersionBar.fullScreen(true);
            immersionBar.keyboardEnable(true);
            immersionBar.init();
        } else {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.transparentStatusBar();
            immersionBar.statusBarDarkFont(true);
            immersionBar.transparentNavigationBar();
            immersionBar.titleBar(((ActivityDebugPayRetainBinding) binding).llPayRetainC.statusBar);
            immersionBar.init();
        }

        // Toolbar height is dpToPx(40) plus the status bar height, with that status bar height as
        // top padding and dpToPx(24) side padding, matching panel B's toolbar in mode 1.
        ViewGroup.LayoutParams topLayoutParams = ((ActivityDebugPayRetainBinding) binding).llPayRetainC.toolbar.getLayoutParams();
        topLayoutParams.height = (DensityUtils.dpToPx(this, 40.0f) + com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this));
        ((ActivityDebugPayRetainBinding) binding).llPayRetainC.toolbar.setLayoutParams(topLayoutParams);
        ((ActivityDebugPayRetainBinding) binding).llPayRetainC.toolbar.setPadding(DensityUtils.dpToPx(this, 24.0f), com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this), DensityUtils.dpToPx(this, 24.0f), 0);
    }
}
