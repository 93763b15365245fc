/*
 * Binds a four-tab bar under a ConstraintLayout root: four tab layouts, each with an icon and a
 * label, plus three dot views and a sync animation layout. The static bind finds sixteen required
 * children by ID in a fixed order and throws a NullPointerException naming the first one that is
 * absent. Only when all sixteen are found does it cast the root and call the constructor. The
 * constructor stores each view and also exposes root, homeTab and settingsTab as second names for
 * rootView, the first tab and the fourth tab.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.view.SyncLottieLayout;

public final class TabLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView under another name.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout tabFirst;

  /**
   * Alias of tabFirst; both fields always hold one LinearLayout, so a listener set through either
   * applies to the same view.
   */
  @NonNull
  public final LinearLayout homeTab;

  @NonNull
  public final LinearLayout tabSecond;

  @NonNull
  public final LinearLayout tabThird;

  @NonNull
  public final LinearLayout tabFourth;

  /**
   * Alias of tabFourth.
   */
  @NonNull
  public final LinearLayout settingsTab;

  /**
   * Found by the iv_tab_first ID; the icon fields follow the iv_tab_ prefix and the label fields
   * the tv_tab_ prefix, one for one in the same ordinal order.
   */
  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  @NonNull
  public final TextView labelFourth;

  /**
   * redDot, passwordRedDot and backupRedDot come from v_red_dot, v_password_red_dot and
   * v_backup_red_dot; as plain Views they offer only generic calls such as setVisibility without a
   * cast.
   */
  @NonNull
  public final View redDot;

  @NonNull
  public final View passwordRedDot;

  @NonNull
  public final View backupRedDot;

  /**
   * Bound from the sync_layout ID as a SyncLottieLayout; a view of another class under that ID
   * fails with a ClassCastException inside bind.
   */
  @NonNull
  public final SyncLottieLayout syncLayout;

  /**
   * Takes the four tabs, then four icons, four labels, three dots and the sync layout, in that
   * order; same-typed neighbours can be swapped without a compile error, and the three aliases are
   * filled here rather than passed in.
   */
  public TabLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout tabFirst, @NonNull LinearLayout tabSecond, @NonNull LinearLayout tabThird, @NonNull LinearLayout tabFourth, @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird, @NonNull ImageView iconFourth, @NonNull TextView labelFirst, @NonNull TextView labelSecond, @NonNull TextView labelThird, @NonNull TextView labelFourth, @NonNull View redDot, @NonNull View passwordRedDot, @NonNull View backupRedDot, @NonNull SyncLottieLayout syncLayout) {
    this.rootView = rootView;
    this.root = rootView;
    this.tabFirst = tabFirst;
    this.homeTab = tabFirst;
    this.tabSecond = tabSecond;
    this.tabThird = tabThird;
    this.tabFourth = tabFourth;
    this.settingsTab = tabFourth;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.redDot = redDot;
    this.passwordRedDot = passwordRedDot;
    this.backupRedDot = backupRedDot;
    this.syncLayout = syncLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each break leaves this block and skips the return, so lookups after the failing one never
    // run. If tv_tab_second is absent, the nine lookups before it succeed, id holds
    // R.id.tv_tab_second, and the message names that entry.
    missingId: {
      id = R.id.tab_first;
      LinearLayout tabFirst = ViewBindings.findChildViewById(rootView, id);
      if (tabFirst == null) {
        break missingId;
      }

      id = R.id.tab_second;
      LinearLayout tabSecond = ViewBindings.findChildViewById(rootView, id);
      if (tabSecond == null) {
        break missingId;
      }

      id = R.id.tab_third;
      LinearLayout tabThird = ViewBindings.findChildViewById(rootView, id);
      if (tabThird == null) {
        break missingId;
      }

      id = R.id.tab_fourth;
      LinearLayout tabFourth = ViewBindings.findChildViewById(rootView, id);
      if (tabFourth == null) {
        break missingId;
      }

      id = R.id.iv_tab_first;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.iv_tab_second;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.iv_tab_third;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.iv_tab_fourth;
      ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.tv_tab_first;
      TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.tv_tab_second;
      TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = R.id.tv_tab_third;
      TextView labelThird = ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      id = R.id.tv_tab_fourth;
      TextView labelFourth = ViewBindings.findChildViewById(rootView, id);
      if (labelFourth == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.v_password_red_dot;
      View passwordRedDot = ViewBindings.findChildViewById(rootView, id);
      if (passwordRedDot == null) {
        break missingId;
      }

      id = R.id.v_backup_red_dot;
      View backupRedDot = ViewBindings.findChildViewById(rootView, id);
      if (backupRedDot == null) {
        break missingId;
      }

      id = R.id.sync_layout;
      SyncLottieLayout syncLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncLayout == null) {
        break missingId;
      }

      // The cast needs the given root to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown after all sixteen children were found.
      return new TabLayoutBinding((ConstraintLayout) rootView, tabFirst, tabSecond, tabThird, tabFourth, iconFirst, iconSecond, iconThird, iconFourth, labelFirst, labelSecond, labelThird, labelFourth, redDot, passwordRedDot, backupRedDot, syncLayout);
    }
    // Reached only through a break; converts the stored numeric ID into the resource entry name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
