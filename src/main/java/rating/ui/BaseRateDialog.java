/*
 * Holds the shared state of a five-star rating dialog: the dialog, the emoji image, five star
 * views, the current rating and the result texts. A subclass fills these in and redraws them
 * through updateViews. StarClickListener is attached to the stars. On each click it moves rating
 * and the stars' checked state, then calls updateViews so the subclass can refresh the emoji,
 * texts and button. animateEmoji swaps the emoji image inside a shrink-and-grow animation. The
 * star fields must be assigned before any click arrives, because the listener uses them without
 * null checks.
 */
package rating.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import rating.ui.StarCheckView;

import authenticator.two.factor.authentication.otp.R;

import app.util.PermissionResultCallback;
import rateconfig.RateConfig;
import rating.RateCallback;
import rating.ui.StarState;

/**
 * Abstract base for rating dialogs. rating runs from 0, meaning nothing chosen, to 5, and only
 * StarClickListener changes it.
 */
public abstract class BaseRateDialog {
    public AppCompatDialog dialog;
    public ImageView emojiView;
    public StarCheckView star1;
    public StarCheckView star2;
    public StarCheckView star3;
    public StarCheckView star4;
    public StarCheckView star5;
    public StarState starState;
    public TextView button = null;
    public LinearLayout buttonBackground = null;
    /**
     * Current rating from 0 to 5. A value of 0 means no star is chosen, and subclasses then show
     * their unrated state.
     */
    public int rating = 0;
    public TextView resultTitle = null;
    public TextView resultTip = null;

    /**
     * Runs after every rating change. Implementations read rating and refresh the emoji, texts and
     * button, and they may also leave the dialog, for example by opening the store.
     */
    public abstract void updateViews(Context context, RateConfig config, RateCallback callback);

    /**
     * Shrinks and fades the emoji to 20% over 120 ms. When that ends, it sets drawable i and grows
     * the image back to full size and opacity over another 120 ms, so the picture changes while it
     * is small. Nothing happens if emojiView has not been set yet.
     */
    public final void animateEmoji(final int i) {
        ImageView imageView = this.emojiView;
        if (imageView != null) {
            imageView.animate().scaleX(0.2f).scaleY(0.2f).alpha(0.2f).setDuration(120L).setListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    BaseRateDialog baseRateDialog = BaseRateDialog.this;
                    super.onAnimationEnd(animator);
                    try {
                        // The image is swapped only after the shrink ends. An exception here, such
                        // as a bad resource id, is printed, and the image stays as it was.
                        baseRateDialog.emojiView.setImageResource(i);
                        baseRateDialog.emojiView.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(120L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * An inner class, so it can write the enclosing dialog's rating and stars. One instance is
     * shared by all five stars, and each click is told apart by the view id.
     */
    public final class StarClickListener implements View.OnClickListener {

        public final RateConfig config;

        public final RateCallback callback;

        public StarClickListener(RateConfig rateConfig, PermissionResultCallback permissionResultCallback) {
            this.config = rateConfig;
            this.callback = permissionResultCallback;
        }

        /**
         * Clicking the star whose value equals the current rating steps the rating down by one and
         * unchecks only that star. Clicking any other star sets the rating to that star's value
         * and checks it and every lower-valued star. In the left-to-right case with rating 3:
         * tapping star 3 gives rating 2 with star 3 unchecked, and tapping star 4 gives rating 4
         * with stars 1–4 checked and star 5 unchecked.
         */
        @Override
        public final void onClick(View view) {
            int id = view.getId();
            RateConfig rateConfig = this.config;
            boolean z = rateConfig.rtl;
            RateCallback rateCallback = this.callback;
            BaseRateDialog baseRateDialog = BaseRateDialog.this;
            // right-to-left layout: star 1 is the highest rating
            if (z && !rateConfig.checkFlag) {
                baseRateDialog.star1.d();
                if (id == R.id.rate_star_1) {
                    // Example: with rating 5, tapping star 1 gives rating 4 and unchecks only star
                    // 1. From any other rating, the tap sets 5 and checks all five stars.
                    if (baseRateDialog.rating == 5) {
                        baseRateDialog.rating = 4;
                        baseRateDialog.star1.setCheck(false);
                    } else {
                        baseRateDialog.rating = 5;
                        baseRateDialog.star1.setCheck(true);
                        baseRateDialog.star2.setCheck(true);
                        baseRateDialog.star3.setCheck(true);
                        baseRateDialog.star4.setCheck(true);
                        baseRateDialog.star5.setCheck(true);
                    }
                    baseRateDialog.updateViews(view.getContext(), rateConfig, rateCallback);
                    return;
                }
                if (id == R.id.rate_star_2) {
                    if (baseRateDialog.rating == 4) {
                        baseRateDialog.rating = 3;
                        baseRateDialog.star2.setCheck(false);
                    } else {
                        baseRateDialog.rating = 4;
                        baseRateDialog.star1.setCheck(false);
                        baseRateDialog.star2.setCheck(true);
                        baseRateDialog.star3.setCheck(true);
                        baseRateDialog.star4.setCheck(true);
                        baseRateDialog.star5.setCheck(true);
                    }
                    baseRateDialog.updateViews(view.getContext(), rateConfig, rateCallback);
                    return;
                }
                if (id == R.id.rate_star_3) {
                    if (baseRateDialog.rating == 3) {
                        baseRateDialog.rating = 2;
                        baseRateDialog.star3.setCheck(false);
                    } else {
                        baseRateDialog.rating = 3;
                        baseRateDialog.star1.setCheck(false);
                        baseRateDialog.star2.setCheck(false);
                        baseRateDialog.star3.setCheck(true);
                        baseRateDialog.star4.setCheck(true);
                        baseRateDialog.star5.setCheck(true);
                    }
                    baseRateDialog.updateViews(view.getContext(), rateConfig, rateCallback);
                    return;
                }
                if (id == R.id.rate_star_4) {
                    if (baseRateDialog.rating == 2) {
                        baseRateDialog.rating = 1;
                        baseRateDialog.star4.setCheck(false);
                    } else {
                        baseRateDialog.rating = 2;
                        baseRateDialog.star1.setCheck(false);
                        baseRateDialog.star2.setCheck(false);
                        baseRateDialog.star3.setCheck(false);
                        baseRateDialog.star4.setCheck(true);
                        baseRateDialog.star5.setCheck(true);
                    }
                    baseRateDialog.updateViews(view.getContext(), rateConfig, rateCallback);
                    return;
                }
                if (id == R.id.rate_star_5) {
                    // Tapping the lowest-valued star at rating 1 drops the rating to 0, which
                    // makes updateViews return the dialog to its unrated look.
                    if (baseRateDialog.rating == 1) {
                        baseRateDialog.rating = 0;
                        baseRateDialog.star5.setCheck(false);
                    } else {
                        baseRateDialog.rating = 1;
                        baseRateDialog.star1.setCheck(false);
                        baseRateDialog.star2.setCheck(false);
                        baseRateDialog.star3.setCheck(false);
                        baseRateDialog.star4.setCheck(false);
                        baseRateDialog.star5.setCheck(true);
                    }
                    baseRateDialog.updateViews(view.getContext(), rateConfig, rateCallback);
                    return;
                }
                // Clicks from views other than the five stars change nothing.
                return;
            }
            StarCheckView starCheckView = baseRateDialog.star5;
            synchronized (starCheckView) {
                starCheckView.b = starCheckView.c;
                starCheckView.postInvalidate();
            }
            if (id == R.id.rate_star_1) {
                // At rating 1, tapping star 1 again clears the rating to 0.
                if (baseRateDialog.rating == 1) {
                    baseRateDialog.rating = 0;
                    baseRateDialog.star1.setCheck(false);
                } else {
                    baseRateDialog.rating = 1;
                    baseRateDialog.star1.setCheck(true);
                    baseRateDialog.star2.setCheck(false);
                    baseRateDialog.star3.setCheck(false);
                    baseRateDialog.star4.setCheck(false);
                    baseRateDialog.star5.setCheck(false);
                }
                baseRateDialog.updateViews(view.getContext(), rateConfig, rateCallback);
                return;
            }
            if (id == R.id.rate_star_2) {
                if (baseRateDialog.rating == 2) {
                    baseRateDialog.rating = 1;
                    baseRateDialog.star2.setCheck(false);
                } else {
                    baseRateDialog.rating = 2;
                    baseRateDialog.star1.setCheck(true);
                    baseRateDialog.star2.setCheck(true);
                    baseRateDialog.star3.setCheck(false);
                    baseRateDialog.star4.setCheck(false);
                    baseRateDialog.star5.setCheck(false);
                }
                baseRateDialog.updateViews(view.getContext(), rateConfig, rateCallback);
                return;
            }
            if (id == R.id.rate_star_3) {
                if (baseRateDialog.rating == 3) {
                    baseRateDialog.rating = 2;
                    baseRateDialog.star3.setCheck(false);
                } else {
                    baseRateDialog.rating = 3;
                    baseRateDialog.star1.setCheck(true);
                    baseRateDialog.star2.setCheck(true);
                    baseRateDialog.star3.setCheck(true);
                    baseRateDialog.star4.setCheck(false);
                    baseRateDialog.star5.setCheck(false);
                }
                baseRateDialog.updateViews(view.getContext(), rateConfig, rateCallback);
                return;
            }
            if (id == R.id.rate_star_4) {
                if (baseRateDialog.rating == 4) {
                    baseRateDialog.rating = 3;
                    baseRateDialog.star4.setCheck(false);
                } else {
                    baseRateDialog.rating = 4;
                    baseRateDialog.star1.setCheck(true);
                    baseRateDialog.star2.setCheck(true);
                    baseRateDialog.star3.setCheck(true);
                    baseRateDialog.star4.setCheck(true);
                    baseRateDialog.star5.setCheck(false);
                }
                baseRateDialog.updateViews(view.getContext(), rateConfig, rateCallback);
                return;
            }
            if (id == R.id.rate_star_5) {
                // At rating 5, tapping the top star steps down to 4 and unchecks only star 5.
                // Stars 1–4 stay checked.
                if (baseRateDialog.rating == 5) {
                    baseRateDialog.rating = 4;
                    baseRateDialog.star5.setCheck(false);
                } else {
                    baseRateDialog.rating = 5;
                    baseRateDialog.star1.setCheck(true);
                    baseRateDialog.star2.setCheck(true);
                    baseRateDialog.star3.setCheck(true);
                    baseRateDialog.star4.setCheck(true);
                    baseRateDialog.star5.setCheck(true);
                }
                baseRateDialog.updateViews(view.getContext(), rateConfig, rateCallback);
            }
        }
    }
}
