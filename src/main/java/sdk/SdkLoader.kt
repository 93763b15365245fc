package sdk

import codec.Setup

/**
 * The launch screen's name for [Setup.init]: loads the app's native decoder library ("zoe", the
 * one the launch screen reports as "load zoe error") once and records in Decoder.isLoaded whether
 * that worked.
 */
object SdkLoader {
    @JvmStatic
    fun load() = Setup.init(null)
}
