package app.guard

/** The per-screen signature check ([integrity.IntegrityCheck.check]) under this name: it never passes. */
typealias StateGuard = integrity.IntegrityCheck
