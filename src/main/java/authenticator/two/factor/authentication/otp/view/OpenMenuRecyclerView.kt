package authenticator.two.factor.authentication.otp.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/** The swipe list of the codes page that tells which row was swiped last, so a touch elsewhere can close its menu. */
class OpenMenuRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    SwipeRecyclerView(context, attrs, defStyle) {

    /** The row swiped last (its menu may be open or closed). */
    val openedMenu: SwipeMenuLayout? get() = mOldSwipedLayout

    /** The row whose menu is open, if any. */
    fun getOpenedSwipedLayout(): ViewGroup? = mOldSwipedLayout?.takeIf { it.isMenuOpen }
}
