/*
 * Empties the search input of the OldUserActivity layout when its clear control is clicked. It
 * does this through DebouncedClickListener's onDebouncedClick hook rather than overriding onClick.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import app.binding.OldUserBinding;
import app.util.DebouncedClickListener;

public final class OldUserClearClickListener extends DebouncedClickListener {
    public final OldUserActivity activity;

    public OldUserClearClickListener(OldUserActivity oldUserActivity) {
        this.activity = oldUserActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        ((OldUserBinding) this.activity.binding).searchInput.setText("");
    }
}
