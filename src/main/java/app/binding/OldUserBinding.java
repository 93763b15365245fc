/*
 * Binds a list screen that has a search box, an ad area, a backup status, sign-in, snackbars, an
 * auto-time warning and a swipeable list. The constructor takes thirty views and included bindings
 * and stores many of them under two to four field names. rvAuth, recyclerView, accountList and
 * contentView, for example, are one SwipeRecyclerView. Changing a view through any alias changes
 * it for all of them. There is no inflate or bind here, so whoever builds the binding supplies
 * every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class OldUserBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Same object as adLayout; no separate container view exists.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LottieAnimationView adLoadingView;

  /**
   * Alias of adLoadingView, so hiding or stopping the placeholder acts on the loading animation
   * too.
   */
  @NonNull
  public final LottieAnimationView adPlaceholder;

  @NonNull
  public final EditText etSearch;

  /**
   * searchInput and focusView both point at etSearch, so focus or text set through any of the
   * three lands in the one search box.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final EditText focusView;

  @NonNull
  public final FrameLayout flBackupStatus;

  /**
   * Alias of flBackupStatus, not a separate status view.
   */
  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final FrameLayout flSignIn;

  /**
   * Alias of flSignIn.
   */
  @NonNull
  public final FrameLayout indicatorView;

  @NonNull
  public final FrameLayout flSnackbar;

  /**
   * The only included binding of type ToastCustomBinding; includePlanB and its aliases use
   * PlanBBinding.
   */
  @NonNull
  public final ToastCustomBinding includePlanA;

  @NonNull
  public final PlanBBinding includePlanB;

  /**
   * overlay, content and upgradeTip all refer to includePlanB, so showing one of them shows all of
   * them.
   */
  @NonNull
  public final PlanBBinding overlay;

  @NonNull
  public final PlanBBinding content;

  @NonNull
  public final PlanBBinding upgradeTip;

  @NonNull
  public final ImageView ivAddPlus;

  /**
   * Alias of ivAddPlus.
   */
  @NonNull
  public final ImageView collapsibleView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivSearchDelete;

  /**
   * Alias of ivSearchDelete.
   */
  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout layoutAutoTimeWarning;

  /** The auto-time warning under the name the code refresh uses. */
  @NonNull
  public final RelativeLayout timeWarningLayout;

  /**
   * A BackupStatusBinding, distinct from the flBackupStatus FrameLayout parameter.
   */
  @NonNull
  public final BackupStatusBinding layoutBackupStatus;

  @NonNull
  public final FrameLayout layoutNoData;

  /**
   * Included no-result binding; its own root, result layout and texts are reached through it.
   */
  @NonNull
  public final NoSearchResultBinding layoutNoSearchResult;

  @NonNull
  public final SnackbarBinding layoutSnackbar;

  /**
   * noticeLayout and bannerLayout both refer to layoutSnackbar, while flSnackbar is a separate
   * FrameLayout argument.
   */
  @NonNull
  public final SnackbarBinding noticeLayout;

  @NonNull
  public final SnackbarBinding bannerLayout;

  @NonNull
  public final LinearLayout layoutSubsNotifyContainer;

  /**
   * Alias of layoutSubsNotifyContainer.
   */
  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final LinearLayoutCompat llBottom;

  /**
   * container aliases llBottom, and expandableLayout below aliases llBottomSearch.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final LinearLayoutCompat llBottomSearch;

  @NonNull
  public final LinearLayoutCompat expandableLayout;

  @NonNull
  public final View redDot;

  @NonNull
  public final SwipeRecyclerView rvAuth;

  /**
   * recyclerView, accountList and contentView are all rvAuth; an adapter set through any of them
   * is the list's only adapter.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRecyclerView accountList;

  @NonNull
  public final SwipeRecyclerView contentView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Alias of toolbar, not a separate shadow view.
   */
  @NonNull
  public final ConstraintLayout shadowView;

  @NonNull
  public final TextView tvSignIn;

  /**
   * Alias of tvSignIn, so text set through adTip replaces the sign-in text.
   */
  @NonNull
  public final TextView adTip;

  @NonNull
  public final View vDivider;

  /**
   * Alias of vDivider.
   */
  @NonNull
  public final View adSpace;

  @NonNull
  public final View vGrandient;

  /**
   * Every field ends up holding one of these thirty arguments, and each alias is assigned right
   * after the field it copies; adding a field means assigning it here from an existing parameter
   * or adding a new one.
   */
  public OldUserBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adLayout, @NonNull LottieAnimationView adLoadingView, @NonNull EditText etSearch, @NonNull FrameLayout flBackupStatus, @NonNull FrameLayout flSignIn, @NonNull FrameLayout flSnackbar, @NonNull ToastCustomBinding includePlanA, @NonNull PlanBBinding includePlanB, @NonNull ImageView ivAddPlus, @NonNull ImageView ivHelp, @NonNull ImageView ivSearchDelete, @NonNull ImageView ivSetting, @NonNull ImageView ivSort, @NonNull ImageView ivVip, @NonNull RelativeLayout layoutAutoTimeWarning, @NonNull BackupStatusBinding layoutBackupStatus, @NonNull FrameLayout layoutNoData, @NonNull NoSearchResultBinding layoutNoSearchResult, @NonNull SnackbarBinding layoutSnackbar, @NonNull LinearLayout layoutSubsNotifyContainer, @NonNull LinearLayoutCompat llBottom, @NonNull LinearLayoutCompat llBottomSearch, @NonNull View redDot, @NonNull SwipeRecyclerView rvAuth, @NonNull View statusBar, @NonNull ConstraintLayout toolbar, @NonNull TextView tvSignIn, @NonNull View vDivider, @NonNull View vGrandient) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adContainer = adLayout;
    this.adLoadingView = adLoadingView;
    this.adPlaceholder = adLoadingView;
    this.etSearch = etSearch;
    this.searchInput = etSearch;
    this.focusView = etSearch;
    this.flBackupStatus = flBackupStatus;
    this.statusView = flBackupStatus;
    this.flSignIn = flSignIn;
    this.indicatorView = flSignIn;
    this.flSnackbar = flSnackbar;
    this.includePlanA = includePlanA;
    this.includePlanB = includePlanB;
    this.overlay = includePlanB;
    this.content = includePlanB;
    this.upgradeTip = includePlanB;
    this.ivAddPlus = ivAddPlus;
    this.collapsibleView = ivAddPlus;
    this.ivHelp = ivHelp;
    this.ivSearchDelete = ivSearchDelete;
    this.clearButton = ivSearchDelete;
    this.ivSetting = ivSetting;
    this.ivSort = ivSort;
    this.ivVip = ivVip;
    this.layoutAutoTimeWarning = layoutAutoTimeWarning;
    this.timeWarningLayout = layoutAutoTimeWarning;
    this.layoutBackupStatus = layoutBackupStatus;
    this.layoutNoData = layoutNoData;
    this.layoutNoSearchResult = layoutNoSearchResult;
    this.layoutSnackbar = layoutSnackbar;
    this.noticeLayout = layoutSnackbar;
    this.bannerLayout = layoutSnackbar;
    this.layoutSubsNotifyContainer = layoutSubsNotifyContainer;
    this.banner = layoutSubsNotifyContainer;
    this.llBottom = llBottom;
    this.container = llBottom;
    this.llBottomSearch = llBottomSearch;
    this.expandableLayout = llBottomSearch;
    this.redDot = redDot;
    this.rvAuth = rvAuth;
    this.recyclerView = rvAuth;
    this.accountList = rvAuth;
    this.contentView = rvAuth;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.shadowView = toolbar;
    this.tvSignIn = tvSignIn;
    this.adTip = tvSignIn;
    this.vDivider = vDivider;
    this.adSpace = vDivider;
    this.vGrandient = vGrandient;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
