/*
 * Builds the three-row plan-choice part of a subscription screen and keeps one row highlighted.
 * onAttach stores the context. bindContent then inflates the plan layout, checks that every
 * required view exists, wraps them in a PlanDBinding and fills the start and end rows' text. A
 * feature check decides whether the center row is shown, and it then calls selectFirstPlan
 * (center) or selectSecondPlan (start). Each of these rewrites the inherited title, action button
 * and subtitle and calls all three set...Selected methods, so only the chosen row gets the
 * selected background and blue text.
 */
package subscription;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.activity.SwitchClickListener;

import app.binding.ActivityBinding;
import app.binding.PlanDBinding;

import views.ViewBindings;
import androidx.core.content.ContextCompat;
import feature.FeatureChecker;
import app.debug.settings.ActionClickListener;
import app.debug.settings.ViewClickDispatcher;
import strings.StringDecoder;

/**
 * Supplies the root view, the content and the continue view to BaseSubscriptionFragment through
 * overrides; row taps reach this fragment through listener objects that hold it and a number.
 */
public class PlanDFragment extends BaseSubscriptionFragment {
    /**
     * Set in onAttach; bindContent and every selection setter read it for the feature check,
     * drawables and colors, so onAttach has to run before them.
     */
    public Context context;
    /**
     * Stays null until bindContent has found every view; getRootLayout, getContinueView and the
     * selection methods dereference it and throw NullPointerException if called earlier.
     */
    public PlanDBinding binding;
    /** The page's first plan index (the shared click listener reads it to load the class). */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Public no-argument constructor, which Android needs to recreate a fragment; all real setup
     * happens in onAttach and bindContent.
     */
    public PlanDFragment() {
    }

    @Override
    public final LinearLayoutCompat getRootLayout() {
        // Only has a value after bindContent has built the binding.
        return this.binding.root;
    }

    @Override
    public final void bindContent() {
        // Inflated with no parent, so the root stays detached; it must be a LinearLayoutCompat
        // because it is cast to one when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.layout_subs_sku_plan_d, null, false);
        // i10 always holds the id being looked up, so when any lookup returns null the nested
        // checks fall through with i10 naming the missing view. For example, if layout_end_sku is
        // absent, the exception message ends with its resource name in the form
        // package:id/layout_end_sku.
        int i10 = R.id.layout_center_sku;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.find(i10, view);
        if (constraintLayout != null) {
            i10 = R.id.layout_end_sku;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.find(i10, view);
            if (constraintLayout2 != null) {
                i10 = R.id.layout_start_sku;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.find(i10, view);
                if (constraintLayout3 != null) {
                    i10 = R.id.layout_title;
                    // The title container and the center tip view must exist, but neither is kept
                    // in the binding.
                    if (((LinearLayoutCompat) ViewBindings.find(i10, view)) != null) {
                        i10 = R.id.tv_center_sku_price;
                        TextView textView = (TextView) ViewBindings.find(i10, view);
                        if (textView != null) {
                            i10 = R.id.tv_center_sku_time;
                            TextView textView2 = (TextView) ViewBindings.find(i10, view);
                            if (textView2 != null) {
                                i10 = R.id.tv_center_sku_tip;
                                if (((TextView) ViewBindings.find(i10, view)) != null) {
                                    i10 = R.id.tv_continue;
                                    TextView textView3 = (TextView) ViewBindings.find(i10, view);
                                    if (textView3 != null) {
                                        i10 = R.id.tv_end_sku_price;
                                        TextView textView4 = (TextView) ViewBindings.find(i10, view);
                                        if (textView4 != null) {
                                            i10 = R.id.tv_end_sku_time;
                                            TextView textView5 = (TextView) ViewBindings.find(i10, view);
                                            if (textView5 != null) {
                                                i10 = R.id.tv_start_sku_price;
                                                TextView textView6 = (TextView) ViewBindings.find(i10, view);
                                                if (textView6 != null) {
                                                    i10 = R.id.tv_start_sku_time;
                                                    TextView textView7 = (TextView) ViewBindings.find(i10, view);
                                                    if (textView7 != null) {
                                                        // Arguments are passed in the same order as the
                                                        // lookups above: root, the center, end and start
                                                        // rows, then the text views.
                                                        this.binding = new PlanDBinding((LinearLayoutCompat) view, constraintLayout, constraintLayout2, constraintLayout3, textView, textView2, textView3, textView4, textView5, textView6, textView7);
                                                        // textView6 is the tv_start_sku_price view; it and
                                                        // the end price receive the inherited title and
                                                        // description texts.
                                                        textView6.setText(getTitleText());
                                                        this.binding.endPrice.setText(getDescriptionText());
                                                        // If the check passes, the center row is shown,
                                                        // filled and preselected. Otherwise GONE removes it
                                                        // from layout so it takes no space, and the start
                                                        // row is preselected instead.
                                                        if (FeatureChecker.isEnabled(this.context)) {
                                                            this.binding.centerLayout.setVisibility(View.VISIBLE);
                                                            // Fills subs_title_format with the base class's
                                                            // price; String.format uses the default locale.
                                                            this.binding.centerPrice.setText(String.format(getResources().getString(R.string.subs_title_format), BaseSubscriptionFragment.getPrice(this.context)));
                                                            this.binding.centerTime.setText(String.format(getResources().getString(R.string.subs_price_per_year), StringDecoder.decode("", "")));
                                                            // The center listener is attached only when that row
                                                            // is visible; what each numeric code does is decided
                                                            // inside the listener classes.
                                                            this.binding.centerLayout.setOnClickListener(new ViewClickDispatcher(this, 15));
                                                            selectFirstPlan();
                                                        } else {
                                                            this.binding.centerLayout.setVisibility(View.GONE);
                                                            selectSecondPlan();
                                                        }
                                                        // The start and end listeners are attached on both
                                                        // branches.
                                                        this.binding.startLayout.setOnClickListener(new ActionClickListener(this, 11));
                                                        this.binding.endLayout.setOnClickListener(new SwitchClickListener(this, 6));
                                                        return;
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
        // A required view is missing from the inflated layout
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i10)));
    }

    /** The trial plan's row was tapped (the click handler's name): select that plan. */
    public final void onContinueClicked() {
        // Runs the same selection used when the center row is preselected, so the titles, subtitle
        // and highlight all switch to the center plan.
        selectFirstPlan();
    }

    /**
     * Makes the center row the chosen plan. this.layout must be an ActivityBinding or the casts
     * below throw ClassCastException.
     */
    public final void selectFirstPlan() {
        ((ActivityBinding) this.layout).title.setText(R.string.subs_pay_retain_title);
        ((ActivityBinding) this.layout).actionButton.setText(R.string.subs_continue);
        this.binding.continueText.setText(R.string.subs_pay_retain_title);
        // Each selection overwrites the inherited subtitle field.
        this.subtitle = StringDecoder.decode("", "");
        // All three setters run on every selection so that a previously highlighted row is
        // cleared; leaving one out could leave two rows looking selected.
        setStartSelected(false);
        setCenterSelected(true);
        setEndSelected(false);
    }

    /**
     * Makes the start row the chosen plan; as in selectFirstPlan, the end row is set unselected.
     */
    public final void selectSecondPlan() {
        ((ActivityBinding) this.layout).title.setText(R.string.subs_title);
        ((ActivityBinding) this.layout).actionButton.setText(R.string.subs_subtitle);
        // toUpperCase uses the default locale, so a label such as Continue is shown as CONTINUE.
        this.binding.continueText.setText(getString(R.string.subs_continue_button).toUpperCase());
        this.subtitle = StringDecoder.decode("", "");
        setStartSelected(true);
        setCenterSelected(false);
        setEndSelected(false);
    }

    /**
     * Only the center time changes color here and the center price keeps its color, whereas the
     * start and end setters recolor both price and time.
     */
    public final void setCenterSelected(boolean z10) {
        if (z10) {
            this.binding.centerLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_subscribtion_sku_bg_selected));
            this.binding.centerTime.setTextColor(this.context.getColor(R.color.auth_common_theme_color_blue));
        } else {
            this.binding.centerLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_subscribtion_sku_bg_unselected));
            this.binding.centerTime.setTextColor(this.context.getColor(R.color.auth_common_main_text_color));
        }
    }

    /**
     * Selected means the selected background plus theme blue for time and price; unselected means
     * the unselected background plus the main text color.
     */
    public final void setEndSelected(boolean z10) {
        if (z10) {
            this.binding.endLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_subscribtion_sku_bg_selected));
            this.binding.endTime.setTextColor(this.context.getColor(R.color.auth_common_theme_color_blue));
            this.binding.endPrice.setTextColor(this.context.getColor(R.color.auth_common_theme_color_blue));
        } else {
            this.binding.endLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_subscribtion_sku_bg_unselected));
            this.binding.endTime.setTextColor(this.context.getColor(R.color.auth_common_main_text_color));
            this.binding.endPrice.setTextColor(this.context.getColor(R.color.auth_common_main_text_color));
        }
    }

    /**
     * Same scheme as the end row, applied to the start row's layout, time and price.
     */
    public final void setStartSelected(boolean z10) {
        if (z10) {
            this.binding.startLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_subscribtion_sku_bg_selected));
            this.binding.startTime.setTextColor(this.context.getColor(R.color.auth_common_theme_color_blue));
            this.binding.startPrice.setTextColor(this.context.getColor(R.color.auth_common_theme_color_blue));
        } else {
            this.binding.startLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_subscribtion_sku_bg_unselected));
            this.binding.startTime.setTextColor(this.context.getColor(R.color.auth_common_main_text_color));
            this.binding.startPrice.setTextColor(this.context.getColor(R.color.auth_common_main_text_color));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the later view work, which runs after attachment.
        this.context = context;
    }

    @Override
    public final View getContinueView() {
        // The continue text view, which exists only after bindContent.
        return this.binding.continueText;
    }
}
