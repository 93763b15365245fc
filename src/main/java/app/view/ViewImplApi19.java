/*
 * Reads and sets a view's transition alpha through hidden View methods, falling back to the plain
 * alpha property once a call throws NoSuchMethodError.
 */
package app.view;

import android.annotation.SuppressLint;
import android.view.View;

import app.support.SupportHelper;

public class ViewImplApi19 extends SupportHelper {
    /**
     * Static, so one failure switches every instance to getAlpha and setAlpha for the rest of the
     * process.
     */
    public static boolean transitionAlphaSupported = true;


    @SuppressLint("NewApi")
    public float getTransitionAlpha(View view) {
      if (transitionAlphaSupported) {
        try {
          return view.getTransitionAlpha();
        } catch (NoSuchMethodError unused) {
          // The failing call also falls through to getAlpha, so the caller still gets a value.
          transitionAlphaSupported = false;
        }
      }
      return view.getAlpha();
    }

    @SuppressLint("NewApi")
    public void setTransitionAlpha(View view, float f) {
      if (transitionAlphaSupported) {
        try {
          view.setTransitionAlpha(f);
          return;
        } catch (NoSuchMethodError unused) {
          transitionAlphaSupported = false;
        }
      }
      view.setAlpha(f);
    }
}
