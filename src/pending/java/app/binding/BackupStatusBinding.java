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

    public BackupStatusBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout2, LottieAnimationView lottieAnimationView, TextView textView) {
        this.root = linearLayout;
        this.refresh = imageView;
        this.status = imageView2;
        this.layout = linearLayout2;
        this.lottieView = lottieAnimationView;
        this.content = textView;
    }

    public static BackupStatusBinding bind(View view) {
        int id = R.id.iv_backup_refresh;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_backup_refresh);
        if (imageView != null) {
            id = R.id.iv_backup_status;
            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_backup_status);
            if (imageView2 != null) {
                LinearLayout linearLayout = (LinearLayout) view;
                id = R.id.lottie_view;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.lottie_view);
                if (lottieAnimationView != null) {
                    id = R.id.tv_content;
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_content);
                    if (textView != null) {
                        return new BackupStatusBinding(linearLayout, imageView, imageView2, linearLayout, lottieAnimationView, textView);
                    }
                }
            }
        }
        throw new NullPointerException(StringDecoder.prefix("", "").concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
