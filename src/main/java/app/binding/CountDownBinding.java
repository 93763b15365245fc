/*
 * Gives typed access to a LinearLayout holding three digit boxes, two colon TextViews and three
 * unit TextViews. bind locates all eight children by ID in a fixed order and builds the binding
 * only when each one is found. The first missing child ends the lookups with a
 * NullPointerException naming it. There is no inflate, so bind expects an already inflated root.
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

public final class CountDownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Digit boxes 1 to 3 come from tv_digit_box_1 to tv_digit_box_3 in the same order.
   */
  @NonNull
  public final TextView digitBox1;

  @NonNull
  public final TextView digitBox2;

  @NonNull
  public final TextView digitBox3;

  /**
   * The colon and unit fields map to the tv_colon_* and tv_unit_* IDs with matching first, second
   * and third suffixes.
   */
  @NonNull
  public final TextView colonFirst;

  @NonNull
  public final TextView colonSecond;

  @NonNull
  public final TextView unitFirst;

  @NonNull
  public final TextView unitSecond;

  @NonNull
  public final TextView unitThird;

  public CountDownBinding(@NonNull LinearLayout rootView, @NonNull TextView digitBox1, @NonNull TextView digitBox2, @NonNull TextView digitBox3, @NonNull TextView colonFirst, @NonNull TextView colonSecond, @NonNull TextView unitFirst, @NonNull TextView unitSecond, @NonNull TextView unitThird) {
    this.rootView = rootView;
    this.digitBox1 = digitBox1;
    this.digitBox2 = digitBox2;
    this.digitBox3 = digitBox3;
    this.colonFirst = colonFirst;
    this.colonSecond = colonSecond;
    this.unitFirst = unitFirst;
    this.unitSecond = unitSecond;
    this.unitThird = unitThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountDownBinding bind(@NonNull View rootView) {
    // Left holding the ID of the failed lookup when a break exits the block. For example, if
    // tv_unit_second is absent, the six earlier lookups succeed and id equals R.id.tv_unit_second
    // at the throw.
    int id;
    missingId: {
      id = R.id.tv_digit_box_1;
      TextView digitBox1 = ViewBindings.findChildViewById(rootView, id);
      if (digitBox1 == null) {
        break missingId;
      }

      id = R.id.tv_digit_box_2;
      TextView digitBox2 = ViewBindings.findChildViewById(rootView, id);
      if (digitBox2 == null) {
        break missingId;
      }

      id = R.id.tv_digit_box_3;
      TextView digitBox3 = ViewBindings.findChildViewById(rootView, id);
      if (digitBox3 == null) {
        break missingId;
      }

      id = R.id.tv_colon_first;
      TextView colonFirst = ViewBindings.findChildViewById(rootView, id);
      if (colonFirst == null) {
        break missingId;
      }

      id = R.id.tv_colon_second;
      TextView colonSecond = ViewBindings.findChildViewById(rootView, id);
      if (colonSecond == null) {
        break missingId;
      }

      id = R.id.tv_unit_first;
      TextView unitFirst = ViewBindings.findChildViewById(rootView, id);
      if (unitFirst == null) {
        break missingId;
      }

      id = R.id.tv_unit_second;
      TextView unitSecond = ViewBindings.findChildViewById(rootView, id);
      if (unitSecond == null) {
        break missingId;
      }

      id = R.id.tv_unit_third;
      TextView unitThird = ViewBindings.findChildViewById(rootView, id);
      if (unitThird == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a LinearLayout for the cast
      // to pass.
      return new CountDownBinding((LinearLayout) rootView, digitBox1, digitBox2, digitBox3, colonFirst, colonSecond, unitFirst, unitSecond, unitThird);
    }
    // Uses the root's Resources to turn the numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
