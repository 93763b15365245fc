/*
 * Sends string events to Dart over BasicMessageChannels that share the given messenger and one
 * lazily created StandardMessageCodec. Each call builds a new channel, takes its name from
 * StringDecoder.decode, and sends the event alone or with a Boolean flag. The callback variants
 * run the callback when Dart's reply arrives, and the others ignore the reply. Some methods only
 * forward: send goes to one-argument sendEvent, callback sendEvent goes to sendEventWithCallback,
 * and sendEventWithValue goes to sendFlagEvent.
 */
package com.lib.flutter.encrypt

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.embedding.engine.dart.DartExecutor

import format.ObjectFormatter
import strings.StringDecoder
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

class FlutterAppApi(
    binaryMessenger: DartExecutor
) {
    /**
     * Kept as the BinaryMessenger interface that DartExecutor implements, so
     * ActivityLifecycleObserver can build its own channels from it.
     */
    val binaryMessenger: BinaryMessenger = binaryMessenger

    fun sendEvent(event: String) {
        val channelName = StringDecoder.decode("", "")
         BasicMessageChannel(binaryMessenger, channelName, getCodec()).send(ObjectFormatter.wrapArgument(event)) {}

    }
    fun sendEventWithCallback(event: String, callback: () -> Unit) {
        val channelName = StringDecoder.decode("", "")
         BasicMessageChannel(binaryMessenger, channelName, getCodec()).send(ObjectFormatter.wrapArgument(event)) { callback() }
    }
    fun sendEvent(event: String, callback: () -> Unit) = sendEventWithCallback(event, callback)
    fun send(event: String) = sendEvent(event)
    fun sendEventWithValue(event: String, flagValue: Boolean, callback: () -> Unit) = sendFlagEvent(event, flagValue, callback)
    fun sendFlagEvent(event: String, flagValue: Boolean, callback: () -> Unit) {
        val channelName = StringDecoder.decode("", "")
         BasicMessageChannel(binaryMessenger, channelName, getCodec()).send(ObjectFormatter.wrapArguments(event, flagValue)) { callback() }
    }
    fun sendFlagEventAsync(event: String, flagValue: Boolean, callback: () -> Unit) {
        val channelName = StringDecoder.decode("", "")
         BasicMessageChannel(binaryMessenger, channelName, getCodec()).send(ObjectFormatter.wrapArguments(event, flagValue)) { callback() }
    }

    companion object {
        private val CODEC: Lazy<StandardMessageCodec> = lazy {  StandardMessageCodec() }
        fun getCodec(): MessageCodec<Any?> = CODEC.value
    }
}
