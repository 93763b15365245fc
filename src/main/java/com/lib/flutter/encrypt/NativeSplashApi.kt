/*
 * Declares hide, show2 and isVisible, with a lazily created StandardMessageCodec and a nullable
 * impl slot in the companion.
 */
package com.lib.flutter.encrypt

import io.flutter.plugin.common.StandardMessageCodec

interface NativeSplashApi {
    companion object {
        val codec = kotlin.lazy { StandardMessageCodec() }
        var impl: NativeSplashApi? = null
    }

    fun hide()

    fun show2()

    fun isVisible(): Boolean
}
