package pagecheck

/** The per-browser page check under the name the fill handler gives the mode variants. */
typealias ModePageCheck = BasicPageCheck
