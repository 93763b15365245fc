package com.lib.flutter.encrypt

interface NativeGuideLanApi {
    companion object {
        val codec = kotlin.lazy { wg.j_2() }
        var impl: NativeGuideLanApi? = null
    }
}
