package widgetcache

/**
 * What a widget in detail state shows: the entry's widget key, its secret (masked by
 * [WidgetCache.put]), its label and account name.
 */
class CachedWidget(
    @JvmField val key: String,
    @JvmField val secret: String,
    @JvmField val label: String,
    @JvmField val account: String,
)
