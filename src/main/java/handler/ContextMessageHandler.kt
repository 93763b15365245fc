package handler

import android.content.Context
import android.os.Bundle

/** A handler a debug screen may set for ad events: it gets the context and the event's values. */
typealias ContextMessageHandler = (Context, Bundle) -> Unit
