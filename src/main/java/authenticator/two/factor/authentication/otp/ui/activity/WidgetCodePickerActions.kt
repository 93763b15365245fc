package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import authenticator.two.factor.authentication.otp.widget.AuthWidgetUpdater
import authenticator.two.factor.authentication.otp.widget.viewmodel.WidgetCodePickerEvent
import authenticator.two.factor.authentication.otp.widget.viewmodel.commitSelected
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// The widget code picker's listeners (WidgetCodePickerActivity wires them in initView).

/** The search box ([kind] 1): shows the codes whose issuer or account holds the text. */
class SearchTextWatcher(private val activity: WidgetCodePickerActivity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString()?.trim().orEmpty()
        val codes = activity.viewModel.codes.value
        val shown = if (query.isEmpty()) codes else codes.filter {
            (it.issuer ?: "").contains(query, ignoreCase = true) || (it.accountName ?: "").contains(query, ignoreCase = true)
        }
        activity.adapter.setData(shown, activity.selectedKeys)
        activity.updateSelectAllIcon()
        activity.updateEmptyState()
    }
}

/** The search key of the keyboard ([kind] 2): closes the keyboard, the list is already filtered. */
class EditorActionListener(private val activity: WidgetCodePickerActivity, private val kind: Int) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false
        val imm = activity.getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
        return true
    }
}

/** The picker's buttons: [kind] 0 close, 1 save the picked codes for the widget, 2 add a new code. */
class PickerClickListener(private val activity: WidgetCodePickerActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch { viewModel.commitSelected(activity.selectedKeys) }
            }
            else -> activity.startActivity(Intent(activity, ColorfulAddActivity::class.java))
        }
    }
}

/** Posted after the list got its codes ([kind] 3): brings the first picked code into view. */
class ActivityRunnable(private val activity: WidgetCodePickerActivity, private val kind: Int) : Runnable {
    override fun run() {
        val index = activity.adapter.displayedItems.indexOfFirst { it.widgetKey() in activity.selectedKeys }
        if (index >= 0) activity.binding.codeList.scrollToPosition(index)
    }
}

/** The picker's results: the widget is redrawn with the saved codes and the picker closes. */
class UiEventCollector(private val activity: WidgetCodePickerActivity) : FlowCollector<WidgetCodePickerEvent> {
    override suspend fun emit(value: WidgetCodePickerEvent) {
        AuthWidgetUpdater.updateWidget(activity, activity.widgetId)
        if (value == WidgetCodePickerEvent.Committed) activity.setResult(android.app.Activity.RESULT_OK)
        activity.finish()
    }
}
