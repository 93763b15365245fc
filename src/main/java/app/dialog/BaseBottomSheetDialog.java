/*
 * Base class for bottom sheets that build their content from a view binding supplied by a subclass
 * and open fully expanded. Unless a stored preference is true, the window is marked secure with
 * FLAG_SECURE. onCreate fixes the order: secure flag, createBinding and setContentView, expand,
 * light navigation bar, then initViews, so initViews can rely on binding being set. Subclasses
 * call applySecureFlag after show to apply the preference to the live window.
 */
package app.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsControllerCompat;

import authenticator.two.factor.authentication.otp.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import strings.StringDecoder;
import app.util.Prefs;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBottomSheetDialog<T extends ViewBinding> extends BottomSheetDialog {
    /**
     * Null until onCreate runs, so read it only from initViews or later.
     */
    public T binding;
    public final Context context;
    /** The same context under the name some subclasses use. */
    public final Context hostContext;

    public BaseBottomSheetDialog(Context context) {
        super(context);
        this.context = context;
        this.hostContext = context;
    }

    /** Lets the sheet span the screen width (call once shown). */
    public final void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Called once from onCreate; its root becomes the content view, so it must not return null.
     */
    public abstract T createBinding(@NonNull LayoutInflater inflater);
    public abstract void initViews();

    /**
     * Adds FLAG_SECURE when the preference is false or absent and clears it when true, which can
     * undo the flag set in onCreate.
     */
    public final void applySecureFlag() {
        if(!Prefs.getInstance().getBoolean(context, StringDecoder.decode("", ""), false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only adds the flag here; clearing it is left to applySecureFlag.
        if(!Prefs.getInstance().getBoolean(context, StringDecoder.decode("", ""), false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        binding = createBinding(getLayoutInflater());
        setContentView(binding.getRoot());

        // design_bottom_sheet is the Material container that wraps the content; setting it to
        // expanded skips the collapsed peek height.
        FrameLayout bottomSheetLayout = findViewById(R.id.design_bottom_sheet);
        if(bottomSheetLayout != null){
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // Light navigation bar appearance draws dark navigation icons over the sheet.
            new WindowInsetsControllerCompat(window, decorView).setAppearanceLightNavigationBars(true);
        }
        // Called last so subclass setup sees the content view and the expanded sheet.
        initViews();
    }
}
