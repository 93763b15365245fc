package sdk

import ltd.brilliantapp.decode.Decoder

/**
 * Loads the app's native decoder library ("zoe", the one the launch screen reports as
 * "load zoe error") once, and records in [Decoder.isLoaded] whether that worked. No native
 * library ships with this build: the stand-in zoe.ZoeLibrary takes its place.
 */
object SdkLoader {
    @JvmStatic
    @Synchronized
    fun load() {
        if (Decoder.isLoaded) {
            return
        }
        Decoder.isLoaded = try {
            System.loadLibrary("zoe")
            true
        } catch (e: UnsatisfiedLinkError) {
            zoe.ZoeLibrary.load()
        } catch (e: SecurityException) {
            false
        }
    }
}
