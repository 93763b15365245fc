/*
 * Holds typed references for a RelativeLayout screen with an editable field, a ring progress bar,
 * texts, images and frames. The constructor stores fifteen views and then fills a second set of
 * fields by copying from the first, so most views can be reached under two or three names. There
 * is no bind method: the caller builds the binding with views in constructor order, and getRoot
 * returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import authenticator.two.factor.authentication.otp.view.RingProgressBar;

public final class ProgressEditBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout clear;
    public final LinearLayout container;
    public final TextView divider;
    public final FrameLayout frame;
    public final ImageView icon;
    public final ImageView image;
    public final EditText input;
    public final ConstraintLayout layout;
    public final View mask;
    public final View overlay;
    public final RelativeLayout root;
    public final TextView subtitle;
    public final View surface;
    public final RingProgressBar title;
    public final TextView top;
    public final ConstraintLayout toolbar;
    public final View statusBar;
    public final TextView faCodeShow;
    public final EditText accountNameShow;
    public final FrameLayout llAd;
    public final LinearLayout adLayout;
    public final TextView hint;
    public final View viewAdShadow;
    public final EditText editText;
    public final RingProgressBar progress;
    public final TextView codeTime;
    public final RingProgressBar codeTimeProgress;
    public final ImageView ivBack;
    public final FrameLayout faCodeLayout;
    public final ImageView accountNameEdit;
    public final ImageView editIcon;

    /**
     * Parameter order matters. textView2 feeds hint and codeTime, textView3 feeds both subtitle
     * and divider, and textView goes only to top.
     */
    public ProgressEditBinding(RelativeLayout relativeLayout, TextView textView, ImageView imageView, EditText editText, LinearLayout linearLayout, TextView textView2, RingProgressBar ringProgressBar, FrameLayout frameLayout, TextView textView3, ImageView imageView2, FrameLayout frameLayout2, View view, ConstraintLayout constraintLayout, View view2, View view3) {
        this.root = relativeLayout;
        this.top = textView;
        this.icon = imageView;
        this.input = editText;
        this.container = linearLayout;
        this.subtitle = textView3;
        this.title = ringProgressBar;
        this.clear = frameLayout;
        this.divider = textView3;
        this.image = imageView2;
        this.frame = frameLayout2;
        this.overlay = view;
        this.layout = constraintLayout;
        this.surface = view2;
        this.mask = view3;
        // These copies read fields already set above. Java's definite-assignment rules reject
        // reading a final field before it is assigned, so this block has to stay after the first
        // one.
        this.statusBar = overlay;
        this.toolbar = layout;
        this.accountNameShow = input;
        this.faCodeShow = divider;
        this.adLayout = container;
        this.llAd = frame;
        this.viewAdShadow = surface;
        this.hint = textView2;
        // progress, codeTimeProgress and title are one RingProgressBar, and editText,
        // accountNameShow and input are one EditText.
        this.progress = title;
        this.editText = input;
        this.codeTime = textView2;
        this.codeTimeProgress = title;
        this.ivBack = image;
        this.faCodeLayout = clear;
        // accountNameEdit and editIcon both come from icon, so they name the same ImageView.
        this.accountNameEdit = icon;
        this.editIcon = icon;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
