package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import authenticator.two.factor.authentication.otp.ui.adapter.Fa2GuideAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * List callbacks of the guide screens; [kind] says which. 2: the 2FA guide's search result
 * changed: an empty result shows the "nothing found" panel instead of the list.
 */
class GuideAdapterCallbacks(val activity: FA2GuideActivity, val kind: Int) : Fa2GuideAdapter.OnDataChangedListener {
    override fun onDataChanged(items: List<MultiItemEntity>) {
        if (kind != 2) return
        val binding = activity.binding
        val empty = items.isEmpty()
        binding.rvGuide.visibility = if (empty) View.GONE else View.VISIBLE
        binding.layoutRvNodata.rootView.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
