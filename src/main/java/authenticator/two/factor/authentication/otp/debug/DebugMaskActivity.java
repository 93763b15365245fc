/*
 * A debug screen whose initViews and onClick do nothing; its work is in createBinding, which
 * checks a two-level layout. It first checks the item_opt_authenticator view and each of its
 * children. It then checks the outer layout's own children, among them two child layouts that are
 * bound but not kept. Two id trackers, i for the outer layout and i1 for the item, record the view
 * being checked, and the labeled block decides which one the exception reports. The result holds
 * only the root FrameLayout and the status bar.
 */
package authenticator.two.factor.authentication.otp.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.view.RoundRectImageView;

import app.base.BaseViewBindingActivity;
import androidx.viewbinding.ViewBinding;
import app.binding.EnableBackupBinding;
import app.binding.FrameViewBinding;
import app.binding.GotItBinding;
import strings.StringDecoder;
import views.ViewBindings;

public class DebugMaskActivity extends BaseViewBindingActivity implements View.OnClickListener {
    @Override
    public final void initViews(Bundle bundle) {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_debug_mask, null, false);
        // i names the outer-layout view being checked; it stays at item_opt_authenticator until
        // every item child has been found.
        int i = R.id.item_opt_authenticator;
        View view1 = ViewBindings.findChildViewById(R.id.item_opt_authenticator, view);
        // Leaving this block falls through to the error for the outer layout's missing view
        itemViews: {
            // A missing item view skips the block and reaches the outer throw with i still at
            // item_opt_authenticator.
            if (view1 != null) {
                // i1 tracks the children looked up inside the item view, in order.
                int i1 = R.id.barrier;
                if ((Barrier) ViewBindings.findChildViewById(R.id.barrier, view1) != null) {
                    i1 = R.id.barrier_end;
                    if ((Barrier) ViewBindings.findChildViewById(R.id.barrier_end, view1) != null) {
                        i1 = R.id.cv_root;
                        if ((LinearLayoutCompat) ViewBindings.findChildViewById(R.id.cv_root, view1) != null) {
                            // The item's root is cast to FrameLayout; a different root type would
                            // throw ClassCastException here.
                            FrameLayout layout = (FrameLayout) view1;
                            i1 = R.id.iv_app_icon;
                            if ((RoundRectImageView) ViewBindings.findChildViewById(R.id.iv_app_icon, view1) != null) {
                                i1 = R.id.ll_code;
                                if ((LinearLayoutCompat) ViewBindings.findChildViewById(R.id.ll_code, view1) != null) {
                                    i1 = R.id.ll_second;
                                    if ((LinearLayoutCompat) ViewBindings.findChildViewById(R.id.ll_second, view1) != null) {
                                        i1 = R.id.more;
                                        if ((ImageView) ViewBindings.findChildViewById(R.id.more, view1) != null) {
                                            i1 = R.id.tv_account;
                                            if ((TextView) ViewBindings.findChildViewById(R.id.tv_account, view1) != null) {
                                                // If tv_code is missing, i1 is R.id.tv_code, control
                                                // falls out of the nested checks to the inner throw,
                                                // and the message names tv_code.
                                                i1 = R.id.tv_code;
                                                if ((TextView) ViewBindings.findChildViewById(R.id.tv_code, view1) != null) {
                                                    i1 = R.id.tv_provider;
                                                    if ((TextView) ViewBindings.findChildViewById(R.id.tv_provider, view1) != null) {
                                                        i1 = R.id.tv_second;
                                                        if ((TextView) ViewBindings.findChildViewById(R.id.tv_second, view1) != null) {
                                                            i1 = R.id.tv_unit;
                                                            if ((TextView) ViewBindings.findChildViewById(R.id.tv_unit, view1) != null) {
                                                                // Every item child was found; from here on, i rather
                                                                // than i1 records the view being checked, now in the
                                                                // outer layout.
                                                                i = R.id.iv_help;
                                                                // iv_help is looked up in view, the outer layout,
                                                                // not in view1.
                                                                if ((ImageView) ViewBindings.findChildViewById(R.id.iv_help, view) != null) {
                                                                    i = R.id.iv_setting;
                                                                    if ((ImageView) ViewBindings.findChildViewById(R.id.iv_setting, view)
                                                                            != null) {
                                                                        i = R.id.iv_sort;
                                                                        if ((ImageView) ViewBindings.findChildViewById(R.id.iv_sort, view)
                                                                                != null) {
                                                                            i = R.id.iv_title;
                                                                            if ((ImageView) ViewBindings.findChildViewById(R.id.iv_title, view)
                                                                                    != null) {
                                                                                i = R.id.layout_guide_mask;
                                                                                View view2 = ViewBindings.findChildViewById(R.id.layout_guide_mask,
                                                                                        view);
                                                                                if (view2 != null) {
                                                                                    // The guide mask is bound as a GotItBinding, but the
                                                                                    // result is not kept.
                                                                                    GotItBinding.bind(view2);
                                                                                    i = R.id.layout_guide_mask_has_login;
                                                                                    View view3 = ViewBindings.findChildViewById(R.id.layout_guide_mask_has_login,
                                                                                            view);
                                                                                    if (view3 != null) {
                                                                                        // The second guide layout is bound as an
                                                                                        // EnableBackupBinding; this result is not kept
                                                                                        // either.
                                                                                        EnableBackupBinding.bind(view3);
                                                                                        i = R.id.layout_subs_notify;
                                                                                        View view4 = ViewBindings.findChildViewById(R.id.layout_subs_notify,
                                                                                                view);
                                                                                        if (view4 != null) {
                                                                                            // The cast requires layout_subs_notify to be a
                                                                                            // LinearLayout.
                                                                                            LinearLayout layout1 = (LinearLayout) view4;
                                                                                            i = R.id.statusBar;
                                                                                            // Besides the root, the status bar is the only child
                                                                                            // the returned binding keeps.
                                                                                            View view5 = ViewBindings.findChildViewById(R.id.statusBar, view);
                                                                                            if (view5 != null) {
                                                                                                i = R.id.toolbar;
                                                                                                if ((ConstraintLayout) ViewBindings.findChildViewById(R.id.toolbar,
                                                                                                        view) != null) {
                                                                                                    // The root is cast to FrameLayout, so the layout's
                                                                                                    // root must be one.
                                                                                                    return new FrameViewBinding((FrameLayout) view, view5);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // Reached only when all item children exist but an
                                                                // outer child is missing; it jumps past the inner
                                                                // throw so that the message uses i. For example,
                                                                // with iv_help present and iv_setting missing, i is
                                                                // R.id.iv_setting and the final throw names it.
                                                                break itemViews;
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
                // Reached only when an item child is missing; the id is resolved through the item
                // view's resources.
                String resourceName = view1.getResources().getResourceName(i1);
                throw new NullPointerException(StringDecoder.decode("", "")
                        .concat(resourceName));
            }
        }
        // Reached when the item view is missing or through the break above; i names the outer view
        // that was not found.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }
}
