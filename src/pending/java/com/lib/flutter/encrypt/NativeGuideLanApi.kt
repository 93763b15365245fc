package com.lib.flutter.encrypt

interface NativeGuideLanApi {
    companion object {
        val codec = kotlin.lazy { io.flutter.plugin.common.StandardMessageCodec() }
        var impl: NativeGuideLanApi? = null
    }
}
