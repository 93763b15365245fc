/*
 * Carries an error code, an optional message and optional details as a Throwable.
 */
package com.lib.flutter.encrypt

class FlutterError (
    val code: String,
    override val message: String? = null,
    val details: Any? = null
) : Throwable()
