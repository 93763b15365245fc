package core

import strings.StringDecoder

/** The install source: the remote config key it is read under and the source used when none is set (both hidden strings). */
object AppConstants {

    @JvmField
    val sourceKey: String = StringDecoder.decode("", "")

    @JvmField
    val defaultSource: String = StringDecoder.decode("", "")
}
