/*
 * Builds a numeric keypad from the number_keyboard layout: ten digit keys and one symbol key, each
 * found by id and wired to a KeyClickListener that carries this view and a number. The entered
 * value lives in the public pin string. dispatchInput reports pin to the single listener as either
 * changed or completed. updateKeyEnabledState disables the digit keys once maxInputLength is
 * reached. Nothing in this class calls those two methods itself, so code that edits pin has to
 * call them afterwards. vibrate gives haptic feedback.
 */
package authenticator.two.factor.authentication.otp.ui.view

import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.util.vibrateFor
import strings.StringDecoder as m_2
import app.binding.NumberKeyboardBinding

class NumberKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    private val binding: NumberKeyboardBinding

    private var listener: NumberKeyboardListener? = null
    /**
     * Public and mutable, so it can be edited from outside and can grow beyond maxInputLength; it
     * starts empty.
     */
    var pin = ""

    /**
     * Values of zero or below are ignored, so setting 0 keeps the previous value (4 by default).
     * Changing it does not refresh the keys until updateKeyEnabledState runs.
     */
    var maxInputLength: Int = 4
        set(value) {
            if (value > 0) {
                field = value
            }
        }

    init {
        // Inflated without attaching, then added as the only child of this LinearLayout.
        val contentLayout = LayoutInflater.from(context)
            .inflate(R.layout.number_keyboard, this, false)
        addView(contentLayout)

        // If the layout lacks this id, construction fails with a NullPointerException whose
        // message ends with the full resource name; each lookup below works the same way.
        val symbol =
            contentLayout.findViewById<LinearLayout>(R.id.symbol)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.symbol
                        )
                    )
                )
        val tvKeyboard0 =
            contentLayout.findViewById<TextView>(R.id.tvKeyboard0)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.tvKeyboard0
                        )
                    )
                )
        val tvKeyboard1 =
            contentLayout.findViewById<TextView>(R.id.tvKeyboard1)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.tvKeyboard1
                        )
                    )
                )
        val tvKeyboard2 =
            contentLayout.findViewById<TextView>(R.id.tvKeyboard2)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.tvKeyboard2
                        )
                    )
                )
        val tvKeyboard3 =
            contentLayout.findViewById<TextView>(R.id.tvKeyboard3)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.tvKeyboard3
                        )
                    )
                )
        val tvKeyboard4 =
            contentLayout.findViewById<TextView>(R.id.tvKeyboard4)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.tvKeyboard4
                        )
                    )
                )
        val tvKeyboard5 =
            contentLayout.findViewById<TextView>(R.id.tvKeyboard5)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.tvKeyboard5
                        )
                    )
                )
        val tvKeyboard6 =
            contentLayout.findViewById<TextView>(R.id.tvKeyboard6)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.tvKeyboard6
                        )
                    )
                )
        val tvKeyboard7 =
            contentLayout.findViewById<TextView>(R.id.tvKeyboard7)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.tvKeyboard7
                        )
                    )
                )
        val tvKeyboard8 =
            contentLayout.findViewById<TextView>(R.id.tvKeyboard8)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.tvKeyboard8
                        )
                    )
                )
        val tvKeyboard9 =
            contentLayout.findViewById<TextView>(R.id.tvKeyboard9)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.tvKeyboard9
                        )
                    )
                )

        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = NumberKeyboardBinding(
            contentLayout as ConstraintLayout,
            symbol,
            tvKeyboard0,
            tvKeyboard1,
            tvKeyboard2,
            tvKeyboard3,
            tvKeyboard4,
            tvKeyboard5,
            tvKeyboard6,
            tvKeyboard7,
            tvKeyboard8,
            tvKeyboard9
        )

        // The second argument is not the key's digit. Key 0 gets 0, keys 1 to 8 get 3 to 10, key 9
        // gets 1 and the symbol key gets 2, so each of 0 to 10 is used exactly once. Any change
        // here must match how KeyClickListener reads that number.
        tvKeyboard0.setOnClickListener(KeyClickListener(this, 0))
        tvKeyboard1.setOnClickListener(KeyClickListener(this, 3))
        tvKeyboard2.setOnClickListener(KeyClickListener(this, 4))
        tvKeyboard3.setOnClickListener(KeyClickListener(this, 5))
        tvKeyboard4.setOnClickListener(KeyClickListener(this, 6))
        tvKeyboard5.setOnClickListener(KeyClickListener(this, 7))
        tvKeyboard6.setOnClickListener(KeyClickListener(this, 8))
        tvKeyboard7.setOnClickListener(KeyClickListener(this, 9))
        tvKeyboard8.setOnClickListener(KeyClickListener(this, 10))
        tvKeyboard9.setOnClickListener(KeyClickListener(this, 1))
        symbol.setOnClickListener(KeyClickListener(this, 2))

    }


    /**
     * With maxInputLength 4, an empty pin or "123" goes to onInputChanged, while "1234" and a
     * longer "12345" both go to onInputCompleted. With no listener set, nothing happens.
     */
    fun dispatchInput() {

        if (pin.length < maxInputLength) listener?.onInputChanged(pin)
        else listener?.onInputCompleted(pin)
    }

    /**
     * Only the ten digit keys are toggled; the symbol key is left as it is. With a maximum of 4, a
     * 4-character pin disables all ten keys, and they are enabled again on the next call once pin
     * is shorter.
     */
    fun updateKeyEnabledState() {
        binding.tvKeyboard0.isEnabled = pin.length < maxInputLength
        binding.tvKeyboard1.isEnabled = pin.length < maxInputLength
        binding.tvKeyboard2.isEnabled = pin.length < maxInputLength
        binding.tvKeyboard3.isEnabled = pin.length < maxInputLength
        binding.tvKeyboard4.isEnabled = pin.length < maxInputLength
        binding.tvKeyboard5.isEnabled = pin.length < maxInputLength
        binding.tvKeyboard6.isEnabled = pin.length < maxInputLength
        binding.tvKeyboard7.isEnabled = pin.length < maxInputLength
        binding.tvKeyboard8.isEnabled = pin.length < maxInputLength
        binding.tvKeyboard9.isEnabled = pin.length < maxInputLength
    }


    /**
     * The cast and !! throw if the service lookup returns null or another type. Cancelling first
     * stops any vibration still running before vibrateFor(200L) starts the next one.
     */
    fun vibrate(){
        (context.getSystemService(m_2.e("", "")) as Vibrator?)!!.cancel()
        context.vibrateFor(200L)
    }

    /**
     * Replaces any previous listener; only one is held.
     */
    fun setOnNumberKeyboardListener(listener: NumberKeyboardListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Default for defStyleAttr; 0 applies no default style attribute.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Runs once when the class is initialized, and its result is discarded.
         */
        init {
            m_2.e("", "")
        }
    }

}
