/*
 * Shows the FAQ screen. initViews logs an event on first creation, sets up immersive status and
 * navigation bars, sizes the toolbar to sit below the status bar, and attaches click listeners to
 * the close button, the FAQ and about entries and the contact link. createBinding inflates the
 * layout and checks every required child view before building ActivityFaqBinding; if one is
 * missing, it throws with that view's resource name. trackClick, trackEvent and logAction all
 * forward to openWebPage, which only logs through AnalyticsLogger.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import authenticator.two.factor.authentication.otp.R;
import app.base.BaseViewBindingActivity;
import app.rx.bind.RxUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import app.binding.ActivityFaqBinding;
import strings.StringDecoder;
import app.debug.settings.ActionClickListener;
import app.debug.settings.ViewClickDispatcher;
import screen.ScreenSetup;
import service.ServiceInitHelper;
import app.util.AnalyticsLogger;
import app.util.DeepLinkManager;
import views.ViewBindings;

public class FAQActivity extends BaseViewBindingActivity<ActivityFaqBinding> {
    public static final int initialTab;

    static {
        initialTab = 0;
        StringDecoder.decode("", "");
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        // savedInstanceState is null only on first creation, so a recreation such as after
        // rotation does not log the event again.
        if (savedInstanceState == null) {
            openWebPage(StringDecoder.decode("", ""), null);
        }

        ScreenSetup.apply(this);
        ServiceInitHelper.init(this);
        // Both branches make the status bar transparent with dark icons and pad for it through
        // titleBar. The first also hides the navigation bar and goes full screen; the second keeps
        // the bars shown with a transparent navigation bar.
        if (DeepLinkManager.needsInitialSetup(this)) {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.transparentStatusBar();
            immersionBar.statusBarDarkFont(true);
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
            immersionBar.titleBar(binding.statusBar);
            immersionBar.fullScreen(true);
            immersionBar.keyboardEnable(true);
            immersionBar.init();
        } else {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.transparentStatusBar();
            immersionBar.statusBarDarkFont(true);
            immersionBar.hideBar(BarHide.FLAG_SHOW_BAR);
            immersionBar.titleBar(binding.statusBar);
            immersionBar.transparentNavigationBar();
            immersionBar.keyboardEnable(true);
            immersionBar.init();
        }
        ViewGroup.LayoutParams layoutParams = binding.toolbar.getLayoutParams();
        // getDimension returns pixels, so the height is 56dp plus the status bar height. At
        // density 2 with a 48px status bar, that is 112 + 48 = 160px, truncated to int.
        layoutParams.height = (int) (getResources().getDimension(R.dimen.dp_56) + com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this));
        binding.toolbar.setLayoutParams(layoutParams);

        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar while the toolbar spans that area; the sides get 18dp.
        binding.toolbar.setPadding((int) getResources().getDimension(R.dimen.dp_18), com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this), (int) getResources().getDimension(R.dimen.dp_18), 0);
        // Listeners are attached through RxUtils.setDebouncedOnClickListener. FaqClickListener
        // serves both the close button, with 0 here, and the contact link, with 1 below.
        RxUtils.setDebouncedOnClickListener(new FaqClickListener(this, 0), binding.ivClose);

        RxUtils.setDebouncedOnClickListener(new ClickDispatcher(this, 3), binding.tvFaq1);
        RxUtils.setDebouncedOnClickListener(new ClickHandler(this, 2), binding.tvFaq2);
        RxUtils.setDebouncedOnClickListener(new ClickDispatcher2(this, 1), binding.tvFaq3);

        RxUtils.setDebouncedOnClickListener(new ActionClickListener2(this, 3), binding.tvFaqAbout1);
        // ViewClickDispatcher and ActionClickListener come from app.debug.settings; the other
        // listener classes resolve from this package.
        RxUtils.setDebouncedOnClickListener(new ViewClickDispatcher(this, 7), binding.tvFaqAbout2);
        RxUtils.setDebouncedOnClickListener(new ActionClickListener(this, 5), binding.tvFaqAbout3);
        RxUtils.setDebouncedOnClickListener(new FaqClickListener(this, 1), binding.tvContactUs);

        // Paint.setFlags replaces all paint flags with the underline flag, so anti-aliasing is
        // turned back on afterwards. Swapping the two calls would leave the text aliased.
        binding.tvContactUs.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvContactUs.getPaint().setAntiAlias(true);
        // Set last, after every view is configured.
        viewsInitialized = true;
    }

    /**
     * param may be null, as in the first-creation call in initViews.
     */
    public final void openWebPage(String path, String param) {
        AnalyticsLogger.logEvent(this, path, param, StringDecoder.decode("", ""));
    }

    /** The FAQ entries' click log, under the names their listeners use (see {@link #openWebPage}). */
    public final void trackClick(String path, String param) {
        openWebPage(path, param);
    }

    /**
     * Forwards to openWebPage, as trackClick does.
     */
    public final void trackEvent(String path, String param) {
        openWebPage(path, param);
    }

    public final void logAction(String path, String param) {
        openWebPage(path, param);
    }

    /**
     * These lifecycle overrides only call super.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final ActivityFaqBinding createBinding(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the inflated root becomes the
        // binding's root view. It must be a ConstraintLayout for the cast below.
        View view = inflater.inflate(R.layout.activity_faq, null, false);
        // id always holds the view currently being looked up, so when a lookup fails, it names
        // that missing view for the exception at the end.
        int id = R.id.iv_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildView(R.id.iv_close, view);
        if (ivClose != null) {
            id = R.id.ll_about;
            // ll_about, ll_faq, tv_not_found, tv_sub_about, tv_sub_faq and tv_title are only
            // checked for presence and are not passed to the binding.
            if ((LinearLayoutCompat) ViewBindings.findChildView(R.id.ll_about, view) != null) {
                id = R.id.ll_faq;
                if ((LinearLayoutCompat) ViewBindings.findChildView(R.id.ll_faq, view) != null) {
                    id = R.id.statusBar;
                    View statusBar = ViewBindings.findChildView(R.id.statusBar, view);
                    if (statusBar != null) {
                        id = R.id.toolbar;
                        ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildView(R.id.toolbar, view);
                        if (toolbar != null) {
                            id = R.id.tv_contact_us;
                            TextView tvContactUs = (TextView) ViewBindings.findChildView(R.id.tv_contact_us, view);
                            if (tvContactUs != null) {
                                id = R.id.tv_faq1;
                                TextView tvFaq1 = (TextView) ViewBindings.findChildView(R.id.tv_faq1, view);
                                if (tvFaq1 != null) {
                                    id = R.id.tv_faq2;
                                    TextView tvFaq2 = (TextView) ViewBindings.findChildView(R.id.tv_faq2, view);
                                    if (tvFaq2 != null) {
                                        id = R.id.tv_faq3;
                                        TextView tvFaq3 = (TextView) ViewBindings.findChildView(R.id.tv_faq3, view);
                                        if (tvFaq3 != null) {
                                            id = R.id.tv_faq_about1;
                                            TextView tvFaqAbout1 = (TextView) ViewBindings.findChildView(R.id.tv_faq_about1, view);
                                            if (tvFaqAbout1 != null) {
                                                id = R.id.tv_faq_about2;
                                                TextView tvFaqAbout2 = (TextView) ViewBindings.findChildView(R.id.tv_faq_about2, view);
                                                if (tvFaqAbout2 != null) {
                                                    id = R.id.tv_faq_about3;
                                                    TextView tvFaqAbout3 = (TextView) ViewBindings.findChildView(R.id.tv_faq_about3, view);
                                                    if (tvFaqAbout3 != null) {
                                                        id = R.id.tv_not_found;
                                                        if ((TextView) ViewBindings.findChildView(R.id.tv_not_found, view) != null) {
                                                            id = R.id.tv_sub_about;
                                                            if ((TextView) ViewBindings.findChildView(R.id.tv_sub_about, view) != null) {
                                                                id = R.id.tv_sub_faq;
                                                                if ((TextView) ViewBindings.findChildView(R.id.tv_sub_faq, view) != null) {
                                                                    id = R.id.tv_title;
                                                                    if ((TextView) ViewBindings.findChildView(R.id.tv_title, view)
                                                                            != null) {
                                                                        // Returned only when all sixteen lookups succeed.
                                                                        return new ActivityFaqBinding((ConstraintLayout) view,
                                                                                ivClose, statusBar, toolbar, tvContactUs, tvFaq1,
                                                                                tvFaq2, tvFaq3, tvFaqAbout1, tvFaqAbout2, tvFaqAbout3);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the missing view's full package:type/entry name, which is appended
        // to the decoded message prefix.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }
}
