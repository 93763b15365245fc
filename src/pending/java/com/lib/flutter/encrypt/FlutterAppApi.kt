package com.lib.flutter.encrypt

import i8.ObjectFormatter
import strings.StringDecoder
import io.flutter.plugin.common.MessageCodec as f_2
import io.flutter.plugin.common.StandardMessageCodec as j_2

class FlutterAppApi(
    binaryMessenger: io.flutter.plugin.common.BinaryMessenger
) {
    val binaryMessenger: wg.c_2 = binaryMessenger

    fun sendEvent(event: String) {
        val channelName = StringDecoder.decode("", "")
         wg.b_2(binaryMessenger, channelName, getCodec()).a(ObjectFormatter.wrapArgument(event)) {}

    }
    fun sendEventWithCallback(event: String, callback: () -> Unit) {
        val channelName = StringDecoder.decode("", "")
         wg.b_2(binaryMessenger, channelName, getCodec()).a(ObjectFormatter.wrapArgument(event)) { callback() }
    }
    fun sendFlagEvent(event: String, flagValue: Boolean, callback: () -> Unit) {
        val channelName = StringDecoder.decode("", "")
         wg.b_2(binaryMessenger, channelName, getCodec()).a(ObjectFormatter.wrapArguments(event, flagValue)) { callback() }
    }
    fun sendFlagEventAsync(event: String, flagValue: Boolean, callback: () -> Unit) {
        val channelName = StringDecoder.decode("", "")
         wg.b_2(binaryMessenger, channelName, getCodec()).a(ObjectFormatter.wrapArguments(event, flagValue)) { callback() }
    }

    companion object {
        private val CODEC: Lazy<j_2> = lazy {  j_2() }
        fun getCodec(): f_2<Any?> = CODEC.value
    }
}
