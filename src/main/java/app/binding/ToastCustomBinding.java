/*
 * Inflates a custom toast layout and binds its frame and text view, or throws a
 * NullPointerException naming the first of them it cannot find. inflate always records variant 1,
 * which getRoot reads to cast the root to a FrameLayout. planRoot and container are further names
 * for rootView, planImage for flRoot and messageText for text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import authenticator.two.factor.authentication.otp.R;
import strings.StringDecoder;
import views.ViewBindings;

public final class ToastCustomBinding implements ViewBinding {
  // Selects the root type: 0 is a ConstraintLayout, anything else a FrameLayout.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View flRoot;

  @NonNull
  public final TextView text;

  @NonNull
  public final ViewGroup planRoot;

  @NonNull
  public final View planImage;
  public final ViewGroup container;
  public final TextView messageText;

  public ToastCustomBinding(@NonNull ViewGroup rootView, @NonNull View flRoot,
      @NonNull TextView text, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.text = text;
    this.planRoot = rootView;
    this.planImage = flRoot;
    this.messageText = text;
    this.container = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (FrameLayout) rootView;
    }
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the tree is returned detached and the caller decides
    // where it goes.
    View rootView = inflater.inflate(R.layout.layout_toast_custom, null, false);
    int id;
    missingId: {
      id = R.id.fl_root;
      FrameLayout flRoot = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (flRoot == null) {
        break missingId;
      }

      // This id comes from a library's R class, not the app's, so the layout must use that library
      // id for the lookup to succeed.
      id = com.luck.picture.lib.R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (text == null) {
        break missingId;
      }

      // Variant 1 matches the FrameLayout cast here; 0 would make getRoot cast this root to
      // ConstraintLayout and fail.
      return new ToastCustomBinding((FrameLayout) rootView, flRoot, text, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
