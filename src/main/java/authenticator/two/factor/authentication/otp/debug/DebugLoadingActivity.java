/*
 * A debug screen that previews one of three loading states, chosen by an int extra. start puts the
 * status under a decoded key and launches this activity. initViews reads the status back under the
 * same key and switches between the progress view and the no-network view. createBinding checks a
 * chain of child views and keeps the container, the bound no-wifi and progress layouts, and the
 * root.
 */
package authenticator.two.factor.authentication.otp.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import authenticator.two.factor.authentication.otp.R;

import app.base.BaseViewBindingActivity;
import androidx.viewbinding.ViewBinding;
import app.binding.DebugLoadingBinding;
import app.binding.LottieTitleBinding;
import app.binding.NoWifiBinding;
import strings.StringDecoder;
import app.util.SpanUtils;
import views.ViewBindings;

public class DebugLoadingActivity extends BaseViewBindingActivity implements View.OnClickListener {

    /**
     * status is expected to be 1, 2 or 3; any other value leaves the layout as inflated.
     */
    public static void start(FragmentActivity activity, int status) {
        Intent intent = new Intent();
        // NEW_TASK together with SINGLE_TOP: if this activity is already on top of its task, no
        // new instance is created.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The key must decode to the same string as the one read in initViews; otherwise the
        // status is lost and 0 is read.
        intent.putExtra(StringDecoder.decode("", ""), status);
        intent.setClass(activity, DebugLoadingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public final void initViews(Bundle bundle) {
        // A missing extra reads as 0, which matches no branch.
        int intExtra = getIntent().getIntExtra(StringDecoder.decode("", ""), 0);
        // 1 shows the syncing title and hides the subtitle with INVISIBLE, which keeps its space.
        // 2 shows the restoring title and a subtitle with bold highlighting from SpanUtils. 3
        // hides the progress view with GONE and shows the no-wifi view. Cases 1 and 2 also hide
        // the no-wifi view. For example, start(activity, 2) gives the restoring title and
        // subtitle.
        if (intExtra == 1) {
            ((DebugLoadingBinding) binding).progress.title.setVisibility(View.VISIBLE);
            ((DebugLoadingBinding) binding).progress.title.setText(getResources().getString(R.string.loading_title_syncing));
            ((DebugLoadingBinding) binding).progress.subtitle.setVisibility(View.INVISIBLE);

            ((DebugLoadingBinding) binding).progress.root.setVisibility(View.VISIBLE);
            ((DebugLoadingBinding) binding).noWifi.root.setVisibility(View.GONE);
        } else if (intExtra == 2) {
            ((DebugLoadingBinding) binding).progress.title.setVisibility(View.VISIBLE);
            ((DebugLoadingBinding) binding).progress.title.setText(getResources().getString(R.string.loading_title_restoring));
            ((DebugLoadingBinding) binding).progress.subtitle.setVisibility(View.VISIBLE);
            ((DebugLoadingBinding) binding).progress.subtitle.setText(SpanUtils.highlightBold(this, getString(R.string.loading_subtitle_restoring)));

            ((DebugLoadingBinding) binding).progress.root.setVisibility(View.VISIBLE);
            ((DebugLoadingBinding) binding).noWifi.root.setVisibility(View.GONE);
        } else if (intExtra == 3) {
            ((DebugLoadingBinding) binding).progress.title.setVisibility(View.GONE);
            ((DebugLoadingBinding) binding).progress.subtitle.setVisibility(View.GONE);
            ((DebugLoadingBinding) binding).progress.root.setVisibility(View.GONE);
            ((DebugLoadingBinding) binding).noWifi.root.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_debug_loading, null, false);
        // i names the view being checked, so the exception reports the first one not found.
        int i = R.id.barrier;
        if ((Barrier) ViewBindings.findChildViewById(R.id.barrier, view) != null) {
            i = R.id.cl_title;
            if ((ConstraintLayout) ViewBindings.findChildViewById(R.id.cl_title, view) != null) {
                i = R.id.cl_tool_bar;
                if ((ConstraintLayout) ViewBindings.findChildViewById(R.id.cl_tool_bar, view) != null) {
                    i = R.id.fl_container;
                    FrameLayout layout = (FrameLayout) ViewBindings.findChildViewById(R.id.fl_container, view);
                    if (layout != null) {
                        i = R.id.include_error_view;
                        View view1 = ViewBindings.findChildViewById(R.id.include_error_view, view);
                        if (view1 != null) {
                            // The error layout is bound as a NoWifiBinding, which initViews later
                            // reaches as noWifi.
                            NoWifiBinding noWifiBinding = NoWifiBinding.bind(view1);
                            i = R.id.iv_back;
                            if ((ImageView) ViewBindings.findChildViewById(R.id.iv_back, view) != null) {
                                i = R.id.iv_title;
                                if ((ImageView) ViewBindings.findChildViewById(R.id.iv_title, view) != null) {
                                    i = R.id.progress;
                                    View view2 = ViewBindings.findChildViewById(R.id.progress, view);
                                    if (view2 != null) {
                                        LottieTitleBinding progressBinding = LottieTitleBinding.bind(view2);
                                        // Unlike the other checks, i is set only after this lookup
                                        // fails, which gives the same message.
                                        if ((TextView) ViewBindings.findChildViewById(R.id.tv_account, view) != null) {
                                            return new DebugLoadingBinding((ConstraintLayout) view, layout, noWifiBinding,
                                                    progressBinding);
                                        }
                                        i = R.id.tv_account;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }
}
