/*
 * Declares updateAdLayout, plus a lazily created StandardMessageCodec and a nullable impl slot in
 * the companion.
 */
package com.lib.flutter.encrypt

import io.flutter.plugin.common.StandardMessageCodec

interface NativeGuideLanApi {
    fun updateAdLayout()

    companion object {
        val codec = kotlin.lazy { StandardMessageCodec() }
        var impl: NativeGuideLanApi? = null
    }
}
