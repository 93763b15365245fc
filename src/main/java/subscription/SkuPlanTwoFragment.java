/*
 * Builds a subscription page with a start plan, an end plan showing a computed saving tag, and a
 * centre trial plan shown only when FeatureChecker.isTrialAvailable(context) is true. initViews
 * inflates the layout and checks each required child, throwing if one is missing. It then builds
 * the binding, sets both prices and works out the end plan's percentage saving from the micros
 * price in skuDetails. Finally it picks the starting selection and wires the row listeners. The
 * state methods and the numbered setPlan methods all change row highlighting through the same
 * three setters, which read the context saved in onAttach.
 */
package subscription;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.activity.ClickDispatcher2;
import authenticator.two.factor.authentication.otp.ui.activity.ActionClickListener2;

import app.binding.ActivityBinding;
import app.binding.SkuPlanTwoBinding;

import app.debug.settings.ViewClickDispatcher;

import app.util.SpanUtils;

import views.ViewBindings;

import feature.FeatureChecker;

import strings.StringDecoder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SkuPlanTwoFragment extends BaseSubscriptionFragment {
    /**
     * Null until initViews builds it; every setter and getter here dereferences it.
     */
    public SkuPlanTwoBinding binding;
    /**
     * Saved by onAttach; it is null until then.
     */
    public Context context;

    @Override
    public final void initViews() {
        // Inflated without a parent; the root is cast to LinearLayoutCompat when the binding is
        // built.
        View view = getLayoutInflater().inflate(R.layout.layout_subs_sku_plan_2, null, false);
        // id of the view being looked up, reported when it is missing from the layout
        int id = R.id.layout_center_sku;
        // Each nested lookup sets id first, so a missing view reaches the throw with its own name.
        ConstraintLayout layoutCenterSku = (ConstraintLayout) ViewBindings.findChildViewById(R.id.layout_center_sku, view);
        if (layoutCenterSku != null) {
            id = R.id.layout_end_sku;
            // Here the start and end rows are LinearLayoutCompat, not ConstraintLayout, so the
            // layout must use that type for them.
            LinearLayoutCompat layoutEndSku = (LinearLayoutCompat) ViewBindings.findChildViewById(R.id.layout_end_sku, view);
            if (layoutEndSku != null) {
                id = R.id.layout_start_sku;
                LinearLayoutCompat layoutStartSku = (LinearLayoutCompat) ViewBindings.findChildViewById(R.id.layout_start_sku, view);
                if (layoutStartSku != null) {
                    id = R.id.layout_title;
                    // layout_title must exist but is not kept.
                    if ((LinearLayoutCompat) ViewBindings.findChildViewById(R.id.layout_title, view) != null) {
                        id = R.id.tv_center_sku_price;
                        TextView tvCenterSkuPrice = (TextView) ViewBindings.findChildViewById(R.id.tv_center_sku_price, view);
                        if (tvCenterSkuPrice != null) {
                            id = R.id.tv_center_sku_time;
                            TextView tvCenterSkuTime = (TextView) ViewBindings.findChildViewById(R.id.tv_center_sku_time, view);
                            if (tvCenterSkuTime != null) {
                                id = R.id.tv_center_sku_tip;
                                // The centre tip view must exist but is not bound.
                                if ((TextView) ViewBindings.findChildViewById(R.id.tv_center_sku_tip, view) != null) {
                                    id = R.id.tv_continue;
                                    TextView tvContinue = (TextView) ViewBindings.findChildViewById(R.id.tv_continue, view);
                                    if (tvContinue != null) {
                                        id = R.id.tv_end_sku_price;
                                        TextView tvEndSkuPrice = (TextView) ViewBindings.findChildViewById(R.id.tv_end_sku_price, view);
                                        if (tvEndSkuPrice != null) {
                                            id = R.id.tv_end_sku_tag;
                                            // The tag view, found only on this page, receives the
                                            // saving percentage below.
                                            TextView tvEndSkuTag = (TextView) ViewBindings.findChildViewById(R.id.tv_end_sku_tag, view);
                                            if (tvEndSkuTag != null) {
                                                id = R.id.tv_end_sku_time;
                                                TextView tvEndSkuTime = (TextView) ViewBindings.findChildViewById(R.id.tv_end_sku_time, view);
                                                if (tvEndSkuTime != null) {
                                                    id = R.id.tv_start_sku_price;
                                                    TextView tvStartSkuPrice = (TextView) ViewBindings.findChildViewById(R.id.tv_start_sku_price,
                                                            view);
                                                    if (tvStartSkuPrice != null) {
                                                        id = R.id.tv_start_sku_time;
                                                        TextView tvStartSkuTime = (TextView) ViewBindings.findChildViewById(R.id.tv_start_sku_time,
                                                                view);
                                                        if (tvStartSkuTime != null) {
                                                            // Reached after thirteen successful lookups; eleven
                                                            // child views plus the root form the binding.
                                                            binding = new SkuPlanTwoBinding((LinearLayoutCompat) view, layoutCenterSku, layoutEndSku,
                                                                    layoutStartSku, tvCenterSkuPrice, tvCenterSkuTime, tvContinue, tvEndSkuPrice,
                                                                    tvEndSkuTag, tvEndSkuTime, tvStartSkuPrice, tvStartSkuTime);
                                                            // Start and end prices come from the inherited
                                                            // getters before the saving is computed.
                                                            tvStartSkuPrice.setText(getStartPrice());
                                                            binding.tvEndSkuPrice.setText(getEndPrice());

                                                            // saving of the end plan against a year of the monthly price
                                                            long productPrice = FeatureChecker.getPriceMicros(skuDetails, StringDecoder.decode("", ""));
                                                            // 9.99 is both the starting value and the value kept
                                                            // when the micros price is 0.
                                                            double price = 9.99D;
                                                            // A zero micros price skips formatting and parsing
                                                            // altogether.
                                                            if (productPrice == 0L) {
                                                                price = 9.99D;
                                                            } else {
                                                                // Dividing micros by 1,000,000 gives currency units,
                                                                // e.g. 4990000 becomes 4.99. Locale.US symbols keep
                                                                // '.' as the separator, and replaceAll rewrites the
                                                                // formatted text with decoded patterns before
                                                                // parsing.
                                                                DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode("", ""), new DecimalFormatSymbols(Locale.US));
                                                                String formatPrice = decimalFormat.format(productPrice / 1000000.0D).replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                                                try {
                                                                    // If SpanUtils.parseNumber throws
                                                                    // NumberFormatException, the stack trace is printed
                                                                    // and price is set to 0.
                                                                    price = SpanUtils.parseNumber(formatPrice);
                                                                } catch (NumberFormatException e) {
                                                                    e.printStackTrace();
                                                                    price = 0;
                                                                }
                                                            }
                                                            // Divides price by 30 and multiplies by 365 to get a
                                                            // yearly figure; for example, 9.99 / 30 × 365 ≈
                                                            // 121.54.
                                                            double old_price_one_year = (price / 30) * 365;
                                                            // Gives the end plan's saving as a percentage of
                                                            // that figure; if getEndPriceValue() gives 59.99,
                                                            // (121.54 − 59.99) / 121.54 × 100 ≈ 50.64.
                                                            double discount = (old_price_one_year - getEndPriceValue()) / old_price_one_year * 100;
                                                            // Math.round turns 50.64 into the long 51, and a
                                                            // decoded string is appended before the result fills
                                                            // subs_save_percent.
                                                            binding.tvEndSkuTag.setText(String.format(getResources().getString(R.string.subs_save_percent), Math.round(discount) + StringDecoder.decode("", "")));

                                                            // Chooses the starting selection: the centre row
                                                            // when a trial is available, otherwise the start
                                                            // row.
                                                            if (FeatureChecker.isTrialAvailable(context)) {
                                                                binding.layoutCenterSku.setVisibility(View.VISIBLE);
                                                                // The centre price shows getCenterPriceText(context)
                                                                // through subs_title_format, and the time view uses
                                                                // the per-year format with a decoded string.
                                                                binding.tvCenterSkuPrice.setText(String.format(getResources().getString(R.string.subs_title_format), getCenterPriceText(context)));
                                                                binding.tvCenterSkuTime.setText(String.format(getResources().getString(R.string.subs_price_per_year), StringDecoder.decode("", "")));
                                                                // The centre row gets a listener only when it is
                                                                // shown; the integer code is handled inside
                                                                // ClickDispatcher2.
                                                                binding.layoutCenterSku.setOnClickListener(new ClickDispatcher2(this, 7));
                                                                // Needs the binding built above and overwrites the
                                                                // continue button text.
                                                                applyTrialState();
                                                            } else {
                                                                // Hiding the centre row leaves two rows with the
                                                                // start row selected.
                                                                binding.layoutCenterSku.setVisibility(View.GONE);
                                                                applyPaidState();
                                                            }
                                                            // The start and end rows get listeners in both
                                                            // branches.
                                                            binding.layoutStartSku.setOnClickListener(new ActionClickListener2(this, 10));
                                                            binding.layoutEndSku.setOnClickListener(new ViewClickDispatcher(this, 14));
                                                            // Returning skips the throw, which is reached only
                                                            // after a failed lookup.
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
        }
        // Builds the message from a decoded prefix and the resource name of the missing view;
        // binding stays null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    /**
     * Highlights only the centre row and sets the header through viewBinding cast to
     * ActivityBinding; selectedSku gets a decoded value.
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
    public final void startPurchase() {
        // Same effect as the non-trial path of initViews.
        applyPaidState();
    }

    /** The page's binding and row selection under the end-row click handler's names. */
    public final SkuPlanTwoBinding getPurchaseButtonBinding() {
        // Returns null if initViews has not built the binding yet.
        return binding;
    }

    /**
     * setPlanOneSelected, setPlanTwoSelected and setPlanThreeSelected forward to the start, centre
     * and end setters in that order, with no other effect.
     */
    public final void setPlanOneSelected(boolean selected) {
        setStartSkuSelected(selected);
    }

    public final void setPlanTwoSelected(boolean selected) {
        setCenterSkuSelected(selected);
    }

    public final void setPlanThreeSelected(boolean selected) {
        setEndSkuSelected(selected);
    }

    /**
     * Restores the title and subtitle header, upper-cases the continue label with the default
     * locale and highlights only the start row.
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
     * The centre row recolours only its time text; its price keeps the same colour whether
     * selected or not.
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
     * End row: background, time and price colours switch together, but the saving tag keeps its
     * colour.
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
     * Start row: background, time and price colours switch together.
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
     * Returns the button that both state methods relabel.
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
