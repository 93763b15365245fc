/*
 * Hosts a stack of debug preference screens in one container. initViews adds a root
 * DebugPreferenceFragment and hands it this activity as host. showFragment pushes further screens
 * onto the back stack with slide animations, and handleBack pops them. The back key and the
 * toolbar's navigation arrow both lead to handleBack, which finishes the activity once the root
 * screen is on top. createBinding inflates the layout and throws with the missing view's resource
 * name if a required child is absent.
 */
package authenticator.two.factor.authentication.otp.debug;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import authenticator.two.factor.authentication.otp.R;

import app.base.BaseViewBindingActivity;
import androidx.viewbinding.ViewBinding;
import app.binding.DebugActivityBinding;
import strings.StringDecoder;
import app.debug.settings.DebugAdSettingsFragment;
import app.debug.settings.DebugAddPrefsFragment;
import app.debug.settings.DebugOtherFragment;
import app.debug.settings.DebugSettingsFragment;
import app.debug.settings.DebugSubsFragment;
import app.debug.settings.DebugUpdateFragment;
import app.debug.settings.ViewClickDispatcher;
import views.ViewBindings;

import java.util.List;

public class DebugActivity extends BaseViewBindingActivity implements DebugPreferenceFragment.DebugActivityHost {
    public DebugAdSettingsFragment adSettingsFragment;
    public DebugAddPrefsFragment addPrefsFragment;
    public DebugOtherFragment otherFragment;
    public DebugSettingsFragment settingsFragment;
    public DebugSubsFragment subsFragment;
    public DebugUpdateFragment updateFragment;

    @Override
    public final void initViews(Bundle bundle) {
        // Installs the bound toolbar as the action bar; until this runs, setActionBarTitle finds
        // no action bar and sets nothing.
        setSupportActionBar(((DebugActivityBinding) this.binding).toolbar);
        DebugPreferenceFragment preferenceFragment = new DebugPreferenceFragment();
        // Through this field the fragment reaches this activity by way of the DebugActivityHost
        // interface.
        preferenceFragment.host = this;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Added without addToBackStack, so the root screen is never popped; handleBack finishes
        // the activity instead.
        transaction.add(R.id.fragment_container, preferenceFragment);
        transaction.commit();
        ((DebugActivityBinding) this.binding).toolbar.setNavigationOnClickListener(new ViewClickDispatcher(this, 0));
        initialized = true;
    }

    /**
     * 处理返回键
     */
    public final void handleBack() {
        // 获取当前显示的Fragment
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The last entry in the manager's list is taken as the one on screen; an empty list gives
        // null, which takes the pop branch.
        Fragment currentFragment = fragments.size() > 0 ? fragments.get(fragments.size() - 1) : null;

        if (currentFragment instanceof DebugPreferenceFragment) {
            finish();
        } else {
            // 返回上级
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // Pops the screen pushed by showFragment and plays its reverse slide animations; with
            // an empty back stack this does nothing.
            supportFragmentManager.popBackStack();
            setActionBarTitle(StringDecoder.decode("", ""));
        }
    }

    /** The toolbar's back arrow: as the back key. */
    public final void handleDebugAction() {
        handleBack();
    }

    public final void showFragment(androidx.preference.PreferenceFragmentCompat fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Enter and exit animations for the push, then the pop-enter and pop-exit pair that play
        // when handleBack pops this entry.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.replace(R.id.fragment_container, fragment);
        // Puts the replacement on the back stack so handleBack can return to the screen it
        // replaced.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public final void setActionBarTitle(String title) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(title);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true keeps the system's default back handling from running; other keys go to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_debug, null, false);
        // i holds the id being looked up, and each success moves it on, so on failure it names the
        // first missing view. If statusBar is missing, i is R.id.statusBar and the exception
        // message ends with its resource name.
        int i = R.id.fragment_container;
        FrameLayout layout = (FrameLayout) ViewBindings.findChildViewById(R.id.fragment_container, view);
        if (layout != null) {
            i = R.id.statusBar;
            View view1 = ViewBindings.findChildViewById(R.id.statusBar, view);
            if (view1 != null) {
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(R.id.toolbar, view);
                if (toolbar != null) {
                    return new DebugActivityBinding((ConstraintLayout) view, layout, view1, toolbar);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }
}
