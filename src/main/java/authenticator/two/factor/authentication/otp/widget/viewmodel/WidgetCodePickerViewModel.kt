package authenticator.two.factor.authentication.otp.widget.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import authenticator.two.factor.authentication.otp.widget.repository.WidgetCodeRepository
import authenticator.two.factor.authentication.otp.widget.viewmodel.load as loadCodes
import entity.AuthEntry
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** What the picker screen tells its activity: the widget was set up, or the picker closes. */
sealed class WidgetCodePickerEvent {
    object Committed : WidgetCodePickerEvent()
    object Closed : WidgetCodePickerEvent()
}

/** The widget code picker ([appWidgetId]'s codes): the stored codes and the picked ones. */
class WidgetCodePickerViewModel(application: Application, val appWidgetId: Int) : AndroidViewModel(application) {

    val repository = WidgetCodeRepository(application)

    val codes = MutableStateFlow<List<AuthEntry>>(emptyList())

    val selectedIds = MutableStateFlow<Set<String>>(emptySet())
    val selectedKeys get() = selectedIds

    val events = MutableSharedFlow<WidgetCodePickerEvent>()

    /** Reads the codes and the picked ones. */
    fun load() {
        viewModelScope.launch { loadCodes() }
    }
}
