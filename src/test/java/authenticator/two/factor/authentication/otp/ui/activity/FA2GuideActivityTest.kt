package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebSettings
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.time.Duration
import model.GuideAccountEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * "How to enable 2FA" guides (jobs 12, 17, 23): the guide list comes from Remote Config, which has none here;
 * after the skeleton's 2 s the screen shows its empty state; its guide page takes no insecure content. A typed
 * name narrows the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FA2GuideActivityTest {

    @Test
    fun withoutAGuideListTheScreenShowsItsEmptyState() {
        val activity = Robolectric.buildActivity(FA2GuideActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, activity.binding.layoutRvNodata.rootView.visibility)
        assertEquals(View.GONE, activity.binding.rvGuide.visibility)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.binding.rwv.settings.mixedContentMode)
    }

    @Test
    fun aTypedNameNarrowsTheGuideList() {
        val activity = Robolectric.buildActivity(FA2GuideActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val adapter = activity.guideAdapter!!
        adapter.setNewData(listOf("GitHub", "Dropbox").map { GuideAccountEntity().apply { name = it } }.toMutableList<MultiItemEntity>())
        activity.binding.etSearch.setText("git")
        waitFor("the search result") { adapter.data.size == 1 }
        assertEquals("GitHub", (adapter.data[0] as GuideAccountEntity).name)
        assertEquals(View.VISIBLE, activity.binding.rvGuide.visibility)
    }
}
