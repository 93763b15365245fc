package authenticator.two.factor.authentication.otp.lock

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.fragment.app.Fragment
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.PinCompleteListener
import authenticator.two.factor.authentication.otp.ui.fragment.SecurityQuestionFragment
import authenticator.two.factor.authentication.otp.ui.view.NumberKeyboardListener
import authenticator.two.factor.authentication.otp.ui.view.NumberKeyboardView
import authenticator.two.factor.authentication.otp.ui.view.PinCodeView
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.CommonUtils

/**
 * One PIN page: the four-dot PIN display over the number keyboard. On the unlock step it checks
 * the PIN itself and reports success, and offers the saved security question instead (its answer
 * is checked by its hash); on the change steps it hands the typed PIN to the screen.
 */
class PinLockController : Fragment() {

    /** What the unlock page of the autofill screen wants to hear. */
    interface Listener {
        /** The right PIN was typed ([unlockSource] 0: by PIN; 1: the security question was answered). */
        fun onValidPin(unlockSource: Int)

        /** The user chose the fingerprint instead. */
        fun onUseBiometric()
    }

    /** What the unlock screen wants to hear. */
    interface PinUnlockHandler {
        fun onUnlockSuccess()

        fun onUseBiometric()

        /** The security question was answered instead of the PIN. */
        fun onQuestionSuccess()
    }

    private var completeListener: PinCompleteListener? = null
    private var listener: Listener? = null
    private var unlockHandler: PinUnlockHandler? = null
    private var pinCodeView: PinCodeView? = null
    private var keyboard: NumberKeyboardView? = null
    private var lastPin = ""

    val step: PinCodeStep
        get() = PinCodeStep.valueOf(requireArguments().getString(ARG_STEP, PinCodeStep.UNLOCK.name))

    fun setListener(listener: PinCompleteListener) {
        completeListener = listener
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setUnlockHandler(handler: PinUnlockHandler) {
        unlockHandler = handler
    }

    /** The PIN typed last on this page. */
    fun getPin(): String = lastPin

    /** Marks the typed PIN as wrong and clears it for another try. */
    fun showError() {
        pinCodeView?.let {
            it.playErrorAnimation()
            it.setErrorTip(getString(R.string.pin_error))
        }
        keyboard?.let {
            it.pin = ""
            it.updateKeyEnabledState()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pin_lock, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val codeView = view.findViewById<PinCodeView>(R.id.pin_code_view)
        val numberKeyboard = view.findViewById<NumberKeyboardView>(R.id.number_keyboard)
        pinCodeView = codeView
        keyboard = numberKeyboard
        codeView.setTitle(getString(titleOf(step)))
        codeView.clearPinIndicators()
        numberKeyboard.maxInputLength = PIN_LENGTH
        numberKeyboard.setOnNumberKeyboardListener(object : NumberKeyboardListener {
            override fun onInputChanged(pin: String) {
                if (pin.isNotEmpty()) codeView.setPinCodeLength(pin.length) else codeView.clearPinIndicators()
                completeListener?.onPinClick()
                completeListener?.onInProgress(pin.length, PIN_LENGTH)
            }

            override fun onInputCompleted(pin: String) {
                codeView.setPinCodeLength(pin.length)
                if (completeListener?.canClick() == false) return
                lastPin = pin
                onPinEntered(pin)
            }
        })
        val biometric = view.findViewById<TextView>(R.id.tv_use_biometric)
        if (step == PinCodeStep.UNLOCK && canUseBiometric()) {
            biometric.setText(R.string.pin_use_biometric)
            biometric.visibility = View.VISIBLE
            biometric.setOnClickListener {
                listener?.onUseBiometric()
                unlockHandler?.onUseBiometric()
            }
        }
        val question = SecurityQuestionFragment.savedQuestion(requireContext())
        if (step == PinCodeStep.UNLOCK && question != null) {
            val forgot = view.findViewById<TextView>(R.id.tv_forgot_pin)
            forgot.setText(R.string.pin_forgot)
            forgot.visibility = View.VISIBLE
            forgot.setOnClickListener { askQuestion(question) }
        }
    }

    /** The security question instead of the PIN: the saved answer unlocks. */
    private fun askQuestion(question: String) {
        val answer = EditText(requireContext())
        AlertDialog.Builder(requireContext())
            .setTitle(question)
            .setView(answer)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (SecurityQuestionFragment.isSavedAnswer(requireContext(), answer.text.toString())) {
                    CommonUtils.unlocked = true
                    listener?.onValidPin(1)
                    unlockHandler?.onQuestionSuccess()
                } else {
                    pinCodeView?.playErrorAnimation()
                    pinCodeView?.setErrorTip(getString(R.string.question_error))
                }
            }
            .show()
    }

    private fun onPinEntered(pin: String) {
        if (step != PinCodeStep.UNLOCK) {
            completeListener?.onPinCompleted(pin)
            keyboard?.let {
                it.pin = ""
                it.updateKeyEnabledState()
            }
            return
        }
        if (pin == AccountProvider.getPin(requireContext())) {
            CommonUtils.unlocked = true
            listener?.onValidPin(0)
            unlockHandler?.onUnlockSuccess()
        } else {
            showError()
        }
    }

    private fun canUseBiometric(): Boolean =
        BiometricManager.from(requireContext())
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS

    companion object {
        private const val ARG_STEP = "pin_code_step"
        private const val PIN_LENGTH = 4

        @JvmStatic
        fun newInstance(step: PinCodeStep): PinLockController =
            PinLockController().apply { arguments = Bundle().apply { putString(ARG_STEP, step.name) } }

        private fun titleOf(step: PinCodeStep): Int = when (step) {
            PinCodeStep.UNLOCK -> R.string.pin_title_unlock
            PinCodeStep.CHANGE_VERIFY -> R.string.pin_title_verify
            PinCodeStep.CHANGE_NEW -> R.string.pin_title_new
            else -> R.string.pin_title_confirm
        }
    }
}
