package app.binding

import android.view.View
import views.ViewBindings

/**
 * The inline binding lookup for Kotlin screens that test or cast the found view themselves
 * (`findChildView(id, root) == null`, `... as FrameLayout?`): the same lookup as
 * [ViewBindings.findChildViewById], typed as a plain [View] so no type argument is needed.
 */
object ViewFinder {
    @JvmStatic
    fun findChildView(id: Int, view: View): View? = ViewBindings.findChildViewById<View>(id, view)
}
