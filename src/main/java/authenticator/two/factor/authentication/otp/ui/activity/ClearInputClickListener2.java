package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import app.binding.ActivityColorfulAddBinding;

/** The clear button of the add-by-service search box: empties the box (the list shows all again). */
public final class ClearInputClickListener2 implements View.OnClickListener {
    public final ColorfulAddActivity activity;

    public ClearInputClickListener2(ColorfulAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((ActivityColorfulAddBinding) activity.binding).etSearch.setText("");
    }
}
