package app.bridge

import android.app.Application
import android.content.Context

interface PluginHost {
    fun getString(application: Application?, key: String): String
    fun isAvailable(context: Context, key: String): Boolean
    fun open(application: Application, key: String)
    fun close()
}
