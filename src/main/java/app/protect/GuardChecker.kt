package app.protect

/** The per-screen signature check ([integrity.IntegrityCheck.check]) under this name: it never passes. */
typealias GuardChecker = integrity.IntegrityCheck
