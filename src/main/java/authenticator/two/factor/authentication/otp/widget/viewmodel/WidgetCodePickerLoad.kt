/*
 * Loads the codes and the saved selection, publishes the codes, then publishes only the selected
 * keys that match a loaded code.
 */
package authenticator.two.factor.authentication.otp.widget.viewmodel

internal suspend fun WidgetCodePickerViewModel.load() {
    val items = repository.loadCodes()
    val appWidgetSelection = repository.loadSelection()
    val activeIds = items.map { it.widgetKey() }.toSet()
    codes.value = items
    // Drop selected ids whose codes no longer exist
    val filtered = appWidgetSelection.toMutableSet()
    // For example, selection {a, b} with codes keyed {a} leaves {a}.
    filtered.retainAll(activeIds)
    selectedIds.value = filtered
}
