/*
 * Binds the welcome page of the introduction, whose only required child is the start control.
 * inflate builds the fragment_introduction_welcome tree and passes it to bind. bind looks up
 * tv_introduction_start, returns the binding, or throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import authenticator.two.factor.authentication.otp.R;

/** The introduction's welcome page: its start button. */
public final class FragmentIntroductionWelcomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as a TextView, and this binding sets no listener on it, so the caller must wire up
   * what a tap does.
   */
  @NonNull
  public final TextView startButton;

  public FragmentIntroductionWelcomeBinding(@NonNull LinearLayout rootView, @NonNull TextView startButton) {
    this.rootView = rootView;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroductionWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroductionWelcomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_introduction_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroductionWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // As the only lookup, a failure here always reports tv_introduction_start.
      id = R.id.tv_introduction_start;
      TextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other top element throws ClassCastException
      // instead of the missing-id error.
      return new FragmentIntroductionWelcomeBinding((LinearLayout) rootView, startButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
