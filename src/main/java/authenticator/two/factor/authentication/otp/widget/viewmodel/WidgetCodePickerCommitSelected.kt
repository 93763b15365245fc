/*
 * Saves this widget's chosen code keys with a state derived from them, then emits Closed.
 */
package authenticator.two.factor.authentication.otp.widget.viewmodel

import authenticator.two.factor.authentication.otp.widget.AuthWidgetState

internal suspend fun WidgetCodePickerViewModel.commitSelected(selected: Set<String>) {
    // An empty set stores EMPTY; any non-empty set, even one key, stores LIST.
    val state = if (selected.isEmpty()) AuthWidgetState.EMPTY else AuthWidgetState.LIST
    repository.saveSelection(appWidgetId, selected, state)
    events.emit(WidgetCodePickerEvent.Closed)
}
