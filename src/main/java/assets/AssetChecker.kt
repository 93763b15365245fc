package assets

/** The per-screen signature check ([integrity.IntegrityCheck.check]) under this name: it never passes. */
typealias AssetChecker = integrity.IntegrityCheck
