/*
 * Shows or hides the soft keyboard for a view by posting the work to that view's message queue,
 * where the input method service is looked up from the view's context when the work runs.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import strings.StringDecoder;

public final class KeyboardUtils {

    public static void hideKeyboard(final View view) {
        if (view != null) {
            // Posted so the lookup and hide run on the UI thread after work already queued; a null
            // context or service makes it do nothing.
            view.post(new Runnable() {
                public final void run() {
                    Context context = view.getContext();
                    if (context != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(StringDecoder.decode("", ""));
                        if (inputMethodManager != null) {
                            // Flag 0 asks for a hide with no extra conditions.
                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    }
                }
            });
        }
    }

    public static void showKeyboard(final EditText editText) {
        if (editText != null) {
            // Runs 100 ms later instead of right away; a null context or service again makes it do
            // nothing.
            editText.postDelayed(new Runnable() {
                public final void run() {
                    Context context = editText.getContext();
                    if (context != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(StringDecoder.decode("", ""));
                        if (inputMethodManager != null) {
                            // Focus comes first because showSoftInput acts on the view that has
                            // focus.
                            editText.requestFocus();
                            inputMethodManager.showSoftInput(editText, 0);
                        }
                    }
                }
            }, 100);
        }
    }
}
