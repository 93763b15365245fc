/*
 * Builds a WidgetCodePickerViewModel bound to one widget id, so the picker's view model knows
 * which widget it serves.
 */
package factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import authenticator.two.factor.authentication.otp.widget.viewmodel.WidgetCodePickerViewModel

/** Makes the widget code picker's view model for one widget. */
class WidgetCodePickerViewModelFactory(private val application: Application, private val widgetId: Int) :
    ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so a caller asking for any other class still gets this type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        WidgetCodePickerViewModel(application, widgetId) as T
}
