package state

/**
 * What a widget button asked for while the app had to be unlocked or started first: the action, the
 * widget and its data; the secondary set is the one asked for while an unlock screen was up.
 */
object PendingWidgetIntent {
    @JvmField var action: String? = null
    @JvmField var widgetId: Int = -1
    @JvmField var payload: String? = null
    @JvmField var secondaryAction: String? = null
    @JvmField var secondaryWidgetId: Int = -1
    @JvmField var secondaryPayload: String? = null
}
