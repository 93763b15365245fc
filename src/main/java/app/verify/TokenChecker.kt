package app.verify

/** The app's one signature check ([integrity.IntegrityCheck]) under this name. */
typealias TokenChecker = integrity.IntegrityCheck
