package subscription;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.base.BaseViewBindingActivity;
import app.debug.settings.ViewClickDispatcher;
import app.util.SpanUtils;
import feature.FeatureChecker;
import strings.StringDecoder;

/**
 * One plan page of the paywall ({@code BaseSubscriptionActivity} puts one of the five pages in
 * its fragment container). A page builds its own view ({@link #initViews} / {@link #bindContent}),
 * shows the plan prices that the billing query kept ({@code FeatureChecker}), remembers which plan
 * the user picked ({@link #getPlanKey}) and writes the host's title texts through {@link #layout}.
 * Its continue button starts the purchase in the host ({@code ViewClickDispatcher} kind 13).
 */
public abstract class BaseSubscriptionFragment extends Fragment {

    /** What the host gives a page; the host's handler is a {@code NewUserCameraAdCallback}. */
    public interface Callback {
    }

    /** The host's handler (set by the host before the page is shown). */
    public Callback listener;

    /** The host activity (the links open their web pages from it). */
    public BaseViewBindingActivity<?> hostActivity;

    /** The host's binding (an {@code ActivityBinding}); the pages call it layout or viewBinding. */
    public ViewBinding layout;
    public ViewBinding viewBinding;

    /** The context the page is attached to (the pages read prices with it). */
    public Context skuDetails;

    /** The end plan's price text when none was kept. */
    public String defaultPrice = StringDecoder.decode("", "");

    /** The picked plan; three pages call it selectedSku, two subtitle: see {@link #getPlanKey}. */
    public String selectedSku;
    public String subtitle;

    /** Builds the page's view and binding (the pages override this or {@link #bindContent}). */
    public void initViews() {
        bindContent();
    }

    public void bindContent() {
    }

    /** The page's root view (the pages override this or {@link #getRootLayout}). */
    public View getLayoutRoot() {
        return getRootLayout();
    }

    public View getRootLayout() {
        return null;
    }

    /** The page's continue button. */
    public abstract View getContinueView();

    /** The picked plan, whichever of the two names the page writes. */
    public String getPlanKey() {
        if (subtitle != null) {
            return subtitle;
        }
        return selectedSku == null ? "" : selectedSku;
    }

    public void setPlanKey(String planKey) {
        if (subtitle != null) {
            subtitle = planKey;
        } else {
            selectedSku = planKey;
        }
    }

    /** The picked plan under the click handlers' other names (selectedPlan, color). */
    public String getSelectedPlan() {
        return getPlanKey();
    }

    public void setSelectedPlan(String planKey) {
        setPlanKey(planKey);
    }

    public String getColor() {
        return getPlanKey();
    }

    public void setColor(String planKey) {
        setPlanKey(planKey);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        skuDetails = context;
        if (context instanceof BaseViewBindingActivity) {
            hostActivity = (BaseViewBindingActivity<?>) context;
            layout = hostActivity.binding;
            viewBinding = hostActivity.binding;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        getContinueView().setOnClickListener(new ViewClickDispatcher(this, 13));
        return getLayoutRoot();
    }

    /** The start plan's price as the store formats it. */
    public String getStartPrice() {
        return priceText(StringDecoder.decode("", ""));
    }

    public String getTitleText() {
        return getStartPrice();
    }

    /** The end plan's price as the store formats it. */
    public String getEndPrice() {
        return priceText(StringDecoder.decode("", ""));
    }

    public String getDescriptionText() {
        return getEndPrice();
    }

    /** The end plan's price as a number (from its micros), 0 when it can't be read. */
    public double getEndPriceValue() {
        long micros = FeatureChecker.getPriceMicros(skuDetails, StringDecoder.decode("", ""));
        if (micros == 0L) {
            return 0.0;
        }
        DecimalFormat format = new DecimalFormat(StringDecoder.decode("", ""), new DecimalFormatSymbols(Locale.US));
        String text = format.format(micros / 1000000.0).replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        try {
            return SpanUtils.parseNumber(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    /** The currency part of the end plan's price text (the price without its digits). */
    public String getCurrencySymbol() {
        String price = getEndPrice();
        return price.replaceAll("[0-9.,\\s]", "");
    }

    /** The trial plan's price text. */
    public String getCenterPriceText(Context context) {
        return getPrice(context);
    }

    /** The trial plan's price as kept by the billing query, or its default. */
    public static String getPrice(Context context) {
        String price = FeatureChecker.getFormattedPrice(context, StringDecoder.decode("", ""));
        return TextUtils.isEmpty(price) ? StringDecoder.decode("", "") : price;
    }

    private String priceText(String key) {
        String price = FeatureChecker.getFormattedPrice(skuDetails, key);
        return TextUtils.isEmpty(price) ? defaultPrice : price;
    }
}
