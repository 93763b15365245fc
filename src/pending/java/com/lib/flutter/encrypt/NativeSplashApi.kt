package com.lib.flutter.encrypt

interface NativeSplashApi {
    companion object {
        val codec = kotlin.lazy { io.flutter.plugin.common.StandardMessageCodec() }
        var impl: NativeSplashApi? = null
    }

    fun hide()

    fun show2()

    fun isVisible(): Boolean
}
