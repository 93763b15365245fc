package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import app.binding.PictureSelectorBinding
import app.list.PictureAdapter
import authenticator.two.factor.authentication.otp.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.luck.picture.lib.entity.LocalMedia
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * QR code from a picture: a tap on a picture of the gallery decodes it in the background and hands the
 * text on. The otpauth parser splits on hidden separators, so it refuses every text: the picker then says that
 * it found no code, and the refused text is logged (only a decoded text gets that far).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PictureSelectorActivityTest {

    @Test
    fun pickedPictureIsDecoded() {
        val app = RuntimeEnvironment.getApplication()
        org.robolectric.shadows.ShadowChoreographer.setPaused(true) // frames run as the clock is moved on
        Settings.Global.putInt(app.contentResolver, "", 1) // automatic time is on (its setting's name is hidden)
        val qr = QRCodeWriter().encode("otpauth://totp/GitHub:bob?secret=JBSWY3DPEHPK3PXP", BarcodeFormat.QR_CODE, 300, 300)
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (qr[x, y]) 0 else 0xffffff)
        val file = File(app.cacheDir, "qr.png").also { ImageIO.write(image, "png", it) }

        val activity = Robolectric.buildActivity(PictureSelectorActivity::class.java).setup().get()
        val empty = activity.findViewById<android.view.View>(R.id.tv_data_empty)
        val wait = System.currentTimeMillis() + 5000
        while (empty.visibility != android.view.View.VISIBLE) { // the media store's (empty) answer comes first
            if (System.currentTimeMillis() > wait) fail("the gallery never answered")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // The picture's click listener ignores taps within 1 s of the clock's start (the host's clock starts near 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // The gallery's answer (the media store has no pictures under Robolectric): one picture.
        PictureSelectorActivity.refreshMediaList(activity, arrayListOf(LocalMedia().apply { path = Uri.fromFile(file).toString() }), false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler).getChildAt(0).findViewById<android.view.View>(R.id.fiv).performClick()

        val end = System.currentTimeMillis() + 5000
        while (ShadowToast.shownToastCount() == 0) {
            if (System.currentTimeMillis() > end) fail("the picture was never read")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        val toast = ShadowToast.getLatestToast()!!.view!!.findViewById<TextView>(com.luck.picture.lib.R.id.text)
        assertEquals(activity.getString(R.string.picture_no_qr_found), toast.text.toString())
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("java.lang.Exception") })
    }
}
