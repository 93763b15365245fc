package authenticator.two.factor.authentication.otp.ui.dialog

import android.view.View
import authenticator.two.factor.authentication.otp.ui.adapter.AddMethodTutorialAdapter
import data.TutorialItem

/** A tutorial row's button in the add-method chooser: hands its tutorial to the adapter's listener. */
class GuideFactory(val adapter: AddMethodTutorialAdapter, val item: TutorialItem) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.firstListener.onTutorialClick(item)
    }
}
