/*
 * Declares string key-value operations (lookup, key check, plain and encrypted writes, removal)
 * plus a lazily created shared StandardMessageCodec.
 */
package com.lib.flutter.encrypt

import io.flutter.plugin.common.StandardMessageCodec

interface NativeAppGlobalApi {
    fun getValue(key: String): String?
    fun hasKey(key: String): Boolean
    fun setValue(key: String, value: String)
    fun setEncryptedValue(key: String, value: String)
    fun removeKey(key: String)
    companion object {
        val CODEC: Lazy<StandardMessageCodec> = lazy {  StandardMessageCodec() }
    }
}
