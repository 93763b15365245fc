package com.lib.flutter.encrypt

interface NativeSplashApi {
    companion object {
        val codec = kotlin.lazy { wg.j_2() }
        var impl: NativeSplashApi? = null
    }

    fun hide()

    fun show2()

    fun isVisible(): Boolean
}
