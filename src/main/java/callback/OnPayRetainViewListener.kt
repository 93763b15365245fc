package callback

/** The pay-retain view's listener ([payretain.PayRetainListener]) under this name. */
typealias OnPayRetainViewListener = payretain.PayRetainListener

typealias PayRetainViewListener = payretain.PayRetainListener
