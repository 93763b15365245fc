/*
 * Debounced retry handler for the add screen. With internet and empty search text, it shows the
 * skeleton loader and posts ColorfulAddLaunchRunnable to run two seconds later. With internet and
 * some search text, it calls populateGuideList at once. Without internet, it only shows a toast.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import authenticator.two.factor.authentication.otp.R;
import app.binding.RecyclerBinding;
import strings.StringDecoder;
import app.util.AndroidUtils;
import app.util.DebouncedClickListener;
import app.util.ToastHelper;

/** Click listener for the empty search state check. */
public final class ColorfulAddEmptyCheckClick extends DebouncedClickListener {

  public final ColorfulAddActivity activity;

  public ColorfulAddEmptyCheckClick(ColorfulAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View v) {
    ColorfulAddActivity a = activity;
    if (AndroidUtils.hasInternet(a)) {
      int mode = ColorfulAddActivity.DEFAULT_MODE;
      // With no search text, the guide list and the no-data layout are both hidden, so only the
      // skeleton is visible until the delayed runnable runs 2000 ms later.
      if (TextUtils.isEmpty(a.getSearchText())) {
        a.binding.rvGuide.setVisibility(View.GONE);
        a.binding.layoutRvNodata.getLayout().setVisibility(View.GONE);
        ((NestedScrollView) a.binding.llSkeleton.scrollView).setVisibility(View.VISIBLE);
        a.binding.rvGuide.postDelayed(new ColorfulAddLaunchRunnable(a), 2000L);
      } else {
        a.populateGuideList();
      }
    } else {
      int mode = ColorfulAddActivity.DEFAULT_MODE;
      ToastHelper.showToast(a, a.getString(R.string.str_toast_1), StringDecoder.decode("", ""), true);
    }
  }
}
