package app.handlers

/*
 * Library code that the shrinker merged into CallbackHolder (it shares the class with the app's
 * callbacks): Crashlytics' deferred analytics-listener registration, the transport event store's
 * "drop the dropped-events log" step and a transport clock read. Their shrunk library types
 * (fb/ib/m6) and private members have no public API, so this stays out of the build; the libraries
 * run their own copies of it.
 */
class CallbackHolderLibraryParts(val target: Any, val kind: Int) {
    override fun a(listener: ib.a_2) {
        val provider = target as fb.a_2
        synchronized(provider) {
            // While the provider is still pending, also remember the handler
            if (provider.b is ib.c_2) {
                provider.c.add(listener)
            }
            provider.b.a(listener)
        }
    }

    fun apply(o1: Any?): Any? {
        val eventStore = target as m6.t_2
        val source = o1 as SQLiteDatabase

        source.compileStatement("DELETE FROM log_event_dropped").execute()
        source.compileStatement(
            "UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                    eventStore.b.a()
        )
            .execute()
        return null
    }

    override fun b(): Any? {
        return (target as m6.d_2).y()
    }
}
