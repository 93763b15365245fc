package authenticator.two.factor.authentication.otp.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.util.CountDownTimerImpl
import app.binding.CountDownBinding

class CountDownView : LinearLayout {

    private val binding: CountDownBinding

    var endListener: FileHtmlParser? = null

    /** Also run when the count-down reaches zero (the pay-retain view sets it). */
    var onCountDownEnd: (() -> Unit)? = null

    var timer: android.os.CountDownTimer? = null


    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs) {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.count_down, this, false)
        addView(inflate)

        binding = CountDownBinding.bind(inflate)
    }

    fun startCountDown(minute: Int, second: Int, millisecond: Int) {
        timer = CountDownTimerImpl(SECOND_TIME * second + MINUTE_TIME * minute + millisecond, this)
        timer?.start()
    }

    /** Shows the time left: minutes, seconds and hundredths of a second, two digits each. */
    fun showTime(minute: Int, second: Int, hundredth: Int) {
        binding.digitBox1.text = String.format(java.util.Locale.US, "%02d", minute)
        binding.digitBox2.text = String.format(java.util.Locale.US, "%02d", second)
        binding.digitBox3.text = String.format(java.util.Locale.US, "%02d", hundredth)
    }

    /** The time is up: zeros, and the end listener is told. */
    fun onCountDownFinished() {
        showTime(0, 0, 0)
        endListener?.onCountDownEnd()
        onCountDownEnd?.invoke()
    }

    fun setColonColor(param: Int) {
        binding?.colonFirst?.setTextColor(param)
        binding?.colonSecond?.setTextColor(param)
    }

    fun setUnitColor(param: Int) {
        binding?.unitFirst?.setTextColor(param)
        binding?.unitSecond?.setTextColor(param)
        binding?.unitThird?.setTextColor(param)
    }

    fun setCountDownEndListener(onCountDownEndListener: FileHtmlParser) {
        this.endListener = onCountDownEndListener
    }

    fun setCountDownBackground(background: Drawable) {
        binding?.digitBox1?.background = background
        binding?.digitBox2?.background = background
        binding?.digitBox3?.background = background
    }

    /** Told by [start] when the time is up. */
    fun interface OnCountDownListener {
        fun onCountDownEnd()
    }

    /** Counts the limited offer's time left down (minutes, seconds, hundredths) and tells [listener] at the end. */
    fun start(listener: OnCountDownListener) {
        endListener = listener
        timer?.cancel()
        val millis = authenticator.two.factor.authentication.otp.util.BackupPreferences.getInstance(context)
            .getOfferRemainingMillis(context)
        timer = CountDownTimerImpl(millis.toInt(), this)
        timer?.start()
    }

    companion object{
        private const val SECOND_TIME = 1000
        private const val MINUTE_TIME = SECOND_TIME * 60
    }
}
