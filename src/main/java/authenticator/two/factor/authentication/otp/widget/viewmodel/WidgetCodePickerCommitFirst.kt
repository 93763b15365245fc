/*
 * Emits Committed without saving any selection, unlike commitSelected.
 */
package authenticator.two.factor.authentication.otp.widget.viewmodel

internal suspend fun WidgetCodePickerViewModel.commitFirst() {
    events.emit(WidgetCodePickerEvent.Committed)
}
