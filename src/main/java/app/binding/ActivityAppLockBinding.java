/*
 * Wraps the activity_app_lock layout: inflate builds the view tree, and bind looks up eighteen
 * required children by id and stores each in a final field beside the ConstraintLayout root. If
 * any child is absent from the tree, bind throws instead of returning a partial binding, so every
 * field is non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class ActivityAppLockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each field below holds the child whose id is app_lock_ plus the field's letter, e.g. b from
   * app_lock_b. Their declared types (ImageView for c and d, CheckBox for m and n, TextView for q
   * to s) must match the views in the layout.
   */
  @NonNull
  public final View b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final View e;

  @NonNull
  public final View f;

  @NonNull
  public final View g;

  @NonNull
  public final View h;

  @NonNull
  public final View i;

  @NonNull
  public final View j;

  @NonNull
  public final View k;

  @NonNull
  public final View l;

  @NonNull
  public final CheckBox m;

  @NonNull
  public final CheckBox n;

  @NonNull
  public final View o;

  @NonNull
  public final View p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView s;

  /**
   * Stores the views as given, without checks; only bind ensures they all come from the same
   * inflated tree.
   */
  public ActivityAppLockBinding(@NonNull ConstraintLayout rootView, @NonNull View b, @NonNull ImageView c, @NonNull ImageView d, @NonNull View e, @NonNull View f, @NonNull View g, @NonNull View h, @NonNull View i, @NonNull View j, @NonNull View k, @NonNull View l, @NonNull CheckBox m, @NonNull CheckBox n, @NonNull View o, @NonNull View p, @NonNull TextView q, @NonNull TextView r, @NonNull TextView s) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated with a null parent and attachToRoot false, so the root comes back
    // detached and the caller must attach it, for example with setContentView(binding.getRoot()).
    return bind(inflater.inflate(R.layout.activity_app_lock, null, false));
  }

  @NonNull
  public static ActivityAppLockBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still holds the id of the first view not
    // found.
    int id;
    // The labeled block gives all lookups one exit: any break skips the constructor call and falls
    // through to the throw below.
    missingId: {
      id = R.id.app_lock_b;
      // findChildViewById searches below rootView and returns null when no view has this id. Its
      // generic result is cast on assignment, so a view of another type fails with
      // ClassCastException.
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.app_lock_c;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.app_lock_d;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.app_lock_e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.app_lock_f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.app_lock_g;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.app_lock_h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.app_lock_i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.app_lock_j;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.app_lock_k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.app_lock_l;
      View l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.app_lock_m;
      CheckBox m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.app_lock_n;
      CheckBox n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.app_lock_o;
      View o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.app_lock_p;
      View p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.app_lock_q;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.app_lock_r;
      TextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.app_lock_s;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree whose root is another view type
      // throws ClassCastException here.
      return new ActivityAppLockBinding((ConstraintLayout) rootView, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s);
    }
    // getResourceName turns the saved id into its full "package:type/entry" name; a tree without
    // app_lock_k gives a message ending in "id/app_lock_k".
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException makes a layout edit that drops or renames an id fail at
    // bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
