package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class TrialExpiredBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTerms;

  public TrialExpiredBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPrivacy, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.trial_expired, null, false));
  }

  @NonNull
  public static TrialExpiredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      return new TrialExpiredBinding((ConstraintLayout) rootView, tvPrivacy, tvTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
