package authenticator.two.factor.authentication.otp.ui.activity;

import android.app.Dialog;
import android.view.View;

import subscription.PlanDFragment;
import subscription.SkuPlanOneFragment;
import subscription.SkuPlanThreeFragment;

/**
 * Click listeners of the auto-time dialog and the plan pages; {@code kind} says which:
 * 3 close the auto-time dialog; 4 pick the trial plan (middle) of plan page one; 5 pick the
 * first paid plan of plan page three; 6 pick the last plan of plan page D.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SwitchClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                ((Dialog) target).dismiss();
                break;
            case 4:
                ((SkuPlanOneFragment) target).applyTrialState();
                break;
            case 5:
                ((SkuPlanThreeFragment) target).applyPaidState();
                break;
            case 6: {
                PlanDFragment fragment = (PlanDFragment) target;
                // The last plan is a paid plan like the first one: same texts, other card marked.
                fragment.selectSecondPlan();
                fragment.setStartSelected(false);
                fragment.setEndSelected(true);
                break;
            }
            default:
                break;
        }
    }
}
