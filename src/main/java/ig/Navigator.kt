package ig

/** How ads go with moving between screens: 1 shows an ad between screens, 0 (the default) none. */
object Navigator {
    @JvmField
    var adMode = 0
}
