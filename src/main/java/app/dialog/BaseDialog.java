/*
 * Base class for centered dialogs, styled with BaseDialogThemeAppCompat, that build their content
 * from a subclass binding. Unless a stored preference is true, the window is marked secure.
 * onCreate runs a fixed order: secure flag, createBinding and setContentView, transparent window
 * background, initViews, window size and gravity, then setupListeners. Both hooks therefore see an
 * assigned binding.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import authenticator.two.factor.authentication.otp.R;
import strings.StringDecoder;
import app.util.Prefs;
import androidx.viewbinding.ViewBinding;

public abstract class BaseDialog<T extends ViewBinding> extends Dialog {
    public T binding;
    public final Context context;

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialogThemeAppCompat);
        this.context = context;
    }


    public abstract T createBinding(@NonNull LayoutInflater inflater);
    public abstract void initViews();
    /**
     * Called last in onCreate, after initViews.
     */
    public abstract void setupListeners();

    /**
     * Adds FLAG_SECURE when the preference is false or absent and clears it when true; subclasses
     * call it after show.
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
        if(!Prefs.getInstance().getBoolean(context, StringDecoder.decode("", ""), false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        binding = createBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        
        // Color 0 is fully transparent, so the theme's window background is replaced and only the
        // layout draws.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        
        initViews();
        
        Window window = getWindow();
        // Edits the window attribute object for full width, content height and center gravity.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        
        setupListeners();
    }
}
