/*
 * Non-cancelable bottom sheet urging the user to subscribe. It picks one of two layouts by
 * comparing DeviceIdProvider.getDeviceID() with decoded values, then fills a colored title, a tip
 * naming planName and a send button. After a guard and a signing-data check, the send button
 * reports onSubscribe and the leave button onLater to the optional listener, and each also
 * dismisses the sheet.
 */
package app.dialog

import app.dialog.BindingBottomSheetDialog as BaseBottomSheetDialog
import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View

import androidx.viewbinding.ViewBinding

import authenticator.two.factor.authentication.otp.R

import app.binding.DialogSubscribeRetainBinding
import feature.FeatureChecker as ConfigGetter
import app.protect.GuardChecker
import strings.StringDecoder
import app.util.DeviceIdProvider
import app.util.SpanUtils
import app.verify.TokenChecker

import java.util.Arrays

class SubscribeRetainDialog(
    val activity: Activity,
    val originalPrice: String,
    val planName: String,
    val listener: SubscribeListener?
) : BaseBottomSheetDialog(activity) {

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return DialogSubscribeRetainBinding.inflate(inflater)
    }

    override fun initViews() {
        GuardChecker.check(activity)
        // Integrity check: part of the signing data must match the expected bytes, otherwise fail hard
        try {
            // substring(2225, 2256) takes 31 characters. A shorter signature throws and, like any
            // exception here, ends in TokenChecker.fail().
            val signature = TokenChecker.readSignature(activity).substring(2225, 2256)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // Even milliseconds compare indices 0 through limit, where limit is below actual.size
            // / 2 (below 15 for 31 bytes). Odd milliseconds compare the whole arrays.
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = TokenChecker.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // Only a full prefix match leaves result at 0x8000000 and the xor at 0. The 16
                // from a mismatch fails.
                if ((result xor 0x8000000) != 0) {
                    TokenChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                TokenChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TokenChecker.fail()
        }

        // Neither back nor an outside tap closes the sheet, so closing is left to the send and
        // leave buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val titleString: String
        val button: String
        // The first two values select layout A and title A. The third selects layout B with the
        // savings tag and struck-out price. Any other ID leaves the title and button text empty
        // and both layouts' visibility as inflated.
        if (StringDecoder.decode("", "") == DeviceIdProvider.getDeviceID() ||
            StringDecoder.decode("", "") == DeviceIdProvider.getDeviceID()
        ) {
            titleString = hostContext.getString(R.string.subscribe_retain_title_a, StringDecoder.decode("", ""))
            (binding as DialogSubscribeRetainBinding).llStyleA.visibility = View.VISIBLE
            (binding as DialogSubscribeRetainBinding).llStyleB.visibility = View.GONE
            button = StringDecoder.decode("", "")
        } else if (StringDecoder.decode("", "").equals(DeviceIdProvider.getDeviceID())) {
            titleString = hostContext.getString(R.string.subscribe_retain_title_b, StringDecoder.decode("", ""))
            (binding as DialogSubscribeRetainBinding).llStyleA.visibility = View.GONE
            (binding as DialogSubscribeRetainBinding).llStyleB.visibility = View.VISIBLE
            (binding as DialogSubscribeRetainBinding).tvSave50.text =
                String.format(activity.getString(R.string.subs_save_percent), StringDecoder.decode("", ""))
            (binding as DialogSubscribeRetainBinding).tvAuthYearPrice.text = SpannableString(
                originalPrice + StringDecoder.decode("", "") + String.format(
                    activity.getString(R.string.subscribe_retain_per_year),
                    ConfigGetter.getFormattedPrice(activity, StringDecoder.decode("", "")).let {
                        // An empty formatted price falls back to a decoded default.
                        if (TextUtils.isEmpty(it)) StringDecoder.decode("", "") else it
                    })
            ).apply {
                // The text starts with originalPrice, so the range 0 to originalPrice.length
                // covers just that price. For "9.99" characters 0 to 4 get the strikethrough and
                // the sub-text color, and the per-year part stays plain.
                setSpan(
                    StrikethroughSpan(), 0, originalPrice.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(hostContext.resources.getColor(R.color.auth_common_sub_text_color)),
                    0,
                    originalPrice.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            button = StringDecoder.decode("", "")
        } else {
            titleString = ""
            button = ""
        }

        val spans = SpanUtils.getSpans(titleString)
        (binding as DialogSubscribeRetainBinding).tvTitle.text = SpanUtils.addColorToText(
            hostContext,
            R.color.auth_common_theme_color_blue,
            SpanUtils.getDisplayText(titleString), spans,
            true,
            false,
            false
        )
        (binding as DialogSubscribeRetainBinding).tvTip.text =
            String.format(activity.getString(R.string.subscribe_retain_tip), StringDecoder.decode("", ""), planName)

        (binding as DialogSubscribeRetainBinding).tvSend.run {
            text = String.format(activity.getString(R.string.subscribe_retain_send_format), button)
            // This dismisses before calling onSubscribe, while the leave button calls onLater
            // first and then dismisses.
            setOnClickListener {
                dismiss()
                listener?.onSubscribe()
            }
        }

        (binding as DialogSubscribeRetainBinding).tvLeave.setOnClickListener {
            listener?.onLater()
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // setupWindow runs only after the base show has run.
        setupWindow()
    }

    interface SubscribeListener {
        fun onSubscribe()
        fun onLater()
    }
}
