/*
 * Concrete rating dialog. createDialog inflates either the normal or the mirrored layout, binds
 * the views and attaches one StarClickListener to all five stars. It then shows a full-screen
 * dialog with a transparent background and schedules the intro star animation. updateViews redraws
 * after every rating change. Rating 0 shows the hand hint and a disabled button, ratings 1–3 show
 * low texts with a feedback button, and 4–5 show high texts. Rating 5 also switches the button to
 * the store text. createDialog must run before updateViews, because updateViews uses the views it
 * binds.
 */
package rating.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import rating.ui.StarCheckView;
import androidx.core.content.ContextCompat;

import authenticator.two.factor.authentication.otp.R;

import app.util.PermissionResultCallback;
import rateconfig.RateConfig;
import rating.RateCallback;
import rating.ui.StarState;
import android.view.Window;

public final class StandardRateDialog extends BaseRateDialog {
    /**
     * Hint view that is visible only while rating is 0.
     */
    public View handLayout;

    @Override
    public final void updateViews(Context context, RateConfig rateConfig, RateCallback rateCallback) {
        int i = R.drawable.lib_rate_emoji_star_0;
        int i2 = this.rating;
        if (i2 != 0) {
            int tipRes = R.string.rate_tip_low;
            int titleRes = R.string.rate_title_low;
            int buttonRes = R.string.rate_button_feedback;
            if (i2 == 1) {
                this.starState.setSelected(0);
                i = R.drawable.lib_rate_emoji_star_1;
            } else if (i2 == 2) {
                this.starState.setSelected(1);
                i = R.drawable.lib_rate_emoji_star_2;
            } else if (i2 == 3) {
                this.starState.setSelected(2);
                i = R.drawable.lib_rate_emoji_star_3;
            } else {
                tipRes = R.string.rate_tip_high;
                titleRes = R.string.rate_title_high;
                if (i2 == 4) {
                    this.starState.setSelected(3);
                    i = R.drawable.lib_rate_emoji_star_4;
                } else if (i2 == 5) {
                    this.starState.setSelected(4);
                    i = R.drawable.lib_rate_emoji_star_5;
                    buttonRes = R.string.rate_button_rate_on_store;
                } else {
                    // A rating above 5 keeps emoji 0, the high title and the unknown tip.
                    // StarClickListener never produces such a value.
                    tipRes = R.string.rate_tip_unknown;
                }
            }
            this.handLayout.setVisibility(View.INVISIBLE);
            animateEmoji(i);
            this.resultTitle.setText(titleRes);
            this.resultTip.setText(tipRes);
            this.button.setText(buttonRes);
            this.button.setEnabled(true);
            this.button.setAlpha(1.0f);
            this.buttonBackground.setAlpha(1.0f);
            // The store opens here only when autoOpen is set and the rating is 5, and then the
            // dialog is closed. RateHelper sets autoOpen to false.
            if (rateConfig.autoOpen && this.rating == 5) {
                RateHelper.openStore(context, rateConfig);
                if (rateCallback != null) {
                    ((PermissionResultCallback) rateCallback).onResult(this.rating);
                }
                AppCompatDialog appCompatDialog = this.dialog;
                if (appCompatDialog != null && appCompatDialog.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            }
            return;
        }
        // Rating 0 resets the view to the same state createDialog builds: hand hint shown, default
        // tip, and a half-transparent, disabled button.
        this.handLayout.setVisibility(View.VISIBLE);
        animateEmoji(R.drawable.lib_rate_emoji_star_0);
        this.resultTitle.setText(R.string.rate_result_thanks);
        this.resultTip.setText(rateConfig.tipText);
        this.button.setEnabled(false);
        this.button.setAlpha(0.5f);
        this.buttonBackground.setAlpha(0.5f);
        // The initial yellow star goes on the top-valued star, which is star1 in the mirrored
        // layout and star5 otherwise.
        if (rateConfig.rtl && !rateConfig.checkFlag) {
            this.star1.setInitStarDrawable(R.drawable.lib_rate_star_yellow);
        } else {
            this.star5.setInitStarDrawable(R.drawable.lib_rate_star_yellow);
        }
    }

    /**
     * Builds, shows and returns the dialog. starState is used only by the delayed intro animation
     * posted at the end.
     */
    public final AppCompatDialog createDialog(Context context, RateConfig rateConfig, StarState starState, PermissionResultCallback permissionResultCallback) {
        View view;
        AppCompatDialog appCompatDialog = new AppCompatDialog(context, 0);
        if (rateConfig.rtl && !rateConfig.checkFlag) {
            view = LayoutInflater.from(context).inflate(R.layout.lib_rate_dialog_rtl, null);
            this.handLayout = view.findViewById(R.id.rate_hand_layout);
            this.emojiView = (ImageView) view.findViewById(R.id.rate_emoji);
            this.button = (TextView) view.findViewById(R.id.lib_rate_button);
            this.buttonBackground = (LinearLayout) view.findViewById(R.id.lib_rate_button_bg);
            this.resultTitle = (TextView) view.findViewById(R.id.rate_result_title);
            this.resultTip = (TextView) view.findViewById(R.id.rate_result_tip);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.lib_rate_dialog, null);
            this.handLayout = view.findViewById(R.id.rate_hand_layout);
            this.emojiView = (ImageView) view.findViewById(R.id.rate_emoji);
            this.button = (TextView) view.findViewById(R.id.lib_rate_button);
            this.buttonBackground = (LinearLayout) view.findViewById(R.id.lib_rate_button_bg);
            this.resultTitle = (TextView) view.findViewById(R.id.rate_result_title);
            this.resultTip = (TextView) view.findViewById(R.id.rate_result_tip);
            // A right-to-left language with app-declared RTL support uses the normal layout, and
            // only the hand image is flipped horizontally.
            if (rateConfig.rtl) {
                ((ImageView) view.findViewById(R.id.rate_hand)).setScaleX(-1.0f);
            }
        }
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
        // The dark theme changes only the background and the two message colors. Otherwise the
        // layout's own colors stay.
        if (rateConfig.dark) {
            relativeLayout.setBackgroundResource(R.drawable.lib_rate_dialog_bg_dark);
            this.resultTitle.setTextColor(ContextCompat.getColor(context, R.color.lib_rate_dialog_message_text_color_dark));
            this.resultTip.setTextColor(ContextCompat.getColor(context, R.color.lib_rate_dialog_message_text_color_dark));
        }
        this.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_0);
        this.resultTip.setText(rateConfig.tipText);
        this.button.setEnabled(false);
        this.button.setAlpha(0.5f);
        this.buttonBackground.setAlpha(0.5f);
        this.star1 = (StarCheckView) view.findViewById(R.id.rate_star_1);
        this.star2 = (StarCheckView) view.findViewById(R.id.rate_star_2);
        this.star3 = (StarCheckView) view.findViewById(R.id.rate_star_3);
        this.star4 = (StarCheckView) view.findViewById(R.id.rate_star_4);
        this.star5 = (StarCheckView) view.findViewById(R.id.rate_star_5);
        if (rateConfig.rtl && !rateConfig.checkFlag) {
            this.star1.setInitStarDrawable(R.drawable.lib_rate_star_yellow);
        } else {
            this.star5.setInitStarDrawable(R.drawable.lib_rate_star_yellow);
        }
        StarClickListener starClickListener = new StarClickListener(rateConfig, permissionResultCallback);
        this.star1.setOnClickListener(starClickListener);
        this.star2.setOnClickListener(starClickListener);
        this.star3.setOnClickListener(starClickListener);
        this.star4.setOnClickListener(starClickListener);
        this.star5.setOnClickListener(starClickListener);
        // no title bar
        appCompatDialog.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Feature 1 is FEATURE_NO_TITLE. Window features must be requested before setContentView,
        // or the request fails.
        appCompatDialog.getWindow().requestFeature(1);
        appCompatDialog.setContentView(view);
        appCompatDialog.show();
        // Set after show(): a transparent window background, and MATCH_PARENT (-1) in both
        // directions, so the layout's own background draws the dialog over the full screen.
        appCompatDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        appCompatDialog.getWindow().setLayout(-1, -1);
        // The intro animation runs 1200 ms later. InitialStarsRunnable skips it if starState
        // already has a selection by then.
        view.postDelayed(new InitialStarsRunnable(starState), 1200L);
        return appCompatDialog;
    }
}
