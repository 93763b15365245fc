package signal

/** The value a click observable emits (RxBinding emits Unit). */
typealias Signal = Unit
