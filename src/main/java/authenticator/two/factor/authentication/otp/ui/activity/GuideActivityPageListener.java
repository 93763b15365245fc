/*
 * Drives the three-page guide pager of GuideActivity. During a drag it sets the title and
 * description alpha of the neighbouring page to the scroll offset. On selection it updates the
 * progress indicator and back button and fades the selected page's texts in. All state is kept in
 * GuideActivity fields, and the page 1 and page 2 analytics events are sent once each, guarded by
 * isFlagged and isDecorHidden.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.binding.FirstPageBinding;
import app.binding.ActivityGuideBinding;
import app.binding.SecondPageBinding;
import app.binding.ThirdPageBinding;
import guide.FirstPageFragment;
import guide.SecondPageFragment;
import guide.ThirdPageFragment;
import strings.StringDecoder;
import app.util.AnalyticsLogger;

/** Page listener for guide activity view pager. */
public final class GuideActivityPageListener implements ViewPager.OnPageChangeListener {

  public final GuideActivity activity;

  public GuideActivityPageListener(GuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    GuideActivity a = activity;
    // A zero offset means the pager rests on a page, so no alpha is touched. Direction comes from
    // comparing pixel offsets: for example, lastPage 120 and offset 180 gives forward true.
    if (positionOffset != 0) {
      boolean forward = a.lastPage < positionOffsetPixels;
      // On the middle page the neighbour is the third page when the pixel offset grows and the
      // first page otherwise; on page 0 or 2 it is always the middle page.
      switch (a.pageNumber) {
        case 1:
          if (forward) {
            // Fragments or their bindings may still be null, and in that case the alpha update is
            // skipped.
            if (a.thirdPageFragment != null && a.thirdPageFragment.binding != null) {
              ThirdPageBinding b = (ThirdPageBinding) a.thirdPageFragment.binding;
              b.titleView.setAlpha(positionOffset);
              b.descriptionView.setAlpha(positionOffset);
            }
          } else {
            if (a.firstPageFragment != null && a.firstPageFragment.binding != null) {
              FirstPageBinding b = (FirstPageBinding) a.firstPageFragment.binding;
              b.titleView.setAlpha(positionOffset);
              b.descriptionView.setAlpha(positionOffset);
            }
          }
          break;
        case 0:
        case 2:
          if (a.secondPageFragment != null && a.secondPageFragment.binding != null) {
            SecondPageBinding b = (SecondPageBinding) a.secondPageFragment.binding;
            b.titleView.setAlpha(positionOffset);
            b.descriptionView.setAlpha(positionOffset);
          }
          break;
        default:
          break;
      }
    }
    a.lastPage = positionOffsetPixels;

    // When scrolling settles on page 0 while the previous callback reported another position,
    // onPageSelected(0) is called directly to reset the first page's indicator, back button and
    // fade-in.
    if (position == 0 && positionOffset == 0) {
      if (a.pendingPage != 0) {
        onPageSelected(0);
      }
    }
    a.pendingPage = position;
  }

  @Override
  public final void onPageSelected(int pos) {
    GuideActivity a = activity;
    a.pageNumber = pos;
    // savedPosition only ever grows, so it keeps the furthest page selected; going back from page
    // 2 to page 1 leaves it at 2.
    if (a.savedPosition < pos) {
      a.savedPosition = pos;
    }

    if (pos == 0) {
      a.currentPage = 0;
      GuideActivity.setProgressIndicator(a, ((ActivityGuideBinding) a.binding).indicatorFirst);
      ((ActivityGuideBinding) a.binding).backButton.setVisibility(View.INVISIBLE);

      FirstPageFragment first = a.firstPageFragment;
      if (first != null && first.binding != null) {
        FirstPageBinding b = (FirstPageBinding) first.binding;
        b.titleView.setAlpha(0.0f);
        b.descriptionView.setAlpha(0.0f);
        // Alphas are set to 0 first so the fades start from invisible, and the description starts
        // 50 ms after the title.
        first.fadeIn(b.titleView, 0L, 0);
        first.fadeIn(b.descriptionView, 50L, 1);
      }
    } else if (pos == 1) {
      a.currentPage = 1;
      GuideActivity.setProgressIndicator(a, ((ActivityGuideBinding) a.binding).indicatorSecond);
      ((ActivityGuideBinding) a.binding).backButton.setVisibility(View.VISIBLE);

      SecondPageFragment second = a.secondPageFragment;
      if (second != null && second.binding != null) {
        SecondPageBinding b = (SecondPageBinding) second.binding;
        b.titleView.setAlpha(0.0f);
        b.descriptionView.setAlpha(0.0f);
        second.fadeIn(b.titleView, 0L, 0);
        second.fadeIn(b.descriptionView, 50L, 1);
      }
    } else {
      a.currentPage = 2;
      GuideActivity.setProgressIndicator(a, ((ActivityGuideBinding) a.binding).indicatorThird);
      ((ActivityGuideBinding) a.binding).backButton.setVisibility(View.VISIBLE);

      ThirdPageFragment third = a.thirdPageFragment;
      if (third != null && third.binding != null) {
        ThirdPageBinding b = (ThirdPageBinding) third.binding;
        b.titleView.setAlpha(0.0f);
        b.descriptionView.setAlpha(0.0f);
        third.fadeIn(b.titleView, 0L, 0);
        third.fadeIn(b.descriptionView, 50L, 1);
      }
    }

    // Log a page once, when it is first reached as the furthest page
    if (!a.nextClicked && a.pageNumber == 1 && !a.isFlagged && a.pageNumber == a.savedPosition) {
      String msg = String.valueOf(a.pageNumber);
      AnalyticsLogger.logEvent(a, StringDecoder.decode("", ""), msg, StringDecoder.decode("", ""));
      a.isFlagged = true;
    }
    // Page 2 follows the same rule using isDecorHidden; once either flag is true, that page is
    // never logged again by this listener.
    if (!a.nextClicked && a.pageNumber == 2 && !a.isDecorHidden && a.pageNumber == a.savedPosition) {
      String msg = String.valueOf(a.pageNumber);
      AnalyticsLogger.logEvent(a, StringDecoder.decode("", ""), msg, StringDecoder.decode("", ""));
      a.isDecorHidden = true;
    }
    // nextClicked is cleared after every selection, so it suppresses logging for only one
    // selection.
    a.nextClicked = false;
  }

  @Override
  public final void onPageScrollStateChanged(int state) {}
}
