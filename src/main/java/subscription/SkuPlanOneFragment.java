/*
 * Builds a subscription page offering a start plan and an end plan, plus a centre trial plan when
 * FeatureChecker.isTrialAvailable(context) is true. initViews inflates the layout and looks up
 * every required child, throwing if any is missing. It then builds the binding, fills in the
 * prices, works out a monthly figure for the centre row and wires the row click listeners.
 * applyTrialState and applyPaidState rewrite the inherited header texts, the continue button and
 * selectedSku, and leave one row highlighted through the three setters. The context stored by
 * onAttach is read by initViews and by every setter, so onAttach must have run first.
 */
package subscription;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.activity.ClickDispatcher;
import authenticator.two.factor.authentication.otp.ui.activity.ClickHandler;
import authenticator.two.factor.authentication.otp.ui.activity.SwitchClickListener;

import app.binding.ActivityBinding;
import app.binding.SkuPlanOneBinding;

import app.util.SpanUtils;

import views.ViewBindings;

import feature.FeatureChecker;

import strings.StringDecoder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SkuPlanOneFragment extends BaseSubscriptionFragment {
    /**
     * Null until initViews reaches the binding constructor; every setter, getLayoutRoot and
     * getContinueView dereference it, so none of them may run earlier.
     */
    public SkuPlanOneBinding binding;
    /**
     * Set in onAttach and used for the trial check, drawables and colours; it stays null before
     * attach.
     */
    public Context context;

    @Override
    public final void initViews() {
        // Inflated with no parent and attachToRoot false; the root is later cast to
        // LinearLayoutCompat for the binding, so the layout's root must be that type.
        View view = getLayoutInflater().inflate(R.layout.layout_subs_sku_plan_1, null, false);
        // id of the view being looked up, reported when it is missing from the layout
        int id = R.id.layout_center_sku;
        // Each lookup runs only if the previous one found its view, and id is updated just before
        // each. The first null therefore leaves id naming the missing view and falls through to
        // the throw at the end of the method.
        ConstraintLayout layoutCenterSku = (ConstraintLayout) ViewBindings.findChildViewById(R.id.layout_center_sku, view);
        if (layoutCenterSku != null) {
            id = R.id.layout_end_sku;
            ConstraintLayout layoutEndSku = (ConstraintLayout) ViewBindings.findChildViewById(R.id.layout_end_sku, view);
            if (layoutEndSku != null) {
                id = R.id.layout_start_sku;
                ConstraintLayout layoutStartSku = (ConstraintLayout) ViewBindings.findChildViewById(R.id.layout_start_sku, view);
                if (layoutStartSku != null) {
                    id = R.id.layout_title;
                    // layout_title is only required to exist; it is not kept or passed to the
                    // binding.
                    if ((LinearLayoutCompat) ViewBindings.findChildViewById(R.id.layout_title, view) != null) {
                        id = R.id.tv_center_sku_price;
                        TextView tvCenterSkuPrice = (TextView) ViewBindings.findChildViewById(R.id.tv_center_sku_price, view);
                        if (tvCenterSkuPrice != null) {
                            id = R.id.tv_center_sku_time;
                            TextView tvCenterSkuTime = (TextView) ViewBindings.findChildViewById(R.id.tv_center_sku_time, view);
                            if (tvCenterSkuTime != null) {
                                id = R.id.tv_center_sku_tip;
                                TextView tvCenterSkuTip = (TextView) ViewBindings.findChildViewById(R.id.tv_center_sku_tip, view);
                                if (tvCenterSkuTip != null) {
                                    id = R.id.tv_continue;
                                    TextView tvContinue = (TextView) ViewBindings.findChildViewById(R.id.tv_continue, view);
                                    if (tvContinue != null) {
                                        id = R.id.tv_end_sku_price;
                                        TextView tvEndSkuPrice = (TextView) ViewBindings.findChildViewById(R.id.tv_end_sku_price, view);
                                        if (tvEndSkuPrice != null) {
                                            id = R.id.tv_end_sku_time;
                                            TextView tvEndSkuTime = (TextView) ViewBindings.findChildViewById(R.id.tv_end_sku_time, view);
                                            if (tvEndSkuTime != null) {
                                                id = R.id.tv_start_sku_price;
                                                TextView tvStartSkuPrice = (TextView) ViewBindings.findChildViewById(R.id.tv_start_sku_price, view);
                                                if (tvStartSkuPrice != null) {
                                                    id = R.id.tv_start_sku_time;
                                                    TextView tvStartSkuTime = (TextView) ViewBindings.findChildViewById(R.id.tv_start_sku_time, view);
                                                    if (tvStartSkuTime != null) {
                                                        // Reached only when all twelve lookups succeeded;
                                                        // eleven of those views plus the root go into the
                                                        // binding, which must exist before the state methods
                                                        // below run.
                                                        binding = new SkuPlanOneBinding((LinearLayoutCompat) view, layoutCenterSku, layoutEndSku,
                                                                layoutStartSku, tvCenterSkuPrice, tvCenterSkuTime, tvCenterSkuTip, tvContinue,
                                                                tvEndSkuPrice, tvEndSkuTime, tvStartSkuPrice, tvStartSkuTime);
                                                        // The start price is set through the local variable
                                                        // and the end price through the binding; both refer
                                                        // to the same views that were just looked up.
                                                        tvStartSkuPrice.setText(getStartPrice());
                                                        binding.tvEndSkuPrice.setText(getEndPrice());
                                                        // This check decides the initial selection: the
                                                        // centre row when a trial is offered, otherwise the
                                                        // start row.
                                                        if (FeatureChecker.isTrialAvailable(context)) {
                                                            binding.layoutCenterSku.setVisibility(View.VISIBLE);
                                                            // The centre row's time text is filled from the
                                                            // per-year format with a decoded string, and its tip
                                                            // from the per-month format with
                                                            // getCenterPriceText(context).
                                                            binding.tvCenterSkuTime.setText(String.format(getResources().getString(R.string.subs_price_per_year), StringDecoder.decode("", "")));
                                                            binding.tvCenterSkuTip.setText(String.format(getResources().getString(R.string.subs_price_per_month), getCenterPriceText(context)));
                                                            // monthly equivalent of the end plan price
                                                            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode("", ""), new DecimalFormatSymbols(Locale.US));
                                                            // Locale.US symbols keep '.' as the decimal
                                                            // separator whatever the device locale. Example: if
                                                            // getEndPriceValue() gives 59.99, the value
                                                            // formatted is 59.99 / 12.0 = 4.99916…, rounded by
                                                            // the decoded pattern.
                                                            String priceDouble = decimalFormat.format(getEndPriceValue() / 12.0);
                                                            // The currency symbol is appended after the number
                                                            // when SpanUtils.isValidNumber accepts the end price
                                                            // text, and put in front of it otherwise.
                                                            if (SpanUtils.isValidNumber(getEndPrice())) {
                                                                priceDouble = priceDouble + getCurrencySymbol();
                                                            } else {
                                                                priceDouble = getCurrencySymbol() + priceDouble;
                                                            }
                                                            // The computed monthly figure fills the
                                                            // subs_price_per_week format string in the centre
                                                            // price view.
                                                            binding.tvCenterSkuPrice.setText(String.format(getResources().getString(R.string.subs_price_per_week), priceDouble));
                                                            // The listener receives this fragment and an integer
                                                            // code; what the code does is decided inside
                                                            // SwitchClickListener.
                                                            binding.layoutCenterSku.setOnClickListener(new SwitchClickListener(this, 4));
                                                            // Must follow the binding setup, because
                                                            // applyTrialState reads binding and overwrites the
                                                            // continue button text set by the layout.
                                                            applyTrialState();
                                                        } else {
                                                            // GONE takes the centre row out of the layout, so
                                                            // only two rows remain and the start row becomes the
                                                            // selected one.
                                                            binding.layoutCenterSku.setVisibility(View.GONE);
                                                            applyPaidState();
                                                        }
                                                        // The start and end rows get listeners in both
                                                        // branches; the centre row gets one only when it is
                                                        // shown.
                                                        binding.layoutStartSku.setOnClickListener(new ClickDispatcher(this, 7));
                                                        binding.layoutEndSku.setOnClickListener(new ClickHandler(this, 6));
                                                        // Returning here skips the error path, which is
                                                        // reached only after a failed lookup.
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
        // getResourceName turns the last id tried into its resource name for the message. The
        // method then throws instead of returning, with binding still null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    /**
     * Highlights only the centre row and writes the header through the inherited viewBinding,
     * which must be an ActivityBinding. selectedSku is replaced by a decoded string.
     */
    public final void applyTrialState() {
        ((ActivityBinding) viewBinding).tvContent.setText(R.string.subs_pay_retain_title);
        ((ActivityBinding) viewBinding).tvUnsubscribe.setText(R.string.subs_continue);
        binding.tvContinue.setText(R.string.subs_pay_retain_title);
        selectedSku = StringDecoder.decode("", "");
        setStartSkuSelected(false);
        setCenterSkuSelected(true);
        setEndSkuSelected(false);
    }

    /** The start plan's row was tapped (the click handlers' name): select that plan. */
    public final void handlePlanClick() {
        // Same effect as the non-trial path of initViews: the start row is highlighted and the
        // header, button and selectedSku are reset.
        applyPaidState();
    }

    /** The page's binding under the end-row click handler's name. */
    public final SkuPlanOneBinding getFooterBinding() {
        // Returns null if called before initViews has built the binding.
        return binding;
    }

    /**
     * Counterpart of applyTrialState. The header gets the title and subtitle strings, the button
     * text is upper-cased with the default locale, and only the start row is highlighted.
     */
    public final void applyPaidState() {
        ((ActivityBinding) viewBinding).tvContent.setText(R.string.subs_title);
        ((ActivityBinding) viewBinding).tvUnsubscribe.setText(R.string.subs_subtitle);
        binding.tvContinue.setText(getString(R.string.subs_continue_button).toUpperCase());
        selectedSku = StringDecoder.decode("", "");
        setStartSkuSelected(true);
        setCenterSkuSelected(false);
        setEndSkuSelected(false);
    }

    /**
     * A selected row gets the selected background and the blue theme colour. The centre row
     * recolours only its time text, not its price.
     */
    public final void setCenterSkuSelected(boolean selected) {
        if (selected) {
            binding.layoutCenterSku.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_subscribtion_sku_bg_selected));
            binding.tvCenterSkuTime.setTextColor(context.getColor(R.color.auth_common_theme_color_blue));
        } else {
            binding.layoutCenterSku.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_subscribtion_sku_bg_unselected));
            binding.tvCenterSkuTime.setTextColor(context.getColor(R.color.auth_common_main_text_color));
        }
    }

    /**
     * Same pattern as the centre row, but the end row recolours both its time and price texts.
     */
    public final void setEndSkuSelected(boolean selected) {
        if (selected) {
            binding.layoutEndSku.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_subscribtion_sku_bg_selected));
            binding.tvEndSkuTime.setTextColor(context.getColor(R.color.auth_common_theme_color_blue));
            binding.tvEndSkuPrice.setTextColor(context.getColor(R.color.auth_common_theme_color_blue));
        } else {
            binding.layoutEndSku.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_subscribtion_sku_bg_unselected));
            binding.tvEndSkuTime.setTextColor(context.getColor(R.color.auth_common_main_text_color));
            binding.tvEndSkuPrice.setTextColor(context.getColor(R.color.auth_common_main_text_color));
        }
    }

    /**
     * Same pattern for the start row, again recolouring both the time and price texts.
     */
    public final void setStartSkuSelected(boolean selected) {
        if (selected) {
            binding.layoutStartSku.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_subscribtion_sku_bg_selected));
            binding.tvStartSkuTime.setTextColor(context.getColor(R.color.auth_common_theme_color_blue));
            binding.tvStartSkuPrice.setTextColor(context.getColor(R.color.auth_common_theme_color_blue));
        } else {
            binding.layoutStartSku.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_subscribtion_sku_bg_unselected));
            binding.tvStartSkuTime.setTextColor(context.getColor(R.color.auth_common_main_text_color));
            binding.tvStartSkuPrice.setTextColor(context.getColor(R.color.auth_common_main_text_color));
        }
    }

    /**
     * Dereferences binding, so calling this before initViews throws NullPointerException.
     */
    @Override
    public final LinearLayoutCompat getLayoutRoot() {
        return binding.root;
    }

    public static final int DEFAULT_INDEX = 0;

    /**
     * Returns the continue button whose text both state methods rewrite.
     */
    @Override
    public final View getContinueView() {
        return binding.tvContinue;
    }

    @Override
    public final void onAttach(Context context) {
        // Fragment requires the super call; the context is stored only after it returns.
        super.onAttach(context);
        this.context = context;
    }
}
