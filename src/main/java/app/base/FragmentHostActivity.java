/*
 * Plain AppCompat activity that acts as its own fragment host for BaseView callers.
 */
package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

public class FragmentHostActivity extends AppCompatActivity implements BaseView {

    @Override // app.base.BaseView
    public final FragmentActivity getFragmentHost() {
        // Returns itself, since the activity is the FragmentActivity that hosts fragments.
        return this;
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
