/*
 * Holds typed references to the views of a backup-status row and builds them from an inflated
 * layout. bind looks up four children by id under the given view, treats the view itself as the
 * LinearLayout root, and passes everything to the constructor. The constructor spreads its six
 * arguments over thirteen public fields, so several fields are names for the same view. If a child
 * is missing, bind throws instead of returning a partial binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import authenticator.two.factor.authentication.otp.R;

import com.airbnb.lottie.LottieAnimationView;

import strings.StringDecoder;

public final class BackupStatusBinding implements androidx.viewbinding.ViewBinding {
    public final TextView content;
    public final LottieAnimationView lottieView;
    public final LinearLayout root;
    public final ImageView status;
    public final LinearLayout layout;
    public final ImageView refresh;
    public final LottieAnimationView statusAnimation;
    public final TextView statusText;
    public final ImageView statusIcon;
    public final LinearLayout statusContainer;
    public final ImageView failedHint;
    public final LinearLayout statusAction;
    public final ImageView retryButton;

    /**
     * Parameter order is root, refresh image, status image, inner layout, animation, text.
     * refresh, failedHint and retryButton all get imageView, and statusAction gets the root.
     * statusContainer, statusIcon, statusAnimation and statusText repeat layout, status,
     * lottieView and content.
     */
    public BackupStatusBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout2, LottieAnimationView lottieAnimationView, TextView textView) {
        this.root = linearLayout;
        this.refresh = imageView;
        this.status = imageView2;
        this.layout = linearLayout2;
        this.lottieView = lottieAnimationView;
        this.content = textView;
        this.statusAnimation = lottieAnimationView;
        this.statusText = textView;
        this.statusIcon = imageView2;
        this.statusContainer = linearLayout2;
        this.failedHint = imageView;
        this.statusAction = linearLayout;
        this.retryButton = imageView;
    }

    public static BackupStatusBinding bind(View view) {
        // id always holds the id of the lookup in progress, so when a check fails the exception
        // below can name the view that was missing.
        int id = R.id.iv_backup_refresh;
        ImageView imageView = (ImageView) views.ViewBindings.findChildViewById(R.id.iv_backup_refresh, view);
        if (imageView != null) {
            id = R.id.iv_backup_status;
            ImageView imageView2 = (ImageView) views.ViewBindings.findChildViewById(R.id.iv_backup_status, view);
            if (imageView2 != null) {
                // This cast runs only after the first two lookups succeed, so a root of another
                // class throws ClassCastException here rather than the missing-view exception.
                LinearLayout linearLayout = (LinearLayout) view;
                id = R.id.lottie_view;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) views.ViewBindings.findChildViewById(R.id.lottie_view, view);
                if (lottieAnimationView != null) {
                    id = R.id.tv_content;
                    TextView textView = (TextView) views.ViewBindings.findChildViewById(R.id.tv_content, view);
                    if (textView != null) {
                        // The same LinearLayout is passed as both root and inner layout, so after
                        // bind the fields root, layout, statusAction and statusContainer are all
                        // one view.
                        return new BackupStatusBinding(linearLayout, imageView, imageView2, linearLayout, lottieAnimationView, textView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if lottie_view is absent, id was
        // set to R.id.lottie_view just before that lookup, and the message ends with that
        // resource's name.
        throw new NullPointerException(StringDecoder.prefix("", "").concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
