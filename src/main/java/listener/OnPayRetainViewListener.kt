package listener

/** The pay-retain view's listener ([payretain.PayRetainListener]) under this name. */
typealias OnPayRetainViewListener = payretain.PayRetainListener
