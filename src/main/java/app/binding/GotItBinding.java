/*
 * Binds a two-text-view screen on a ConstraintLayout root: bind checks tv_got_it and then tv_title
 * and builds the binding, or throws a NullPointerException naming whichever is missing first.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import authenticator.two.factor.authentication.otp.R;
import strings.StringDecoder;
import views.ViewBindings;

public final class GotItBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGotIt;

  @NonNull
  public final TextView tvTitle;

  public GotItBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGotIt,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvGotIt = tvGotIt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GotItBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the throw below reports it; if tv_got_it is missing,
    // tv_title is never searched.
    missingId: {
      id = R.id.tv_got_it;
      TextView tvGotIt = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new GotItBinding((ConstraintLayout) rootView, tvGotIt, tvTitle);
    }
    // The id is resolved to its full package:id/name form and appended to the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }

}
