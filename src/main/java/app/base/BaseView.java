package app.base;

import androidx.fragment.app.FragmentActivity;

/** A screen or a part of one (activity, fragment, web page host) that knows the activity holding it. */
public interface BaseView {
    FragmentActivity getFragmentHost();
}
