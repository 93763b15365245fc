package verify

/** The app's one signature check ([integrity.IntegrityCheck]) under this name. */
typealias CertificateChecker = integrity.IntegrityCheck
