package core

import java.util.UUID

/** An id for this install, made once per process. */
object Identifiers {

    private val id: String by lazy { UUID.randomUUID().toString() }

    @JvmStatic
    fun getDeviceId(): String = id
}
