/*
 * Abstract LinearLayout base for pay-retain views: subclasses implement activity attach and
 * detach, refresh and listener setup, while the attach and detach hooks do nothing by default.
 */
package authenticator.two.factor.authentication.otp.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.Fragment as LifecycleOwnerFragment
import payretain.PayRetainListener

abstract class BaseSubsPayRetainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var listener: PayRetainListener? = null

    abstract fun attachActivity(activity: Activity)
    abstract fun detachActivity()
    abstract fun refreshPayRetain()
    /**
     * The base class never connects this setter to the public listener property, so each subclass
     * decides which one it uses.
     */
    abstract fun setOnPayRetainViewListener(listener: PayRetainListener?)

    open fun onViewAttached() {}

    open fun onViewDetached() {}

    open fun onLifecycleOwnerAttached(lifecycleOwner: LifecycleOwnerFragment) {}
}
