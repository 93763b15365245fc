package listener

/**
 * A screen that follows [state.NetworkState] (the look settings) while it is shown; it tells
 * which kind of page it holds.
 */
interface NetworkStateListener {
    fun isOtherType(): Boolean

    fun isOtherPageType(): Boolean
}
