package settings

import authenticator.two.factor.authentication.otp.imports.file.ReaderFactory

/**
 * What the running import is about, kept while it runs: the platform being imported from (set by
 * the import guide and by the file parsers), the names shown for the Google Authenticator and
 * "other" sources, the source that the last parsed file was found to come from, and where the import was
 * started from.
 */
object ImportSettings {

    /** Where the import was started from, logged when the platform picker opens. */
    var source: String? = null

    var platform: ReaderFactory.Platform? = null

    var googleSourceLabel: String? = null

    var otherSourceLabel: String? = null

    /** The source that the last parsed file came from; [importSource] sets it. */
    var lastPlatform: ReaderFactory.Platform? = null

    var importSource: ReaderFactory.Platform?
        get() = lastPlatform
        set(value) {
            lastPlatform = value
        }
}
