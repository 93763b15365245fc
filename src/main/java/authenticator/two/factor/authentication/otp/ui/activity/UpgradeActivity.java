/*
 * Screen that, on creation, logs an event, calls UpgradeManager.completeUpdate and finishes
 * without setting any content.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import com.zaldadex.upgradelib.UpgradeManager;
import strings.StringDecoder;
import tracking.ViewBindings;

public class UpgradeActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewBindings.logEvent(this, StringDecoder.decode("", ""),
                null);
        UpgradeManager.completeUpdate();
        // Finishing inside onCreate closes the activity before any UI is drawn.
        finish();
    }
}
