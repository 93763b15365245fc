/*
 * Lets the user set the app lock's security question, its answer and an optional recovery e-mail,
 * and checks later answers against what was saved. onCreateView builds three inputs and an OK
 * button in code, and fills the question and e-mail from the "security_question" preferences. OK
 * runs save, which stores the question, a SHA-256 hash of the normalised answer and the e-mail,
 * closes the keyboard, then calls listener. savedQuestion and isSavedAnswer read the same
 * preferences without an instance. The host must pass its touches to handleTouch for a tap outside
 * the inputs to close the keyboard.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import authenticator.two.factor.authentication.otp.lock.PinCodeStep
import java.security.MessageDigest

/**
 * The app lock's security question (set or changed, [PinCodeStep.CHANGE_QUESTION]): a question, its
 * answer and a recovery e-mail. The answer is kept only as a hash; [listener] hears when it is saved.
 */
class SecurityQuestionFragment : Fragment() {

    interface Listener {
        fun onQuestionCompleted(email: String?)
    }

    companion object {
        private const val ARG_STEP = "step"
        private const val PREFS = "security_question"

        /**
         * Stores the step's enum name in the arguments bundle, not the enum itself.
         */
        fun newInstance(step: PinCodeStep) = SecurityQuestionFragment().apply {
            arguments = Bundle().apply { putString(ARG_STEP, step.name) }
        }

        /** The saved question, or null while none is set. */
        fun savedQuestion(context: Context): String? =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("question", null)?.ifEmpty { null }

        /** Whether [answer] is the saved one: its hash is the one kept. */
        fun isSavedAnswer(context: Context, answer: String): Boolean =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("answer_hash", null) == hashOf(answer)

        /**
         * Trims and lowercases before hashing, so "  Rex " and "rex" give the same 64-character
         * lowercase hex string. save has already normalised the answer, and doing it a second time
         * changes nothing.
         */
        private fun hashOf(answer: String): String =
            MessageDigest.getInstance("SHA-256").digest(answer.trim().lowercase().toByteArray()).joinToString("") { "%02x".format(it) }
    }

    var listener: Listener? = null

    private lateinit var questionInput: EditText
    private lateinit var answerInput: EditText
    private lateinit var emailInput: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        questionInput = EditText(context).apply { setText(prefs.getString("question", "")) }
        // The answer field always opens empty, because only the answer's hash is kept.
        answerInput = EditText(context)
        emailInput = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            setText(prefs.getString("email", ""))
        }
        val confirm = Button(context).apply {
            text = getString(android.R.string.ok)
            setOnClickListener { save() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(questionInput)
            addView(answerInput)
            addView(emailInput)
            addView(confirm)
        }
    }

    private fun save() {
        val question = questionInput.text.toString().trim()
        val answer = answerInput.text.toString().trim().lowercase()
        // A blank question or answer leaves the stored values as they were, with no message and no
        // callback.
        if (question.isEmpty() || answer.isEmpty()) return
        // A blank e-mail becomes null, and putString with null removes the stored key, so the next
        // open shows an empty field.
        val email = emailInput.text.toString().trim().ifEmpty { null }
        val hash = hashOf(answer)
        requireContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString("question", question)
            .putString("answer_hash", hash)
            .putString("email", email)
            .apply()
        hideKeyboard()
        listener?.onQuestionCompleted(email)
    }

    /** A touch outside the inputs closes the keyboard. */
    fun handleTouch(event: MotionEvent) {
        // Only a finger going down counts. view is null before onCreateView, when the lateinit
        // inputs are not yet set and reading them would throw.
        if (event.action != MotionEvent.ACTION_DOWN || view == null) return
        val inside = listOf(questionInput, answerInput, emailInput).any { input ->
            val rect = Rect()
            input.getGlobalVisibleRect(rect)
            rect.contains(event.rawX.toInt(), event.rawY.toInt())
        }
        if (!inside) hideKeyboard()
    }

    private fun hideKeyboard() {
        val focused = view?.findFocus() ?: return
        focused.clearFocus()
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(focused.windowToken, 0)
    }
}
